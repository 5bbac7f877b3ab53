/*
 * Lists every article of one law in MaddeSiraNo order, optionally narrowed to those whose Detay
 * contains the search text from pBul. An article is a row with MaddeNo above 0 or GeciciMadde 1.
 * Each item's description is an HTML snippet that puts a heading in front of the Detay text and is
 * cut to 400 characters, or to 200 for non-subscribers when isDefaultTheme is false for the law.
 * The isFavorite and isNotEx values come from DetayPrivate3 in a second database.
 * onWindowFocusChanged stores the header's screen position in windowLocation, and
 * showWordSearchPopup uses it to place the search popup.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.PopupWindow;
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
import app.data.KanunDetayAdapter;
import app.data.KanunDetayItem;
import app.data.KeyboardPopupClickListener;
import app.data.SearchKeywordListener;
import app.ui.BackNavigationListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * database is opened in onCreate and closed in onDestroy; windowLocation is filled by
 * onWindowFocusChanged and read by showWordSearchPopup.
 */
public class kanun_listeDetay extends h {
    public KanunDetayAdapter adapter;
    public kanun_listeDetay context = null;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public ListView listView;
    public ArrayList<KanunDetayItem> kanunListe = new ArrayList<>();
    public Bundle extras = null;
    /**
     * An empty searchText means no Detay filter is added to the query.
     */
    public String searchText = "";
    public Point windowLocation;
    public AdView adView;
    public AppStatusManager adManager;
    public int mevzuatId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kanun_listedetay);

        extras = getIntent().getExtras();
        this.searchText = extras.getString("pBul");
        this.mevzuatId = Integer.parseInt(extras.getString("pMevzuatID"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
        s(toolbar);
        p().o("Liste Görünüm");
        p().m(true);

        d_2.W(this, R.color.grey_900);

        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));


        adManager = new AppStatusManager(getBaseContext());
        // Uses the same ad handling as the tree view: non-subscribers get a banner whose listener
        // hides it and stores today's date.
        if (!adManager.isSubscribed()) {
            AdView mAdView = findViewById(R.id.lyreklam);
            e.a_2 adRequestBuilder = new e.a_2();
            adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            adRequestBuilder.a.d.add("asdasda");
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
        this.database.setLocale(new Locale("tr"));


        context = this;
        final Resources res = this.getResources();

        // Get ListView object from xml
        listView = findViewById(R.id.list);

        final TextView txtListeBasligi = findViewById(R.id.txtListeDetayHeader);

        String srg = "SELECT Adi,Numarasi FROM Fihrist WHERE MevzuatID=" + mevzuatId;
        Cursor kanunVeri = this.database.rawQuery(srg, null);
        String breadcrumb = "";
        // txtListeBasligi is set on every pass, so with several Fihrist rows the last label
        // remains; example: Numarasi "123" and Adi "X" show "[123] X".
        if (kanunVeri.getCount() > 0) {
            if (kanunVeri.moveToFirst()) {
                do {
                    //numara adı göster
                    if (kanunVeri.getString(1).trim().length() > 0) {
                        breadcrumb = "[" + kanunVeri.getString(1) + "] " + kanunVeri.getString(0).toString();

                    } else {
                        breadcrumb = kanunVeri.getString(0).toString();
                    }

                    txtListeBasligi.setText(breadcrumb);

                } while (kanunVeri.moveToNext());
            }
        }
        kanunVeri.close();

        //Maddeye git

        LinearLayout lyGotoArticle = this.findViewById(R.id.ly_maddeye_git);
        lyGotoArticle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showGotoArticleDialog(kanun_listeDetay.this);
            }
        });

        final LinearLayout lyEkBelgeler = findViewById(R.id.ly_ekleri_goster);


        //Ek belgelere bağlı olarak gösterilecek
        String sgEkler = "SELECT * FROM Ekler WHERE MevzuatID=" + mevzuatId;
        Cursor veriEkler = this.database.rawQuery(sgEkler, null);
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

        // Opens the tree view at its top level, parent "0", and finishes this screen so the two
        // views swap rather than stack.
        final LinearLayout lyAgacGor = this.findViewById(R.id.ly_kanun_agac);
        lyAgacGor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("pParentID", "0");
                dataBundle.putString("pMevzuatID", String.valueOf(mevzuatId));
                Intent intent = new Intent();
                intent.putExtras(dataBundle);
                intent.setClass(kanun_listeDetay.this, kanun_liste.class);
                startActivity(intent);
                kanun_listeDetay.this.finish();
            }

        });

        final LinearLayout lyIsaretlenenMaddeler = this.findViewById(R.id.ly_mevzuatIsaretliMaddeler);
        lyIsaretlenenMaddeler.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString("pMevzuatID", String.valueOf(mevzuatId));
                Intent intent = new Intent();
                intent.putExtras(dataBundle);
                intent.setClass(kanun_listeDetay.this, IsaretlediklerimListesi.class);
                startActivity(intent);
            }
        });


        //mevzuat içinde kelime ara
        final LinearLayout lyMevzuatSonucAra = this.findViewById(R.id.ly_mevzuatKelimeAra);
        lyMevzuatSonucAra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showWordSearchPopup(kanun_listeDetay.this);
            }
        });

        String searchKeywordLike = "";
        String[] searchArgs = null;
        // Example: searchText "tax" binds "%tax%" to the placeholder and matches any Detay
        // containing "tax"; SQLite's LIKE ignores case only for ASCII letters.
        if (!"".equals(this.searchText)) {
            // the search text is passed as a bound argument
            searchKeywordLike = " AND Detay LIKE ?";
            searchArgs = new String[]{"%" + this.searchText + "%"};
        }

        DetayDbHelper dbHelperDetay = new DetayDbHelper(this);
        dbHelperDetay.createDatabase();
        SQLiteDatabase databaseDetay = dbHelperDetay.getReadableDatabase();
        databaseDetay.setLocale(new Locale("tr"));

        // The subquery gives each article its parent's Baslik as ParentAdi, which the summary uses
        // for regular articles.
        String sgq = "SELECT *,(SELECT Baslik FROM detay detay1 WHERE ID=detay.parent)  as ParentAdi  FROM detay WHERE MevzuatID=" + mevzuatId + " AND  (MaddeNo>0 or geciciMadde=1) ";


        sgq += searchKeywordLike;
        // ORDER BY is appended after the optional filter so the WHERE clause stays complete.
        sgq += " ORDER BY MaddeSiraNo";

        // searchArgs is null when there is no filter, which matches a query with no placeholder.
        Cursor veri = this.database.rawQuery(sgq, searchArgs);
        // The list is cleared before filling, so it holds only this query's rows.
        this.kanunListe.clear();
        if (veri.getCount() > 0) {
            String ozet = "";
            if (veri.moveToFirst()) {

                do {

                    //liste için özet hazırlıyoruz

                    ozet = "<font color='#31698a'><b> </b></font>";//Madde No Kısmı Boş Başlıyor
                    // A row with a null Detay keeps only the empty header markup as its
                    // description.
                    if (veri.getString(veri.getColumnIndex("Detay")) != null) {

                        // GeciciMadde must be numeric text; 0 marks a regular article and any
                        // other value a temporary one.
                        int isTemporary = Integer.parseInt(veri.getString(veri.getColumnIndex("GeciciMadde")));//Geçici maddeleri tespit ediyoruz
                        //Madde başlıklarını toplamaca kalkışıyoruz
                        if (isTemporary == 0) //Geçici madde değilse üst başlığı al
                        {
                            ozet += "<br>" + "<font color='#4d79ff'><b> " + Objects.toString(veri.getString(veri.getColumnIndex("ParentAdi")), "").trim() + "</b></font>";
                        } else//Geçici maddeyse başlığı göster
                        {
                            ozet += "<br>" + "<font color='#4d79ff'><b> " + Objects.toString(veri.getString(veri.getColumnIndex("Baslik")), "").trim() + "</b></font>";
                        }

                        ozet = ozet + "<br><br>" + veri.getString(veri.getColumnIndex("Detay")).trim();
                        // The length counts the HTML markup as well, so less than 400 visible
                        // characters remain; example: a 450-character snippet becomes its first
                        // 400 characters plus "...", 403 in all.
                        if (ozet.length() > 400) {
                            ozet = ozet.substring(0, 400) + "...";

                        }
                        // A second cut applies when isDefaultTheme is false for this law and the
                        // user is not subscribed: a snippet longer than 200 characters, including
                        // one already cut to 403, becomes its first 200 plus "...".
                        if (!adManager.isDefaultTheme(this.mevzuatId)) {
                            if (!adManager.isSubscribed()) {
                                if (ozet.length() > 200) {
                                    ozet = ozet.substring(0, 200) + "...";

                                }
                            }
                        }

                    }

                    KanunDetayItem item = new KanunDetayItem();

                    item.id = veri.getString(veri.getColumnIndex("ID"));
                    // The link parent stays empty in this flat list.
                    item.lnkParentID = "";
                    item.title = veri.getString(veri.getColumnIndex("MaddeNo"));
                    item.line = veri.getString(veri.getColumnIndex("MaddeNoEki"));
                    item.temporary = veri.getString(veri.getColumnIndex("GeciciMadde"));
                    item.desc = ozet;

                    // This lookup runs for every row, whereas the tree view skips rows whose
                    // MaddeSiraNo is 0 or less.
                    Cursor maddeAyar = databaseDetay.rawQuery("SELECT isFavorite,isNotEx FROM DetayPrivate3  WHERE MevzuatID=" + veri.getString(veri.getColumnIndex("MevzuatID")) + "  AND MaddeSiraNo=" + veri.getString(veri.getColumnIndex("MaddeSiraNo")), null);
                    if (maddeAyar.getCount() > 0) {
                        if (maddeAyar.moveToFirst()) {
                            do {
                                item.isFavorite = Integer.valueOf(maddeAyar.getString(0).toString());
                                item.isNotExists = maddeAyar.getString(1).toString();
                            } while (maddeAyar.moveToNext());
                        }
                    } else {
                        item.isFavorite = 0;
                        item.isNotExists = "";
                    }

                    maddeAyar.close();

                    // Add Kanun to array list
                    kanunListe.add(item);


                } while (veri.moveToNext());
            }

        }
        veri.close();

        databaseDetay.close();


        // Pass results to ListViewAdapter Class
        adapter = new KanunDetayAdapter(this.context, kanunListe, res);
        listView.setAdapter(adapter);

        // The interstitial is requested only for non-subscribers, after the list is in place.
        if (!adManager.isSubscribed()) {
            adManager.showInterstitial(this);
        }
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        // fill the menu
        return true;
    }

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
     * Stores the header's top-left screen position whenever focus changes, whether gained or lost,
     * because hasFocus is not checked.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TextView headerText = this.findViewById(R.id.txtListeDetayHeader);
        int[] location = new int[2];
        headerText.getLocationOnScreen(location);

        final Point p = new Point();

        p.x = location[0];

        p.y = location[1];
        windowLocation = p;
    }

    void showWordSearchPopup(final Activity context) {
        // windowLocation is null until onWindowFocusChanged has run, so the popup can be
        // positioned only after the window has first received focus.
        final Point p = windowLocation;
        int popupWidth = 0, popupHeight = 0;

        View layout;

        final EditText inputSearch;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();

        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final int deviceHeight = metrics.heightPixels;
        final int deviceWidth = metrics.widthPixels;

        // Example: a 1080x2160 screen gives a 980x540 popup, and a 720x1280 screen gives 620x426,
        // since 1280/3 is rounded down.
        popupWidth = deviceWidth - 100;
        if (deviceHeight >= 1920) {
            popupHeight = deviceHeight / 4;
        } else {
            popupHeight = deviceHeight / 3;
        }


        LinearLayout container = context.findViewById(R.id.popupKelimeBul);


        // With a non-null container, inflate attaches the views to it and returns the container;
        // with a null container it returns the inflated root.
        layout = inflater.inflate(R.layout.ly_popupkelimebul, container);

        final PopupWindow pw = new PopupWindow(context);

        pw.setContentView(layout);

        pw.setWidth(popupWidth);


        pw.setHeight(popupHeight);

        pw.setFocusable(true);
        pw.setAnimationStyle(R.style.PopupWindowAnimation);

        pw.setBackgroundDrawable(new BitmapDrawable());

        // The popup is placed 10 px to the right of and 30 px below the header corner recorded in
        // onWindowFocusChanged.
        pw.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 10, p.y + 30);

        inputSearch = layout.findViewById(R.id.TxtBulunacakKelime);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Button btnGo = layout.findViewById(R.id.ButpopKelimeBul);
        // Both buttons get this activity, the Activity argument and the popup window, so their
        // listeners can act on the list screen and close the popup.
        btnGo.setOnClickListener(new SearchKeywordListener(this, inputSearch, context, pw));

        Button btnCancel = layout.findViewById(R.id.butpopKelimeBulVazgec);
        btnCancel.setOnClickListener(new KeyboardPopupClickListener(this, context, pw));

    }

    //popup functions
    //Maddeye git
    public final void showGotoArticleDialog(final Activity context) {
        // Unlike the static kanun_liste version, the owner here is always this activity, and the
        // keyboard service comes from it as well.
        Dialog dialog = new Dialog(kanun_listeDetay.this);
        // The dialog matches the one in the tree view.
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
        btnCancel.setOnClickListener(new CancelGotoListener(this, context, dialog));
        Button btnGo = dialog.findViewById(R.id.ButMaddeyeGit);
        btnGo.setOnClickListener(new GotoArticleListener(this, inputMaddeNumarasi, context, dialog));

        dialog.show();

        // The full-width attributes are applied after show(), and then the soft keyboard is forced
        // open for entering the article number.
        dialog.getWindow().setAttributes(layoutParams);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
