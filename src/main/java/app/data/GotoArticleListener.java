/*
 * Click handler for the go button of the go-to-article dialog. It trims the typed number and looks
 * up that MaddeNo in the detay rows of the owner screen's legislation. On a hit it dismisses the
 * dialog and opens kanun_maddesi for the row's ID. An empty entry or a miss shows a toast and
 * leaves the dialog open, so the number can be corrected.
 */
package app.data;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.belnozo.nevramevzuatttk.kanun_maddesi;

/**
 * Go of the go-to-article dialog: finds the typed article number in the screen's legislation
 * ("pMevzuatID") and opens its page; an empty or unknown number is told by a toast.
 */
public class GotoArticleListener implements OnClickListener {

    private final Activity owner;
    private final EditText input;
    private final Activity activity;
    private final Dialog dialog;

    public GotoArticleListener(Activity owner, EditText input, Activity activity, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        String number = input.getText().toString().trim();
        // Whitespace-only input counts as empty, because the text was trimmed first.
        if (number.length() == 0) {
            Toast.makeText(activity, "Madde numaras\u0131n\u0131 giriniz.", Toast.LENGTH_SHORT).show();
            return;
        }
        DatabaseHelper dbHelper = new DatabaseHelper(owner);
        dbHelper.createDatabase();
        // When several rows share the number, ORDER BY MaddeSiraNo makes the earliest one win;
        // SQLite compares the bound text numerically with the INTEGER column, so "12" matches 12.
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT ID FROM detay WHERE MevzuatID=? AND MaddeNo=? ORDER BY MaddeSiraNo",
                new String[]{owner.getIntent().getStringExtra("pMevzuatID"), number});
        String articleId = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (articleId == null) {
            Toast.makeText(activity, "Madde bulunamad\u0131.", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        kanun_maddesi.open(activity, articleId);
    }
}
