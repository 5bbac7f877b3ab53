// Stand-in for the minified billing purchase data: the purchase's JSON and its signature.
package b.b.a.a.a;

public class e {
    public final String a;
    public final String b;

    public e(String purchaseData, String signature) {
        a = purchaseData;
        b = signature;
    }
}
