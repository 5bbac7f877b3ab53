// Stand-in for the minified billing purchase cache: holds the purchases put in it, by product id.
package b.b.a.a.a;

import java.util.HashMap;

public class b_2 {
    public final HashMap<String, e> b_4 = new HashMap<>();

    /** Stores a purchase. */
    public void i(String productId, String purchaseData, String signature) {
        b_4.put(productId, new e(purchaseData, signature));
    }

    /** Reloads the cache; this one lives in memory only, so it already holds everything. */
    public void j() {
    }
}
