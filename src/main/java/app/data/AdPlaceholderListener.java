/*
 * Keeps the article activity given to the constructor and, each time a() runs, finds that
 * activity's ad placeholder FrameLayout by its resource id.
 */
package app.data;

import android.widget.FrameLayout;

import com.belnozo.nevramevzuatttk.R;
import com.belnozo.nevramevzuatttk.kanun_maddesi;

public class AdPlaceholderListener extends b.c.b.a.a.r.a_2 {

    private final kanun_maddesi articleActivity;

    public AdPlaceholderListener(kanun_maddesi articleActivity) {
        this.articleActivity = articleActivity;
    }

    public void a() {
        FrameLayout adPlaceholder = (FrameLayout) this.articleActivity.findViewById(R.id.fl_adplaceholder);
    }
}
