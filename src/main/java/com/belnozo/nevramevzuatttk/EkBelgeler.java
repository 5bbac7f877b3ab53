/*
 * Lists the attachments of one regulation, given by the pMevzuatID extra, and opens the chosen one
 * in BelgeGoster. onCreate first fills the header from the Fihrist row. It then reads the Ekler
 * rows into two parallel lists: ekList holds the titles shown through BelgeAdapter, and idler
 * holds the matching EkID values. Tapping a position sends that position's EkID with an empty
 * pDosyaAdi, so BelgeGoster resolves the file name from the database.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.c.b.a.d.p.d_2;
import app.ui.BackNavigationListener;
import app.data.DatabaseHelper;

import java.util.ArrayList;
import java.util.Locale;

public class EkBelgeler extends h {

    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    /**
     * Index-aligned with ekList: entry i is the EkID of the row shown at position i.
     */
    public ArrayList<String> idler = new ArrayList<String>();
    public String mevzuatID = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_ekbelgeler);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left);

        s(toolbar);
        p().o("Ek Belgeler");
        p().m(true);
        d_2.W(this, R.color.grey_900);

        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));

        Bundle extras = getIntent().getExtras();
        mevzuatID = extras.getString("pMevzuatID");

        ArrayList<EkItem> ekList = new ArrayList<EkItem>();

        dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        database = dbHelper.getReadableDatabase();
        database.setLocale(new Locale("tr"));

        TextView txt_BelgeHeader = findViewById(R.id.txt_BelgeHeader);

        String selectQuery = "SELECT Adi,Numarasi FROM Fihrist WHERE MevzuatID=?";

        Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(mevzuatID)});

        // Each row overwrites the header, so the last one wins. With Numarasi "5" and Adi "Kanun",
        // the text is "Ek Belgeler", a line break, then "[5] Kanun"; with a blank Numarasi, the
        // second line is just "Kanun".
        if (c.getCount() > 0 && c.moveToFirst()) {
            do {
                txt_BelgeHeader.setText(
                        (c.getString(1).trim().length() == 0 ? "Ek Belgeler\n" : "Ek Belgeler\n[" + c.getString(1) + "] ") + c.getString(0).toString());
            } while (c.moveToNext());
        }
        c.close();

        String ekQuery = "SELECT * FROM Ekler WHERE MevzuatID=?";
        // Ordering by EkID sets the display order, and both lists are filled in the same pass, so
        // positions stay aligned.
        String filterQuery = ekQuery + " ORDER BY EkID";

        Cursor ek = database.rawQuery(filterQuery, new String[]{String.valueOf(mevzuatID)});

        if (ek.getCount() > 0 && ek.moveToFirst()) {
            do {
                ekList.add(new EkItem(ek.getString(ek.getColumnIndex("EkAdi")).trim()));
                idler.add(ek.getString(ek.getColumnIndex("EkID")).trim());
            } while (ek.moveToNext());
        }
        ek.close();
        // Closing here is possible because later taps read only the in-memory lists.
        database.close();

        BelgeAdapter adapter = new BelgeAdapter(EkBelgeler.this, ekList);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                Bundle args = new Bundle();
                args.putString("pMevzuatID", mevzuatID);
                args.putString("pEkID", idler.get(position));
                // The empty file name makes BelgeGoster look up the name by pMevzuatID and pEkID.
                args.putString("pDosyaAdi", "");

                Intent intent = new Intent();
                intent.putExtras(args);
                intent.setClass(getApplicationContext(), BelgeGoster.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Holds only the trimmed EkAdi text shown in a row.
     */
    public class EkItem {
        public String title;

        public EkItem(String t) {
            title = t;
        }
    }

    public class BelgeAdapter extends ArrayAdapter<EkItem> {
        public final Context context;
        public final ArrayList<EkItem> items;

        public BelgeAdapter(Context c, ArrayList<EkItem> list) {
            super(c, R.layout.row_gereklibilgiler, list);
            context = c;
            items = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView = inflater.inflate(R.layout.row_gereklibilgiler, parent, false);

            // Alternate row shading
            if (position % 2 == 0) {
                rowView.setBackgroundColor(Color.rgb(219, 220, 219));
            }

            TextView label = rowView.findViewById(R.id.label);

            EkItem currentItem = items.get(position);
            label.setText(currentItem.title);

            return rowView;
        }
    }
}
