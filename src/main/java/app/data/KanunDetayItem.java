package app.data;

import android.database.Cursor;

/**
 * A row of an article list: an article of detay with its summary.
 */
public class KanunDetayItem {
    public String id;
    public String lnkParentID;
    public String title;
    public String line;
    public String temporary;
    public String desc;
    public int isFavorite;
    public String isNotExists;

    /**
     * The article at the cursor's row, its summary the first 400 characters of its text; outside the
     * default legislation a non-subscriber gets at most 200, as in the flat list.
     */
    public static KanunDetayItem fromRow(Cursor row, AppStatusManager adManager) {
        KanunDetayItem item = new KanunDetayItem();
        item.id = row.getString(row.getColumnIndex("ID"));
        item.lnkParentID = "";
        item.title = row.getString(row.getColumnIndex("MaddeNo"));
        item.line = row.getString(row.getColumnIndex("MaddeNoEki"));
        item.temporary = row.getString(row.getColumnIndex("GeciciMadde"));
        String text = row.getString(row.getColumnIndex("Detay"));
        item.desc = text == null ? "" : text.length() > 400 ? text.substring(0, 400) + "..." : text;
        if (!adManager.isDefaultTheme(row.getInt(row.getColumnIndex("MevzuatID"))) && !adManager.isSubscribed()
                && item.desc.length() > 200) {
            item.desc = item.desc.substring(0, 200) + "...";
        }
        item.isNotExists = "";
        return item;
    }
}
