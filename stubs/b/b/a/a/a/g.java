// Stand-in for the minified billing listing details: price currency and value. The stand-in
// processor has no listings, so none is ever made here.
package b.b.a.a.a;

public class g {
    public final String f;
    public final Double g;

    public g(String currency, Double price) {
        f = currency;
        g = price;
    }
}
