/*
 * Writes shared test data through DatabaseHelper and DetayDbHelper into the app's databases when a
 * test calls load. It also offers two helpers the screen tests use to take the next started intent
 * and to build list rows. Tests depend on the exact rows: ids, law ids, parent ids and the other
 * column values decide what each list, tree level, search and update shows.
 */
package com.belnozo.nevramevzuatttk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import app.data.DatabaseHelper;
import app.data.DetayDbHelper;

import org.robolectric.RuntimeEnvironment;

/**
 * Test data: two laws, a circular, their headings and articles, an attachment, updates, rulings and
 * one marked article.
 */
final class Fixtures {

    /**
     * Six copies of one sentence, trimmed, give about 215 characters, more than 200, so tests can
     * see where a screen cuts a body to 200 characters plus "...".
     */
    static final String LONG_TEXT = "Ticari i\u015fletme hakk\u0131ndaki h\u00fck\u00fcmler. ".repeat(6).trim();

    static void load() {
        DatabaseHelper main = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = main.getWritableDatabase();
        db.execSQL("INSERT INTO MevzuatTurleri VALUES (1,'Y\u00f6netmelikler'),(2,'Tebli\u011fler')");
        db.execSQL("INSERT INTO Fihrist VALUES (1,'T\u00fcrk Ticaret Kanunu','6102',1,'14.02.2011','27846','01.01.2020',0,''),"
                + "(2,'Ticaret Sicili Y\u00f6netmeli\u011fi','',1,'27.01.2013','28541','27.01.2013',0,''),"
                + "(3,'Genelge','',1,'01.01.2015','1','01.01.2015',2,'genelge.pdf')");
        // The two ? placeholders bind LONG_TEXT as the bodies of row 11 under law 1 and row 21
        // under law 2.
        db.execSQL("INSERT INTO detay VALUES (10,1,0,'B\u0130R\u0130NC\u0130 K\u0130TAP','Ticari i\u015fletme',0,'',0,0,NULL),"
                + "(11,1,10,'Ama\u00e7',?,1,'',0,1,5),"
                + "(12,1,10,'Kapsam','Bu Kanun ticari i\u015fleri kapsar.',2,'/A',0,2,NULL),"
                + "(13,1,0,'\u0130K\u0130NC\u0130 K\u0130TAP',NULL,0,'',0,0,NULL),"
                + "(14,1,13,'Y\u00fcr\u00fcrl\u00fck','Ge\u00e7i\u015f h\u00fckm\u00fc.',1,'',1,3,NULL),"
                + "(20,2,0,'Genel',NULL,0,'',0,0,NULL),"
                + "(21,2,20,'Tan\u0131mlar',?,1,'',0,1,5)", new Object[]{LONG_TEXT, LONG_TEXT});
        db.execSQL("INSERT INTO Ekler VALUES (1,1,'Ek-1 Tablo','ek1.pdf')");
        db.execSQL("INSERT INTO Guncellemeler VALUES (5,'G\u00fcncelleme 5','01.02.2020',1,2,0),"
                + "(6,'G\u00fcncelleme 6','01.03.2020',1,0,1),(7,'G\u00fcncelleme 7','01.04.2020',0,1,0)");
        db.execSQL("INSERT INTO Ictihatlar VALUES (1,'Yarg\u0131tay 11. HD','Karar metni','ticari',6),(2,'Di\u011fer','Metin','ticari',5)");
        // The marked row goes into the DetayDbHelper database, not into main, since that helper
        // opens its own database.
        new DetayDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO DetayPrivate3 VALUES (1,2,1,'','')");
    }

    /** The screen that the activity started last, checked to be the given one. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row view of a list at a position, as its adapter makes it. */
    static View row(ListView list, int position) {
        // A null convertView asks for a fresh row; tests of recycling pass an existing row to
        // getView themselves.
        return list.getAdapter().getView(position, null, list);
    }

    private Fixtures() {
    }
}
