/*
 * Click handler for the find button of the word-search popup. It trims the typed word and copies
 * pMevzuatID from the owner screen's intent. It then dismisses the popup and starts
 * kanun_listeDetay with both values as extras.
 */
package app.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belnozo.nevramevzuatttk.kanun_listeDetay;

/**
 * Find of the word-search popup: opens the flat list of the screen's legislation ("pMevzuatID")
 * filtered by the typed word.
 */
public class SearchKeywordListener implements OnClickListener {

    private final Activity owner;
    private final EditText input;
    private final Activity activity;
    private final PopupWindow popupWindow;

    public SearchKeywordListener(Activity owner, EditText input, Activity activity, PopupWindow popupWindow) {
        this.owner = owner;
        this.input = input;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, kanun_listeDetay.class);
        // An empty entry still starts the list, with pBul set to the empty string.
        intent.putExtra("pBul", input.getText().toString().trim());
        // The owner's intent must already hold pMevzuatID, or null is passed on.
        intent.putExtra("pMevzuatID", owner.getIntent().getStringExtra("pMevzuatID"));
        popupWindow.dismiss();
        activity.startActivity(intent);
    }
}
