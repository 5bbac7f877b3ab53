package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The user's own data on articles (favourites and notes), kept in a database of its own.
 */
public class DetayDbHelper extends DatabaseHelper {

    public DetayDbHelper(Context context) {
        super(context, "detayprivate.db3");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DetayPrivate3 (MevzuatID INTEGER, MaddeSiraNo INTEGER, isFavorite INTEGER DEFAULT 0,"
                + " isNot TEXT DEFAULT '', isNotEx TEXT DEFAULT '')");
    }
}
