/*
 * Checks under Robolectric that a LegislationDatabase built for "ttk" sets
 * LegislationDbHelper.dbName to "ttk.db3" and opens that file for writing. It also checks that a
 * detay row written there can be read back through its helper, and that its readable handle stays
 * on the file named by DatabaseHelper.DB_NAME.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LegislationDatabaseTest {

    @Test
    public void opensTheNamedDatabaseWithTheMainTablesAndTheVersionDatabase() {
        LegislationDatabase legislation = new LegislationDatabase(RuntimeEnvironment.getApplication(), "ttk");

        assertEquals("ttk.db3", LegislationDbHelper.dbName);
        assertTrue(legislation.writableDb.getPath().endsWith("/ttk.db3"));
        legislation.writableDb.execSQL("INSERT INTO detay (ID, MevzuatID, Baslik) VALUES (1, 1, 'Ama\u00e7')");
        // The row is read through helper.database rather than writableDb, so this passes only if
        // that handle sees the insert made through the other.
        Cursor c = legislation.helper.database.rawQuery("SELECT Baslik FROM detay WHERE ID=?", new String[]{"1"});
        assertTrue(c.moveToFirst());
        assertEquals("Ama\u00e7", c.getString(0));
        c.close();
        assertTrue(legislation.readableDb.getPath().endsWith("/" + DatabaseHelper.DB_NAME));
    }
}
