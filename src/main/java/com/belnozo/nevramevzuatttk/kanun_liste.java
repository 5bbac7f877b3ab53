/*
 * Shows one level of a law's heading tree and lets the user move to related screens. onCreate
 * reads parentId and mevzuatId from the intent extras. It builds a two-line header from the law's
 * Fihrist label and the chain of parent headings from buildTitlePath, then lists the detay rows
 * whose Parent equals parentId. Each row becomes a KanunItem with a short summary, and the
 * isFavorite and isNot values come from DetayPrivate3 in a second database. The field database
 * stays open from onCreate until onDestroy, so buildTitlePath can use it throughout. Toolbar areas
 * open the go-to-article dialog, the attachments screen, or the flat article list, which replaces
 * this screen.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.c.b.a.a.c_2;
import b.c.b.a.a.e;
import b.c.b.a.d.p.d_2;

import app.data.AppStatusManager;
import app.data.CancelGotoListener;
import app.data.DatabaseHelper;
import app.data.DetayDbHelper;
import app.data.GotoArticleListener;
import app.data.KanunItem;
import app.data.KanunListAdapter;
import app.ui.BackNavigationListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity behind the tree view; the list, header and database fields are all set up in
 * onCreate.
 */
public class kanun_liste extends h {
    public AdView adView;
    public AppStatusManager adManager;
    public KanunListAdapter adapter;
    public kanun_liste context = null;
    public ArrayList<KanunItem> items = new ArrayList<>();
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public ListView listView;
    public Bundle extras = null;
    /**
     * Holds the law's label from Fihrist; if several Fihrist rows match, the last one wins because
     * each pass of the loop overwrites it.
     */
    public String breadcrumb = "";
    /**
     * parentId is the detay row whose children are listed; kanun_listeDetay opens this screen with
     * "0" for the top level.
     */
    public int parentId, mevzuatId;
    public TextView headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kanun_basliklistedetay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
        s(toolbar);
        p().o("Detaylı Görünüm");
        p().m(true);

        d_2.W(this, R.color.grey_900);

        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        extras = getIntent().getExtras();
        // Both extras arrive as strings, so a missing key or a non-numeric value makes parseInt
        // throw here.
        parentId = Integer.parseInt(extras.getString("pParentID"));
        mevzuatId = Integer.parseInt(extras.getString("pMevzuatID"));

        adManager = new AppStatusManager(getBaseContext());
        // Only non-subscribers get a loaded, visible banner; its listener callback hides the
        // banner again and records today's date through adManager.
        if (!adManager.isSubscribed()) {
            AdView mAdView = findViewById(R.id.lyreklam);
            e.a_2 adRequestBuilder = new e.a_2();
            adRequestBuilder.a.d.add("0223122F2E1E7B6FEDE4015449A7D1AB");
            mAdView.a(adRequestBuilder.b());
            mAdView.setVisibility(View.VISIBLE);

            adView = findViewById(R.id.lyreklam);
            mAdView.setAdListener(new c_2() {
                @Override
                public void h() {
                    adView.setVisibility(View.GONE);
                    adManager.saveTodayDate();
                }
            });
        } else {
            adView = findViewById(R.id.lyreklam);
            adView.setVisibility(View.GONE);
        }

        this.dbHelper = new DatabaseHelper(this);
        this.dbHelper.createDatabase();
        this.database = this.dbHelper.getReadableDatabase();

        // The Turkish locale on this connection governs LOCALIZED collation in its queries.
        this.database.setLocale(new Locale("tr"));

        headerText = this.findViewById(R.id.txtListeDetayHeader);

        String srg = "SELECT Adi,Numarasi FROM Fihrist WHERE MevzuatID=" + mevzuatId;
        Cursor kanunVeri = this.database.rawQuery(srg, null);
        // Example: Numarasi "123" and Adi "X" give "[123] X"; a blank Numarasi gives just "X".
        if (kanunVeri.getCount() > 0) {
            if (kanunVeri.moveToFirst()) {
                do {
                    //numara adı göster
                    if (kanunVeri.getString(1).trim().length() > 0) {
                        breadcrumb = "[" + kanunVeri.getString(1) + "] " + kanunVeri.getString(0).toString();

                    } else {
                        breadcrumb = kanunVeri.getString(0).toString();
                    }

                } while (kanunVeri.moveToNext());
            }
        }
        kanunVeri.close();

        context = this;
        // Get ListView object from xml
        this.listView = this.findViewById(R.id.list);
        //Maddeye git

        LinearLayout lyGotoArticle = this.findViewById(R.id.ly_maddeye_git);
        // The dialog gets this activity both as its owner and as the Activity handed to its button
        // listeners.
        lyGotoArticle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showGotoArticleDialog(kanun_liste.this, kanun_liste.this);
            }
        });

        final LinearLayout lyEkBelgeler = findViewById(R.id.ly_ekleri_goster);


        //Ek belgelere bağlı olarak gösterilecek
        String sgEkler = "SELECT * FROM Ekler WHERE MevzuatID=" + mevzuatId;
        Cursor veriEkler = this.database.rawQuery(sgEkler, null);
        // The attachments button is shown only when Ekler has at least one row for this law.
        if (veriEkler.getCount() > 0) {
            lyEkBelgeler.setVisibility(View.VISIBLE);
        } else {
            lyEkBelgeler.setVisibility(View.GONE);
        }
        veriEkler.close();

        lyEkBelgeler.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("pMevzuatID", String.valueOf(mevzuatId));
                Intent intent = new Intent();
                intent.putExtras(dataBundle);
                intent.setClass(getApplicationContext(), EkBelgeler.class);
                startActivity(intent);
            }

        });

        // Switching to the flat list passes an empty pBul, which kanun_listeDetay treats as no
        // search filter, and finishes this screen so the two views replace each other instead of
        // stacking.
        LinearLayout lyListeyeGit = this.findViewById(R.id.ly_kanun_liste);
        lyListeyeGit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("pBul", "");
                dataBundle.putString("pMevzuatID", String.valueOf(mevzuatId));

                Intent intent = new Intent();
                intent.putExtras(dataBundle);
                intent.setClass(kanun_liste.this, kanun_listeDetay.class);
                startActivity(intent);
                finish();
            }

        });

        // Example: breadcrumb "[123] X" with a parent chain "A>B" shows "[123] X>" on the first
        // line and "A>B" on the second; if no detay row has the ID parentId, the second line is
        // empty.
        headerText.setText(breadcrumb + ">\n" + buildTitlePath(String.valueOf(parentId)));

        // The second database holds per-article user data; it is closed right after the loop,
        // unlike database.
        DetayDbHelper dbHelperDetay = new DetayDbHelper(this);
        dbHelperDetay.createDatabase();
        SQLiteDatabase databaseDetay = dbHelperDetay.getReadableDatabase();
        databaseDetay.setLocale(new Locale("tr"));

        String sgq = "SELECT * FROM detay WHERE MevzuatID=" + mevzuatId + " AND Parent=" + parentId + " ORDER BY Parent,ID";

        // The detay query runs on database, not databaseDetay; only the DetayPrivate3 lookups use
        // the second connection.
        Cursor veri = this.database.rawQuery(sgq, null);
        if (veri.getCount() > 0) {
            String ozet = "";
            if (veri.moveToFirst()) {

                do {

                    //liste için özet hazırlıyoruz

                    ozet = "";
                    // Rows with a null Detay keep an empty summary.
                    if (veri.getString(veri.getColumnIndex("Detay")) != null) {
                        // The summary is cut to at most 149 characters.
                        ozet = veri.getString(veri.getColumnIndex("Detay"));
                        if (ozet.length() > 149) {
                            ozet = ozet.substring(0, 149);
                        }
                    }

                    KanunItem item = new KanunItem();

                    item.id = veri.getString(veri.getColumnIndex("ID"));
                    item.parentID = veri.getString(veri.getColumnIndex("Parent"));
                    // A null Baslik becomes "", and line breaks become spaces; "\r\n" matches the
                    // "\r" alternative first, so it turns into two spaces.
                    item.title = Objects.toString(veri.getString(veri.getColumnIndex("Baslik")), "").trim().replaceAll("(\\r|\\n|\\r\\n)", " ");
                    item.desc = ozet.trim().replaceAll("(\\r|\\n|\\r\\n)", " ");
                    item.articleNo = veri.getString(veri.getColumnIndex("MaddeNo"));
                    item.temporary = veri.getString(veri.getColumnIndex("GeciciMadde"));
                    // These defaults stay when MaddeSiraNo is 0 or less, or when DetayPrivate3 has
                    // no matching row.
                    item.isFavorite = 0;
                    item.isArticleNoteExists = "";

                    // MaddeSiraNo must be numeric text, or parseInt throws; rows with 0 or less
                    // skip the lookup.
                    int maddeSiraNo = Integer.parseInt(veri.getString(veri.getColumnIndex("MaddeSiraNo")));
                    if (maddeSiraNo > 0) {
                        Cursor maddeAyar = databaseDetay.rawQuery("SELECT isFavorite,isNot FROM DetayPrivate3  WHERE MevzuatID=" + veri.getString(veri.getColumnIndex("MevzuatID")) + "  AND MaddeSiraNo=" + veri.getString(veri.getColumnIndex("MaddeSiraNo")), null);
                        if (maddeAyar.getCount() > 0) {
                            if (maddeAyar.moveToFirst()) {
                                // If several DetayPrivate3 rows match, the values from the last
                                // one remain.
                                do {
                                    item.isFavorite = Integer.valueOf(maddeAyar.getString(0).toString());
                                    item.isArticleNoteExists = maddeAyar.getString(1).toString();
                                } while (maddeAyar.moveToNext());
                            }
                        }
                        maddeAyar.close();
                    }

                    // Add Kanun to array list
                    items.add(item);


                } while (veri.moveToNext()); //while sonu
            }

        }
        veri.close();
        databaseDetay.close();

        // Pass results to ListViewAdapter Class
        adapter = new KanunListAdapter(this.context, items, this.getResources());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate; databaseDetay was already closed there.
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        // fill the menu
        return true;
    }

    /**
     * Any menu item goes back to AnaSayfaYeni; CLEAR_TOP drops the activities above it if it is
     * already in the task, and this one finishes as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// handle button activities
        Intent intent = new Intent();
        intent.setClass(this, AnaSayfaYeni.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks up the Parent links recursively, putting each ancestor's Baslik in front. Example: ID
     * 30 (Baslik "C", Parent 20), 20 ("B", Parent 10) and 10 ("A", Parent 0) give "A>B>C". A
     * missing ID yields an empty title and parent "0", which stops the walk, and so does any
     * Parent of 0 or less.
     */
    public final String buildTitlePath(String id) {
        String srg = "SELECT Baslik,Parent FROM detay WHERE ID=" + id;
        Cursor kanunVeri = database.rawQuery(srg, null);
        String path;
        String parent;
        if (kanunVeri.getCount() > 0 && kanunVeri.moveToFirst()) {
            path = kanunVeri.getString(kanunVeri.getColumnIndex("Baslik"));
            parent = kanunVeri.getString(kanunVeri.getColumnIndex("Parent"));
        } else {
            path = "";
            parent = "0";
        }
        kanunVeri.close();

        // A null or non-numeric Parent makes parseInt throw here.
        return Integer.parseInt(parent) > 0 ? buildTitlePath(parent) + ">" + path : path;
    }

    /**
     * Static, so the owner is passed in: c owns the dialog and provides the input service, and
     * context goes to the listeners.
     */
    public static void showGotoArticleDialog(kanun_liste c, final Activity context) {
        Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ly_popupmaddeyegit);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final EditText inputMaddeNumarasi = dialog.findViewById(R.id.TxtMaddeNumarasi);
        Button btnCancel = dialog.findViewById(R.id.butMaddeyeGitVazgec);
        btnCancel.setOnClickListener(new CancelGotoListener(c, context, dialog));
        Button btnGo = dialog.findViewById(R.id.ButMaddeyeGit);
        btnGo.setOnClickListener(new GotoArticleListener(c, inputMaddeNumarasi, context, dialog));

        dialog.show();

        // The copied attributes, widened to MATCH_PARENT, are applied only after show(), and then
        // the soft keyboard is forced open for typing the article number.
        dialog.getWindow().setAttributes(layoutParams);
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
