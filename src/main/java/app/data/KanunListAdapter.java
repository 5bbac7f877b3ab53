/*
 * ListView adapter for the kanun_liste tree: each KanunItem is drawn with its title, plain-text
 * description and favourite marker, and TreeClickListener decides what a tap does. An article
 * opens its page in kanun_maddesi. A heading starts another kanun_liste one level down, passing
 * the heading's ID as pParentID and the activity's mevzuatId as pMevzuatID. The tree is walked by
 * stacking these screens.
 */
package app.data;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnozo.nevramevzuatttk.R;
import com.belnozo.nevramevzuatttk.kanun_liste;
import com.belnozo.nevramevzuatttk.kanun_maddesi;

import java.util.ArrayList;

/**
 * Adapter for the tree view: a heading row opens the next level, an article row (MaddeNo above 0
 * or GeciciMadde 1) opens the article's page.
 */
public class KanunListAdapter extends BaseAdapter {

    private final kanun_liste activity;
    private final ArrayList<KanunItem> items;
    private final LayoutInflater inflater;

    public KanunListAdapter(kanun_liste a, ArrayList<KanunItem> items, Resources resources) {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(kanun_liste.LAYOUT_INFLATER_SERVICE);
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
        // A recycled row gets all three fields and a fresh listener, so nothing of the earlier
        // item stays.
        View vi = convertView != null ? convertView : inflater.inflate(R.layout.kanun_madde_satiri, parent, false);
        KanunItem item = items.get(position);
        ((TextView) vi.findViewById(R.id.txtBaslik)).setText(item.title);
        ((TextView) vi.findViewById(R.id.txtkanun)).setText(item.desc);
        vi.findViewById(R.id.txtFavori).setVisibility(item.isFavorite == 1 ? View.VISIBLE : View.GONE);
        vi.setOnClickListener(new TreeClickListener(item));
        return vi;
    }

    class TreeClickListener implements OnClickListener {
        private final KanunItem item;

        TreeClickListener(KanunItem item) {
            this.item = item;
        }

        public void onClick(View v) {
            // articleNo is parsed as an integer, so it must hold a number. Example: articleNo "0"
            // with temporary "1" is an article, while "0" with "0" is a heading.
            boolean isArticle = Integer.parseInt(item.articleNo) > 0 || "1".equals(item.temporary);
            if (isArticle) {
                kanun_maddesi.open(activity, item.id);
                return;
            }
            // The child screen gets the same legislation, with this row as its parent.
            Bundle b = new Bundle();
            b.putString("pParentID", item.id);
            b.putString("pMevzuatID", String.valueOf(activity.mevzuatId));
            Intent intent = new Intent(activity, kanun_liste.class);
            intent.putExtras(b);
            activity.startActivity(intent);
        }
    }
}
