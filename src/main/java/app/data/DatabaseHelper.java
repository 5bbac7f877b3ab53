/*
 * SQLiteOpenHelper for the main legislation database at schema version 1. Opening the file for the
 * first time runs every statement of SCHEMA, creating the Fihrist, MevzuatTurleri, Ekler, detay,
 * Guncellemeler and Ictihatlar tables. The screens call createDatabase() before reading, so the
 * file and its tables exist before any query. Subclasses reuse the helper under other file names
 * through the package-private constructor, and may replace onCreate with their own tables.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The main legislation database; createDatabase() makes it with its tables when it is missing.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "nevramevzuat.db3";

    /**
     * onCreate runs these in array order; none carries IF NOT EXISTS, so they succeed only on a
     * file that lacks these tables.
     */
    static final String[] SCHEMA = {
            "CREATE TABLE Fihrist (MevzuatID INTEGER PRIMARY KEY, Adi TEXT, Numarasi TEXT, MevzuatTuru INTEGER,"
                    + " RGTarihi TEXT, RGNo TEXT, GuncellemeTarihi TEXT, BelgeTuru INTEGER, DosyaAdi TEXT)",
            "CREATE TABLE MevzuatTurleri (MevzuatTuru INTEGER PRIMARY KEY, Adi TEXT)",
            "CREATE TABLE Ekler (MevzuatID INTEGER, EkID INTEGER, EkAdi TEXT, DosyaAdi TEXT)",
            "CREATE TABLE detay (ID INTEGER PRIMARY KEY, MevzuatID INTEGER, Parent INTEGER DEFAULT 0, Baslik TEXT,"
                    + " Detay TEXT, MaddeNo INTEGER DEFAULT 0, MaddeNoEki TEXT, GeciciMadde INTEGER DEFAULT 0,"
                    + " MaddeSiraNo INTEGER DEFAULT 0, GuncellemeNo INTEGER)",
            "CREATE TABLE Guncellemeler (GuncellemeNo INTEGER PRIMARY KEY, Baslik TEXT, Tarih TEXT, Durum INTEGER,"
                    + " MevzuatSayisi INTEGER, IctihatSayisi INTEGER)",
            "CREATE TABLE Ictihatlar (ID INTEGER PRIMARY KEY, Baslik TEXT, Detay TEXT, Kavram TEXT, GuncellemeNo INTEGER)"
    };

    public DatabaseHelper(Context context) {
        this(context, DB_NAME);
    }

    DatabaseHelper(Context context, String name) {
        // Uses the default cursor factory, with version 1 as the schema version.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : SCHEMA) {
            db.execSQL(table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database, creating it with its tables when it is missing.
     */
    public void createDatabase() {
        // SQLiteOpenHelper creates the file and calls onCreate on the first open; the handle
        // returned here is dropped, and later get calls on the same helper reuse its open
        // connection.
        getWritableDatabase();
    }
}
