package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import a.b.k.h;

import androidx.appcompat.widget.Toolbar;

import b.c.b.a.d.p.d_2;

import com.belnozo.nevramevzuatttk.R;

/**
 * The toolbar's back arrow: closes the screen.
 */
public class BackNavigationListener implements OnClickListener {

    private final Activity activity;

    public BackNavigationListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes the screen's toolbar its action bar, with the title and this back arrow.
     */
    public static void attach(h activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
        activity.s(toolbar);
        activity.p().o(title);
        activity.p().m(true);
        d_2.W(activity, R.color.grey_900);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(activity));
    }

    public void onClick(View view) {
        activity.finish();
    }
}
