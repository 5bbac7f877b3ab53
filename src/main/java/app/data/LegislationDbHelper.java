package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A legislation database of the given file name, with the main database's tables; dbPath and
 * dbName tell where the last one made lies.
 */
public class LegislationDbHelper extends DatabaseHelper {

    public static String dbPath;
    public static String dbName;
    public SQLiteDatabase database;

    public LegislationDbHelper(Context context, String name) {
        super(context, name);
        createDatabase();
        dbPath = context.getDatabasePath(name).getParent() + "/";
        dbName = name;
    }
}
