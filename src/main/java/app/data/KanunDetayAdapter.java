/*
 * ListView adapter over KanunDetayItem rows; each row is drawn into the kanun_madde_satiri layout
 * with its label, HTML summary and favourite marker. Tapping a row starts kanun_maddesi for the
 * row's detay ID through ArticleClickListener. kanun_maddesi also uses articleLabel for its
 * article number heading, so both screens write numbers the same way.
 */
package app.data;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnozo.nevramevzuatttk.R;
import com.belnozo.nevramevzuatttk.kanun_maddesi;

import java.util.ArrayList;

/**
 * Adapter listing articles with their number, summary and favourite mark; tapping a row opens the
 * article's page.
 */
public class KanunDetayAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<KanunDetayItem> items;
    private final LayoutInflater inflater;

    public KanunDetayAdapter(Activity a, ArrayList<KanunDetayItem> items, Resources resources) {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * "Geçici Madde N" for a temporary article, else "Madde N" followed by its suffix.
     */
    public static String articleLabel(String number, String suffix, String temporary) {
        // A temporary article drops the suffix: ("3", "a", "1") gives "Geçici Madde 3". ("5", " a
        // ", "0") gives "Madde 5a", and a null suffix gives "Madde 5".
        if ("1".equals(temporary)) {
            return "Ge\u00e7ici Madde " + number;
        }
        return "Madde " + number + (suffix == null ? "" : suffix.trim());
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field and the click listener are set again
        // below, so nothing of its previous item remains.
        View vi = convertView != null ? convertView : inflater.inflate(R.layout.kanun_madde_satiri, parent, false);
        KanunDetayItem item = items.get(position);
        ((TextView) vi.findViewById(R.id.txtBaslik)).setText(articleLabel(item.title, item.line, item.temporary));
        ((TextView) vi.findViewById(R.id.txtkanun)).setText(Html.fromHtml(item.desc));
        vi.findViewById(R.id.txtFavori).setVisibility(item.isFavorite == 1 ? View.VISIBLE : View.GONE);
        // A new listener on each bind ties the row to the ID of the item it shows now.
        vi.setOnClickListener(new ArticleClickListener(item.id));
        return vi;
    }

    /**
     * Opens the page of the article with the given detay ID.
     */
    class ArticleClickListener implements OnClickListener {
        private final String articleId;

        ArticleClickListener(String articleId) {
            this.articleId = articleId;
        }

        public void onClick(View v) {
            kanun_maddesi.open(activity, articleId);
        }
    }
}
