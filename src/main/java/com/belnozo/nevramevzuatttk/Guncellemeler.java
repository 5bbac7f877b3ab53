/*
 * Updates screen: it reads every Guncellemeler row, highest GuncellemeNo first, and copies each
 * column as a string into an UpdateItem. It then hands the list to UpdateListAdapter.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import app.data.DatabaseHelper;
import app.data.UpdateItem;
import app.data.UpdateListAdapter;
import app.ui.BackNavigationListener;

import java.util.ArrayList;

/**
 * The updates, newest first; an applied update opens its legislation or its rulings.
 */
public class Guncellemeler extends h {
    public ArrayList<UpdateItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_liste);
        BackNavigationListener.attach(this, "G\u00fcncellemeler");

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // createDatabase runs first, so the tables exist before the first query on a missing file.
        dbHelper.createDatabase();
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM Guncellemeler ORDER BY GuncellemeNo DESC", null);
        while (c.moveToNext()) {
            UpdateItem item = new UpdateItem();
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            item.updateNumber = c.getString(c.getColumnIndex("GuncellemeNo"));
            item.title = c.getString(c.getColumnIndex("Baslik"));
            item.updateDate = c.getString(c.getColumnIndex("Tarih"));
            item.status = c.getString(c.getColumnIndex("Durum"));
            item.legislationCount = c.getString(c.getColumnIndex("MevzuatSayisi"));
            item.rulingCount = c.getString(c.getColumnIndex("IctihatSayisi"));
            items.add(item);
        }
        // The cursor is closed before the adapter is made; the items already hold the values they
        // need.
        c.close();

        ((ListView) findViewById(R.id.list)).setAdapter(new UpdateListAdapter(this, this, items, getResources()));
    }
}
