// Stand-in for the minified support-library activity base (AppCompatActivity): only the members
// that the screens call, on the platform Activity and its own action bar.
package a.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class h extends Activity {

    /** Makes the toolbar the screen's action bar. */
    public void s(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The screen's action bar. */
    public a p() {
        return new a(getActionBar());
    }
}
