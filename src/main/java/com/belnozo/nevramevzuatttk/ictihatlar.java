/*
 * Rulings screen: it builds a query over Ictihatlar from the optional extras and renders each row
 * as a bold title, a line break and the text. The results are listed in ID order with a plain
 * ArrayAdapter.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.data.DatabaseHelper;
import app.ui.BackNavigationListener;

import java.util.ArrayList;

/**
 * Rulings matching the concept "pKavram" and the update "pGuncellemeNo", each filter applied when
 * not empty; each ruling shows its title and text.
 */
public class ictihatlar extends h {
    public ArrayList<CharSequence> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_liste);
        BackNavigationListener.attach(this, "\u0130\u00e7tihatlar");
        Bundle extras = getIntent().getExtras();

        // WHERE 1=1 lets each filter append an AND clause without checking whether it is the
        // first.
        String query = "SELECT Baslik,Detay FROM Ictihatlar WHERE 1=1";
        ArrayList<String> args = new ArrayList<>();
        String concept = extras.getString("pKavram", "");
        if (concept.length() > 0) {
            // Matches the concept as a substring: pKavram "kira" binds "%kira%".
            query += " AND Kavram LIKE ?";
            args.add("%" + concept + "%");
        }
        String updateNo = extras.getString("pGuncellemeNo", "");
        // An empty pGuncellemeNo skips the update filter, so only the concept narrows the list.
        if (updateNo.length() > 0) {
            query += " AND GuncellemeNo=?";
            args.add(updateNo);
        }

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        Cursor c = dbHelper.getReadableDatabase().rawQuery(query + " ORDER BY ID", args.toArray(new String[0]));
        while (c.moveToNext()) {
            // Title and text are treated as HTML, so any markup stored in them is rendered.
            items.add(Html.fromHtml("<b>" + c.getString(0) + "</b><br>" + c.getString(1)));
        }
        c.close();

        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, R.layout.row_gereklibilgiler, R.id.label, items));
    }
}
