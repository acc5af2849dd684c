/*
 * Spinner adapter that fills each dropdown row with two texts from a SendSpinnerItem. Rows are
 * inflated once and reused through convertView. addItems swaps in a new list and refreshes the
 * spinner.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.Item.SendSpinnerItem;

import java.util.List;

public class SendSpinnerAdapter extends BaseAdapter {


    private List<SendSpinnerItem> itemList;
    private Context context;


    public SendSpinnerAdapter( List<SendSpinnerItem> itemList, Context context) {

        this.itemList = itemList;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the spinner shows nothing.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when there is no recycled one; both TextViews are looked up
        // again on each call.
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_send_spinner, parent, false);
        }
        TextView spdNumTxt = (TextView)convertView.findViewById(R.id.item_send_spinner_spd_num_txt);
        TextView spdNumKoreaTxt = (TextView)convertView.findViewById(R.id.item_send_spinner_spd_num_korea_txt);
        spdNumTxt.setText(itemList.get(position).getSpdNum());
        spdNumKoreaTxt.setText(itemList.get(position).getNumToTxt());

        return convertView;
    }



    /**
     * The cast is unchecked, so a list of another element type is accepted here and fails with
     * ClassCastException only when getView reads an element. A null list is ignored and the
     * current items are kept.
     */
    public <T> void addItems(List<T> list) {
        if(list != null) {
            this.itemList = (List<SendSpinnerItem>) list;
            notifyDataSetChanged();
        }
    }

}
