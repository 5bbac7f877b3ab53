// Stand-in for the minified ads load error: its error code.
package b.c.b.a.a;

import android.os.Handler;
import android.os.Looper;

public class l {
    /** No ad service can be reached. */
    public static final int NETWORK_ERROR = 2;

    public final int a;

    public l(int code) {
        a = code;
    }

    /** Tells the listener on the main thread that its load failed: there is no ad service here. */
    public static void reportFailure(final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.d(new l(NETWORK_ERROR));
                }
            }
        });
    }
}
