/*
 * Adapter that shows a list of MevzuatType rows, each with its name and the name's first letter,
 * and opens Ilgili_MevzuatDetay for the tapped type. An empty list still reports one row, which
 * getView fills with a fixed message and hides. Clicks look items up by position in the hosting
 * Ilgili_Mevzuat activity's own items list.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnozo.nevramevzuatttk.Ilgili_Mevzuat;
import com.belnozo.nevramevzuatttk.Ilgili_MevzuatDetay;
import com.belnozo.nevramevzuatttk.R;

import java.util.ArrayList;

public class LawListAdapter extends BaseAdapter implements OnClickListener
{
	private Activity activity;
	private ArrayList items;
	/**
	 * Static, so all instances share one inflater, and each constructor replaces it with the one
	 * from its own activity.
	 */
	private static LayoutInflater inflater = null;
	MevzuatType currentItem = null;

    public LawListAdapter(Activity a, ArrayList items, Resources resources) 
    {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // An empty list reports one row so that getView can draw the placeholder instead of
        // showing nothing.
        if (items.size() <= 0)
            return 1;        
        return items.size();
        }

    /**
     * Returns the position itself, not the MevzuatType at it.
     */
    public Object getItem(int position) {
        return position;
    }
        public long getItemId(int position) {
        return position;
    }

    public static class LawViewHolder {
    	public TextView bodyText;
    	public TextView titleText;
        }

    public View getView(int position, View convertView, ViewGroup parent)
        {
        View vi = convertView;
        final LawViewHolder holder;

        if(convertView==null)
        {
        vi = inflater.inflate(R.layout.kanunlar_satiri, null);
        holder = new LawViewHolder();

        holder.bodyText = vi.findViewById(R.id.txtkanun);
        holder.titleText = vi.findViewById(R.id.txtBaslik);

        vi.setTag(holder);
        } else {
        holder = (LawViewHolder) vi.getTag();
            }

        if (items.size() <= 0) {
            holder.bodyText.setText("Kay\ufffdt bulunamad\ufffd");
            vi.setVisibility(View.INVISIBLE);
        } else {
	    currentItem = (MevzuatType) items.get(position);

	    holder.bodyText.setText(currentItem.name);
	    // The first character is uppercased as the row's initial; a name of length zero makes
	    // substring(0, 1) throw.
	    holder.titleText.setText(currentItem.name.substring(0, 1).toUpperCase());
	    vi.setOnClickListener(new LawClickListener(position));
        }
        return vi;
        }

    public void onClick(View v) {
	Log.v("CustomAdapter", "=====Row button clicked");
        }

    class LawClickListener implements OnClickListener 
    {
        int position;

        LawClickListener(int pos) {
        position = pos;
        }

        public void onClick(View v) {
        	// The activity must be an Ilgili_Mevzuat whose items list matches this adapter's list
        	// by position; the chosen type's typeId goes along as pMevzuatTuru.
        	Ilgili_Mevzuat typesActivity = (Ilgili_Mevzuat) activity;
        	MevzuatType listItem = typesActivity.items.get(position);
        	Bundle b = new Bundle();
                b.putString("pMevzuatTuru", listItem.typeId);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(typesActivity, Ilgili_MevzuatDetay.class);
                typesActivity.startActivity(intent);
        }
    }
}
