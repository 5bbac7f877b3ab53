/*
 * Search result screen: it builds one SQL query over the detay table from the intent's extras and
 * loads every matching row through KanunDetayItem.fromRow. It shows the number of matches in the
 * header and lists the rows with KanunDetayAdapter. Only articles are searched, never headings,
 * and the results come grouped by legislation, in article order within each.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.data.AppStatusManager;
import app.data.DatabaseHelper;
import app.data.KanunDetayAdapter;
import app.data.KanunDetayItem;
import app.ui.BackNavigationListener;

import java.util.ArrayList;

/**
 * Search results: the articles matching "pBul" in their title ("pBasliktaAra" "1") or text
 * ("pDetaydaAra" "1"), narrowed by "pMevzuatTuru", "pMevzuatID" and "pGuncellemeNo" when not
 * empty; a row opens the article's page.
 */
public class AramaSonucuListesi extends h {
    public ArrayList<KanunDetayItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_liste);
        BackNavigationListener.attach(this, "Arama Sonu\u00e7lar\u0131");
        Bundle extras = getIntent().getExtras();

        // Each filter below appends its own AND clause and adds its bind values in the order of
        // its placeholders, so args stays aligned with the ? marks.
        String query = "SELECT * FROM detay WHERE (MaddeNo>0 OR GeciciMadde=1)";
        ArrayList<String> args = new ArrayList<>();
        String word = extras.getString("pBul", "");
        boolean inTitle = "1".equals(extras.getString("pBasliktaAra"));
        boolean inText = "1".equals(extras.getString("pDetaydaAra"));
        // The word is ignored unless at least one of the two places is chosen.
        if (word.length() > 0 && (inTitle || inText)) {
            // When both places are chosen, the pattern is added here and once more after the
            // branch, giving two values for two placeholders; "kira" gives args ["%kira%",
            // "%kira%"].
            if (inTitle && inText) {
                query += " AND (Baslik LIKE ? OR Detay LIKE ?)";
                args.add("%" + word + "%");
            } else {
                query += inTitle ? " AND Baslik LIKE ?" : " AND Detay LIKE ?";
            }
            args.add("%" + word + "%");
        }
        String type = extras.getString("pMevzuatTuru", "");
        if (type.length() > 0) {
            query += " AND MevzuatID IN (SELECT MevzuatID FROM Fihrist WHERE MevzuatTuru=?)";
            args.add(type);
        }
        String mevzuatId = extras.getString("pMevzuatID", "");
        if (mevzuatId.length() > 0) {
            query += " AND MevzuatID=?";
            args.add(mevzuatId);
        }
        String updateNo = extras.getString("pGuncellemeNo", "");
        if (updateNo.length() > 0) {
            query += " AND GuncellemeNo=?";
            args.add(updateNo);
        }

        // fromRow uses adManager to shorten summaries for non-subscribers outside the default
        // legislation.
        AppStatusManager adManager = new AppStatusManager(this);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        Cursor c = dbHelper.getReadableDatabase().rawQuery(query + " ORDER BY MevzuatID,MaddeSiraNo", args.toArray(new String[0]));
        while (c.moveToNext()) {
            items.add(KanunDetayItem.fromRow(c, adManager));
        }
        c.close();

        ((TextView) findViewById(R.id.txtListeDetayHeader)).setText("Bulunan Madde Say\u0131s\u0131 : " + items.size());
        ((ListView) findViewById(R.id.list)).setAdapter(new KanunDetayAdapter(this, items, getResources()));
    }
}
