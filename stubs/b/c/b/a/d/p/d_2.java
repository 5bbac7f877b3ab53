// Stand-in for the minified Play services utility class: status-bar colour and logging.
package b.c.b.a.d.p;

import android.app.Activity;
import android.util.Log;

public class d_2 {

    /** Colours the status bar with the given colour resource. */
    public static void W(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, null));
    }

    public static void g2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
