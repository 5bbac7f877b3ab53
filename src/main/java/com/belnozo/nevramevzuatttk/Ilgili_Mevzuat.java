/*
 * Related-legislation screen: it lists every legislation type from MevzuatTurleri in MevzuatTuru
 * order and hands them to LawListAdapter.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import app.data.DatabaseHelper;
import app.data.LawListAdapter;
import app.data.MevzuatType;
import app.ui.BackNavigationListener;

import java.util.ArrayList;

/**
 * Related legislation: the legislation types; a type opens its titles.
 */
public class Ilgili_Mevzuat extends h {
    public ArrayList<MevzuatType> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_liste);
        BackNavigationListener.attach(this, "\u0130lgili Mevzuat");

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // Opening through createDatabase makes sure the tables exist before the query.
        dbHelper.createDatabase();
        // Only two columns are selected, so they are read by position: 0 is the type ID and 1 is
        // its name.
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT MevzuatTuru,Adi FROM MevzuatTurleri ORDER BY MevzuatTuru", null);
        while (c.moveToNext()) {
            MevzuatType type = new MevzuatType();
            type.typeId = c.getString(0);
            type.name = c.getString(1);
            items.add(type);
        }
        c.close();

        ((ListView) findViewById(R.id.list)).setAdapter(new LawListAdapter(this, items, getResources()));
    }
}
