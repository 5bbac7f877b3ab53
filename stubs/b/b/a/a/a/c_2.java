// Stand-in for the minified billing processor. There is no store here, so it answers unpaid:
// once made it tells the handler that billing is ready, it has no listing details, the store
// owns nothing for the user, and a subscribe attempt comes back to the handler as a billing
// error. Its caches hold what is put in them.
package b.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** The store's answer when billing cannot be reached. */
    public static final int BILLING_UNAVAILABLE = 3;

    public final Context a;
    /** The bound billing service; never bound here. */
    public Object b_4;
    public final String d;
    public final b_2 e = new b_2();
    public final b_2 f = new b_2();
    public final c_3 g;
    public ServiceConnection i;
    private final SharedPreferences prefs;

    public interface c_3 {
        /** Purchases restored. */
        void a();

        /** A billing error. */
        void b(int error, Throwable throwable);

        /** Billing is ready. */
        void c();

        /** A product was bought. */
        void d(String productId, h details);
    }

    public c_2(Context context, String licenseKey, c_3 handler) {
        a = context;
        d = licenseKey;
        g = handler;
        prefs = context.getSharedPreferences(b() + "_billing", Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (g != null) {
                    g.c();
                }
            }
        });
    }

    /** Whether the store's billing service is on this device. */
    public static boolean j(Context context) {
        return false;
    }

    /** The base of this processor's preference keys. */
    public String b() {
        return a.getPackageName();
    }

    public String c(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Saves the payload of the last purchase attempt. */
    public void q(String payload) {
        prefs.edit().putString(b() + ".purchase.last.v2_6", payload).commit();
    }

    public boolean k() {
        return b_4 != null;
    }

    /** Listing details of a subscription; the store has none here. */
    public g i(String productId) {
        return null;
    }

    /** Loads the owned purchases from the store, which owns nothing for the user here. */
    public boolean n() {
        return true;
    }

    public List<String> m() {
        return new ArrayList<>(f.b_4.keySet());
    }

    public boolean l(String productId) {
        return f.b_4.containsKey(productId);
    }

    public h h(String productId, b_2 cache) {
        e purchase = cache.b_4.get(productId);
        try {
            return purchase == null ? null : new h(purchase);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Starts a subscription purchase; it cannot reach a store here. */
    public boolean r(Activity activity, String productId) {
        q("subs:" + productId);
        p(BILLING_UNAVAILABLE, null);
        return false;
    }

    /** Reports a billing error to the handler. */
    public void p(int error, Throwable throwable) {
        if (g != null) {
            g.b(error, throwable);
        }
    }
}
