// Stand-in for the minified billing transaction details: the purchase time, read from the
// purchase data.
package b.b.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class h {
    public final e d;
    /** When the purchase was made. */
    public final Date e;

    public h(e purchase) throws JSONException {
        d = purchase;
        e = new Date(new JSONObject(purchase.a).getLong("purchaseTime"));
    }
}
