/*
 * Adapter for UpdateItem rows showing the title, row number, update date and update number, plus a
 * pending note for updates still waiting. Only rows whose status parses to 1 get a click listener.
 * A click reads the item by position from the hosting Guncellemeler activity's items list. It
 * opens search results when the update has legislation, otherwise rulings. An empty list yields
 * one hidden placeholder row.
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

import com.belnozo.nevramevzuatttk.AramaSonucuListesi;
import com.belnozo.nevramevzuatttk.Guncellemeler;
import com.belnozo.nevramevzuatttk.R;
import com.belnozo.nevramevzuatttk.ictihatlar;

import java.util.ArrayList;

public class UpdateListAdapter extends BaseAdapter implements OnClickListener {

    private Activity activity;
    private ArrayList items;
    /**
     * Taken from the activity in the constructor; the separate context argument is not stored.
     */
    private LayoutInflater inflater = null;
    UpdateItem currentItem = null;

    public UpdateListAdapter(Activity a, Context context, ArrayList items, Resources resources) {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // An empty list reports one row so getView can draw the placeholder.
        if (items.size() <= 0) {
            return 1;
        }
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class UpdateViewHolder {
        public TextView lawText;
        public TextView titleText;
        public TextView dateText;
        public TextView numberText;
        public TextView updateLabel;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            UpdateViewHolder holder;
            if(convertView == null){
                vi = inflater.inflate(R.layout.guncelleme_satiri, null);
                holder = new UpdateViewHolder();
                holder.lawText = vi.findViewById(R.id.txtkanun);
                holder.titleText = vi.findViewById(R.id.txtBaslik);
                holder.dateText = vi.findViewById(R.id.txtrgTarihi);
                holder.numberText = vi.findViewById(R.id.txtRgNo);
                holder.updateLabel = vi.findViewById(R.id.lblGuncelle);
                vi.setTag(holder);
            }
            else {
                holder = (UpdateViewHolder) vi.getTag();
            }
            if (items.size() <= 0) {
                holder.lawText.setText("Kay\u0131t bulunamad\u0131");
                vi.setVisibility(View.INVISIBLE);
            } else {
                // Restores visibility on a recycled view that was hidden as the empty placeholder.
                vi.setVisibility(View.VISIBLE);
                currentItem = (UpdateItem) items.get(position);
                holder.lawText.setText(currentItem.title);
                holder.titleText.setText(String.valueOf(position + 1));
                holder.dateText.setText("G\u00fcncelleme Tarihi : " + currentItem.updateDate.trim() + "     ");
                // This label test uses contains, while the click test below parses the number, so
                // a status of "11" reads as applied here yet gets no click listener.
                if (currentItem.status.contains("1")) {
                    holder.numberText.setText("G\u00fcnc.No : " + currentItem.updateNumber);
                } else {
                    holder.numberText.setText("G\u00fcnc.No : " + currentItem.updateNumber + "\n(G\u00fcncelleme Bekliyor)");
                }

                // only applied updates can be opened
                if (Integer.parseInt(currentItem.status) == 1) {
                    vi.setOnClickListener(new UpdateClickListener(position));
                } else {
                    // Clearing is needed because a recycled row may still carry a listener from an
                    // applied update.
                    vi.setOnClickListener(null);
                }
            }
            return vi;
    }

    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked");
    }

    class UpdateClickListener implements OnClickListener {

        int position;

        UpdateClickListener(int pos) {
            position = pos;
        }

        /**
         * Legislation takes precedence. When legislationCount is above 0, it opens
         * AramaSonucuListesi with empty search fields, both search flags "0" and pGuncellemeNo.
         * Otherwise a positive rulingCount opens ictihatlar with an empty pKavram and the same
         * update number. When both counts are 0, nothing opens.
         */
        public void onClick(View v) {
            // The activity must be a Guncellemeler whose items match this adapter's list by
            // position.
            Guncellemeler updatesActivity = (Guncellemeler)activity;
            UpdateItem listItem = updatesActivity.items.get(position);
            // Both counts are stored as strings; a non-numeric value makes parseInt throw.
            if (Integer.parseInt(listItem.legislationCount) > 0) {
                Bundle b = new Bundle();
                b.putString("pBul", "");
                b.putString("pMevzuatTuru", "");
                b.putString("pMevzuatID", "");
                b.putString("pBasliktaAra", "0");
                b.putString("pDetaydaAra", "0");
                b.putString("pGuncellemeNo", listItem.updateNumber);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(updatesActivity, AramaSonucuListesi.class);
                updatesActivity.startActivity(intent);
            } else if (Integer.parseInt(listItem.rulingCount) > 0) {
                Bundle b = new Bundle();
                b.putString("pKavram", "");
                b.putString("pGuncellemeNo", listItem.updateNumber);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(updatesActivity, ictihatlar.class);
                updatesActivity.startActivity(intent);
            }
        }

    }

}
