/*
 * Click handler for the cancel button of the go-to-article dialog: it toggles the soft keyboard
 * through the owner's input method service, then dismisses the dialog.
 */
package app.data;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

/**
 * Cancel of the go-to-article dialog: hides the keyboard and closes the dialog.
 */
public class CancelGotoListener implements OnClickListener {

    private final Activity owner;
    private final Activity activity;
    private final Dialog dialog;

    public CancelGotoListener(Activity owner, Activity activity, Dialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ((InputMethodManager) owner.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        dialog.dismiss();
    }
}
