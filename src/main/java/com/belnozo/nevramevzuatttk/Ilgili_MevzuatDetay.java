/*
 * Screen for one legislation type, read from pMevzuatTuru in the intent. It first shows the type's
 * name from MevzuatTurleri as the list header. It then loads every Fihrist row of that type, in
 * MevzuatID order, into MevzuatItem objects for TitleListAdapter. Both queries share one readable
 * connection.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.data.DatabaseHelper;
import app.data.MevzuatItem;
import app.data.TitleListAdapter;
import app.ui.BackNavigationListener;

import java.util.ArrayList;

/**
 * The titles of one legislation type ("pMevzuatTuru"); a title opens its article list or its
 * document.
 */
public class Ilgili_MevzuatDetay extends h {
    public ArrayList<MevzuatItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_liste);
        BackNavigationListener.attach(this, "\u0130lgili Mevzuat");
        String typeId = getIntent().getStringExtra("pMevzuatTuru");

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor type = database.rawQuery("SELECT Adi FROM MevzuatTurleri WHERE MevzuatTuru=?", new String[]{typeId});
        // With no matching type the header keeps the text from its layout, and the list is still
        // loaded.
        if (type.moveToFirst()) {
            ((TextView) findViewById(R.id.txtListeDetayHeader)).setText(type.getString(0));
        }
        // Closed before the second query opens its own cursor.
        type.close();

        // The type ID is bound as text; SQLite compares it numerically with the INTEGER column, so
        // "3" matches 3.
        Cursor c = database.rawQuery("SELECT * FROM Fihrist WHERE MevzuatTuru=? ORDER BY MevzuatID", new String[]{typeId});
        while (c.moveToNext()) {
            MevzuatItem item = new MevzuatItem();
            // Every column, numeric ones included, is read by name as a string.
            item.legislationId = c.getString(c.getColumnIndex("MevzuatID"));
            item.title = c.getString(c.getColumnIndex("Adi"));
            item.gazetteDate = c.getString(c.getColumnIndex("RGTarihi"));
            item.gazetteNumber = c.getString(c.getColumnIndex("RGNo"));
            item.updateDate = c.getString(c.getColumnIndex("GuncellemeTarihi"));
            item.documentType = c.getString(c.getColumnIndex("BelgeTuru"));
            item.fileName = c.getString(c.getColumnIndex("DosyaAdi"));
            items.add(item);
        }
        c.close();

        ((ListView) findViewById(R.id.list)).setAdapter(new TitleListAdapter(this, items, getResources()));
    }
}
