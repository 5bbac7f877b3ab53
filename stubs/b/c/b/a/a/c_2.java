// Stand-in for the minified ads listener (AdListener): every callback does nothing unless
// overridden.
package b.c.b.a.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void b() {
    }

    /** The ad failed to load. */
    public void d(l error) {
    }

    /** The user left the app through the ad. */
    public void f() {
    }

    /** The ad loaded. */
    public void g() {
    }

    /** The ad was clicked. */
    public void h() {
    }
}
