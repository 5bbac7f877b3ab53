/*
 * Article page: open() starts it with the detay ID in pID, and onCreate opens the main database
 * and shows that article. showArticle loads a row into the views and stores its legislation and
 * MaddeSiraNo in mevzuatId and articleOrder. showNeighbour reads those two fields to find the next
 * or previous article, so it depends on showArticle having found a row first. The word-search
 * popup and, for non-subscribers, the ads are set up once in onCreate.
 */
package com.belnozo.nevramevzuatttk;

import a.b.k.h;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import b.c.b.a.a.e;

import app.data.AdPlaceholderListener;
import app.data.AppStatusManager;
import app.data.DatabaseHelper;
import app.data.KanunDetayAdapter;
import app.data.KeyboardPopupClickListener;
import app.data.SearchKeywordListener;
import app.data.SwipeTouchListener;
import app.ui.BackNavigationListener;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * The page of one article ("pID", the detay ID): the legislation's name, the article's number,
 * title and text. A swipe left shows the next article, a swipe right the previous one.
 */
public class kanun_maddesi extends h {
    public AppStatusManager adManager;
    public SQLiteDatabase database;
    public int mevzuatId;
    public int articleOrder;
    public TextView articleText;

    /**
     * Shared entry point used by the adapters and the go-to dialog; it passes only the ID, and
     * everything else is read on this screen.
     */
    public static void open(Activity from, String articleId) {
        Intent intent = new Intent(from, kanun_maddesi.class);
        intent.putExtra("pID", articleId);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kanun_maddesi);
        BackNavigationListener.attach(this, "Madde");

        adManager = new AppStatusManager(getBaseContext());
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        database = dbHelper.getReadableDatabase();
        database.setLocale(new Locale("tr"));

        articleText = findViewById(R.id.txtMaddeDetay);
        showArticle(getIntent().getStringExtra("pID"));
        articleText.setOnTouchListener(new SwipeTouchListener(this) {
            public void onSwipeLeft() {
                // A left swipe shows the smallest MaddeSiraNo above articleOrder: 12 moves to 13,
                // or to 15 if 13 and 14 are headings.
                showNeighbour(">", "ASC");
            }

            public void onSwipeRight() {
                // A right swipe shows the largest MaddeSiraNo below articleOrder.
                showNeighbour("<", "DESC");
            }
        });

        findViewById(R.id.ly_mevzuatKelimeAra).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSearchPopup();
            }
        });

        // Subscribers skip both the interstitial and the banner placed in fl_adplaceholder.
        if (!adManager.isSubscribed()) {
            adManager.showInterstitial(this);
            AdView adView = new AdView(this);
            ((FrameLayout) findViewById(R.id.fl_adplaceholder)).addView(adView);
            adView.setAdListener(new AdPlaceholderListener(this));
            adView.a(new e.a_2().b());
        }
    }

    /**
     * Shows the article with the given detay ID; non-subscribers see at most 200 characters of
     * legislation other than the default one.
     */
    public void showArticle(String id) {
        Cursor c = database.rawQuery("SELECT * FROM detay WHERE ID=?", new String[]{id});
        // An unknown ID returns without touching the views or the stored fields.
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        // These two fields are the state that showNeighbour starts from.
        mevzuatId = c.getInt(c.getColumnIndex("MevzuatID"));
        articleOrder = c.getInt(c.getColumnIndex("MaddeSiraNo"));
        // The word search reads the legislation from the screen's extras.
        getIntent().putExtra("pMevzuatID", String.valueOf(mevzuatId));
        ((TextView) findViewById(R.id.txtMaddeNo)).setText(KanunDetayAdapter.articleLabel(
                c.getString(c.getColumnIndex("MaddeNo")), c.getString(c.getColumnIndex("MaddeNoEki")), c.getString(c.getColumnIndex("GeciciMadde"))));
        ((TextView) findViewById(R.id.txtMaddeBaslik)).setText(c.getString(c.getColumnIndex("Baslik")));
        String text = c.getString(c.getColumnIndex("Detay"));
        c.close();
        // Null text becomes empty, so the length check and Html.fromHtml always get a string.
        text = text == null ? "" : text.trim();
        // Applied to the trimmed text: 350 characters outside the default legislation become the
        // first 200 plus "...", 203 in all.
        if (!adManager.isDefaultTheme(mevzuatId) && !adManager.isSubscribed() && text.length() > 200) {
            text = text.substring(0, 200) + "...";
        }
        articleText.setText(Html.fromHtml(text));

        Cursor law = database.rawQuery("SELECT Adi,Numarasi FROM Fihrist WHERE MevzuatID=?", new String[]{String.valueOf(mevzuatId)});
        if (law.moveToFirst()) {
            // A non-blank number goes in brackets before the name, so " 4721 " gives a "[4721] "
            // prefix; a null or blank number leaves the name alone.
            String number = law.getString(1) == null ? "" : law.getString(1).trim();
            ((TextView) findViewById(R.id.txtMevzuatAdi)).setText((number.length() > 0 ? "[" + number + "] " : "") + law.getString(0));
        }
        law.close();
    }

    /**
     * Shows the nearest article in MaddeSiraNo order on the given side; nothing past the ends.
     */
    void showNeighbour(String comparison, String order) {
        // comparison and order are written into the SQL text, not bound; the two callers pass only
        // ">" with "ASC" and "<" with "DESC". Headings are excluded, and LIMIT 1 takes the nearest
        // article.
        Cursor c = database.rawQuery("SELECT ID FROM detay WHERE MevzuatID=? AND (MaddeNo>0 OR GeciciMadde=1) AND MaddeSiraNo"
                        + comparison + "? ORDER BY MaddeSiraNo " + order + " LIMIT 1",
                new String[]{String.valueOf(mevzuatId), String.valueOf(articleOrder)});
        String id = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        // At either end no row is found, and the current article stays on screen.
        if (id != null) {
            showArticle(id);
        }
    }

    void showSearchPopup() {
        View layout = getLayoutInflater().inflate(R.layout.ly_popupkelimebul, null);
        // The popup is focusable and full width, so its text field can take the keyboard.
        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.showAtLocation(articleText, Gravity.CENTER, 0, 0);
        EditText inputSearch = layout.findViewById(R.id.TxtBulunacakKelime);
        // This screen is both owner and activity, so the search reads the pMevzuatID that
        // showArticle stored in this intent.
        layout.findViewById(R.id.ButpopKelimeBul).setOnClickListener(new SearchKeywordListener(this, inputSearch, this, pw));
        layout.findViewById(R.id.butpopKelimeBulVazgec).setOnClickListener(new KeyboardPopupClickListener(this, this, pw));
    }
}
