/*
 * Click handler that toggles the soft keyboard through the input method service of the first
 * activity given, then dismisses the popup window it was built with.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

public class KeyboardPopupClickListener implements OnClickListener {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final Activity articleActivity;

    public KeyboardPopupClickListener(Activity articleActivity, Activity activity, PopupWindow popupWindow) {
        this.articleActivity = articleActivity;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    /**
     * The keyboard is shown or hidden depending on its current state.
     */
    public void onClick(View view) {
        ((InputMethodManager) this.articleActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        // Dismissed after the toggle, so the popup closes whichever way the keyboard went.
        this.popupWindow.dismiss();
    }

}
