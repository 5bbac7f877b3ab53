// Stand-in for the minified ads manager behind an interstitial: no ad service is bound here, so
// its remote ad is null.
package b.c.b.a.g.a;

import android.os.RemoteException;

public class xn2 {
    public b e;

    public interface b {
        /** Whether the remote ad is loaded. */
        boolean v0() throws RemoteException;
    }
}
