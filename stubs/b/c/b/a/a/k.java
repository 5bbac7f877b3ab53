// Stand-in for the minified interstitial ad: there is no ad service here, so a load reports its
// failure to the listener on the main thread and nothing is ever shown.
package b.c.b.a.a;

import android.content.Context;

import b.c.b.a.g.a.xn2;

public class k {
    public final xn2 a = new xn2();
    private c_2 listener;
    private String adUnitId;

    public k(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(e request) {
        l.reportFailure(listener);
    }

    /** Shows the loaded ad; none ever loads here. */
    public void e() {
    }
}
