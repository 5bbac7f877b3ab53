// Stand-in for the minified ads load error: its error code.
package b.c.b.a.a;

public class l {
    /** No ad service can be reached. */
    public static final int NETWORK_ERROR = 2;

    public final int a;

    public l(int code) {
        a = code;
    }
}
