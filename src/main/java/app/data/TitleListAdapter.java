/*
 * Adapter for MevzuatItem rows showing the title, a 1-based row number, the gazette date and
 * number, and an update date when one applies. Tapping a row opens kanun_listeDetay or BelgeGoster
 * depending on the item's documentType. The item is read by position from the hosting
 * Ilgili_MevzuatDetay activity's items list. An empty list yields one hidden placeholder row.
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

import com.belnozo.nevramevzuatttk.BelgeGoster;
import com.belnozo.nevramevzuatttk.Ilgili_MevzuatDetay;
import com.belnozo.nevramevzuatttk.R;
import com.belnozo.nevramevzuatttk.kanun_listeDetay;

import java.util.ArrayList;

public class TitleListAdapter extends BaseAdapter implements OnClickListener
{
	private Activity activity;
	private ArrayList items;
	private LayoutInflater inflater = null;
	MevzuatItem currentItem = null;

    public TitleListAdapter(Activity a, ArrayList items, Resources resources) 
    {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns 1 for an empty list so that one placeholder row is drawn.
     */
    public int getCount() {
        if (items.size() <= 0)
            return 1;        
        return items.size();
        }

    public Object getItem(int position) {
        return position;
    }
        public long getItemId(int position) {
        return position;
    }

    public static class TitleViewHolder {
    	public TextView bodyText;
    	public TextView titleText;
    	public TextView dateText;
    	public TextView numberText;
    	public TextView updateDateText;
        }

    public View getView(int position, View convertView, ViewGroup parent)
        {
        View vi = convertView;
        final TitleViewHolder holder;

        if(convertView==null)
        {
        vi = inflater.inflate(R.layout.kanun_baslik_satiri, null);
        holder = new TitleViewHolder();

        holder.bodyText = vi.findViewById(R.id.txtkanun);
        holder.titleText = vi.findViewById(R.id.txtBaslik);
        holder.dateText = vi.findViewById(R.id.txtrgTarihi);
        holder.numberText = vi.findViewById(R.id.txtRgNo);
	holder.updateDateText = vi.findViewById(R.id.txtGuncellenmeTarihi);

        vi.setTag(holder);
        } else {
        holder = (TitleViewHolder) vi.getTag();
            }

        if (items.size() <= 0) {
            holder.bodyText.setText("Kay\u0131t bulunamad\u0131");
            vi.setVisibility(View.INVISIBLE);
        } else {
	    // A recycled row may have been hidden as the empty placeholder, so visibility is restored
	    // before the row is filled.
	    vi.setVisibility(View.VISIBLE);
	    currentItem = (MevzuatItem) items.get(position);

	    holder.bodyText.setText(currentItem.title);
	    // Shows the 1-based position, so the first row reads 1.
	    holder.titleText.setText(String.valueOf(position + 1));
	    holder.dateText.setText("R.G Tarihi : " + currentItem.gazetteDate + "     ");
	    holder.numberText.setText("R.G No : " + currentItem.gazetteNumber);

	    // the update date is shown only when it differs from the gazette date
	    if (!currentItem.updateDate.trim().equals(currentItem.gazetteDate.trim()) && currentItem.updateDate.trim().length() > 0) {
		// Reached only when the trimmed update date is non-empty and differs from the trimmed
		// gazette date; both fields must be non-null for the trims to run.
		holder.updateDateText.setText("G\u00fcncellenme Tarihi : " + currentItem.updateDate);
		holder.updateDateText.setVisibility(View.VISIBLE);
	    } else {
		// Gone rather than invisible, so rows without an update date take no extra space; a
		// recycled row is reset here as well.
		holder.updateDateText.setVisibility(View.GONE);
	    }

	    // A new listener per bind captures this row's position and replaces any listener from the
	    // view's earlier use.
	    vi.setOnClickListener(new TitleClickListener(position));
        }
        return vi;
        }
  
    public void onClick(View v) {
	Log.v("CustomAdapter", "=====Row button clicked");
        }

    class TitleClickListener implements OnClickListener 
    {
        int position;

        TitleClickListener(int pos) {
        position = pos;
        }

        /**
         * Type 0 sends pParentID "0", an empty pBul and the legislationId to kanun_listeDetay.
         * Type 2 sends zeroed pMevzuatID and pEkID with the fileName to BelgeGoster. Any other
         * number does nothing, and a non-numeric documentType makes parseInt throw.
         */
        public void onClick(View v) {
        	// The activity must be an Ilgili_MevzuatDetay whose items match this adapter's list by
        	// position.
        	Ilgili_MevzuatDetay titlesActivity = (Ilgili_MevzuatDetay) activity;
        	MevzuatItem listItem = titlesActivity.items.get(position);
                Bundle b = new Bundle();
            	if (Integer.parseInt(listItem.documentType) == 0) {
                        b.putString("pParentID", "0");
                        b.putString("pBul", "");
                        b.putString("pMevzuatID", listItem.legislationId);
                	Intent intent = new Intent();
        		intent.putExtras(b);
        		intent.setClass(titlesActivity, kanun_listeDetay.class);
        		titlesActivity.startActivity(intent);
        	}
            	if (Integer.parseInt(listItem.documentType) == 2) {
                        b.putString("pMevzuatID", "0");
                        b.putString("pEkID", "0");
                        b.putString("pDosyaAdi", listItem.fileName);
                	Intent intent = new Intent();
        		intent.putExtras(b);
        		intent.setClass(titlesActivity.getApplicationContext(), BelgeGoster.class);
        		titlesActivity.startActivity(intent);
        	}
        }
    }
}
