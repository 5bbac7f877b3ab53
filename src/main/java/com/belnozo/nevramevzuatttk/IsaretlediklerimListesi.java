/*
 * Favourites screen: favourites live in the separate DetayPrivate3 database. It first reads the
 * favourite MaddeSiraNo values of pMevzuatID from there, then fetches each one's detay row from
 * the main database. Rows come in MaddeSiraNo order and go to KanunDetayAdapter.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import app.data.AppStatusManager;
import app.data.DatabaseHelper;
import app.data.DetayDbHelper;
import app.data.KanunDetayAdapter;
import app.data.KanunDetayItem;
import app.ui.BackNavigationListener;

import java.util.ArrayList;

/**
 * The articles of "pMevzuatID" that the user marked as favourite; a row opens the article's page.
 */
public class IsaretlediklerimListesi extends h {
    public ArrayList<KanunDetayItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_liste);
        BackNavigationListener.attach(this, "\u0130\u015faretlediklerim");
        String mevzuatId = getIntent().getStringExtra("pMevzuatID");

        AppStatusManager adManager = new AppStatusManager(this);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Both databases are opened through createDatabase, so each gets its own tables on first
        // use.
        DetayDbHelper dbHelperDetay = new DetayDbHelper(this);
        dbHelperDetay.createDatabase();
        Cursor marked = dbHelperDetay.getReadableDatabase().rawQuery(
                "SELECT MaddeSiraNo FROM DetayPrivate3 WHERE MevzuatID=? AND isFavorite=1 ORDER BY MaddeSiraNo", new String[]{mevzuatId});
        while (marked.moveToNext()) {
            // Runs one query per favourite; a favourite with no matching article row, such as a
            // heading, is skipped.
            Cursor c = database.rawQuery("SELECT * FROM detay WHERE MevzuatID=? AND MaddeSiraNo=? AND (MaddeNo>0 OR GeciciMadde=1)",
                    new String[]{mevzuatId, marked.getString(0)});
            if (c.moveToFirst()) {
                KanunDetayItem item = KanunDetayItem.fromRow(c, adManager);
                // fromRow leaves isFavorite at 0, so it is set here to make the marker show.
                item.isFavorite = 1;
                items.add(item);
            }
            c.close();
        }
        marked.close();

        ((ListView) findViewById(R.id.list)).setAdapter(new KanunDetayAdapter(this, items, getResources()));
    }
}
