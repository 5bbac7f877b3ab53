// Stand-in for the minified support-library action bar: the title and the up arrow, handed to
// the platform action bar.
package a.b.k;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title. */
    public void o(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows or hides the up arrow. */
    public void m(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }
}
