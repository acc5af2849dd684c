/*
 * Supplies the spinner rows for choosing an alarm type, each showing the name its item's AlarmType
 * resolves through the context. addItems replaces the backing list and notifies the spinner.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.Item.AlarmListSpinnerItem;
import io.pririvik.app.android.view.adapater.contract.AlarmListSpinnerAdapterContract;

import java.util.List;

public class AlarmListSpinnerAdapter extends BaseAdapter implements AlarmListSpinnerAdapterContract.Model<AlarmListSpinnerItem> {

    private List<AlarmListSpinnerItem> list;
    private Context context;

    public AlarmListSpinnerAdapter(List<AlarmListSpinnerItem> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public void addItems(List<AlarmListSpinnerItem> list) {
        // A null list is ignored, so the previous items stay.
        if(list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public AlarmListSpinnerItem getItem(int i) {
        if(list == null) return null;
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; callers must use the position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is given; otherwise the old row is reused and only
        // its text is replaced.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_alarm_list_spinner, viewGroup, false);
        }

        // Unlike getCount, this reads list without a null check, so it relies on a non-null list.
        String type = list.get(i).getAlarmType().getAlarmName(context);

        TextView typeTxt = (TextView) view.findViewById(R.id.item_alarm_list_spinner_alarm_type_txt);
        typeTxt.setText(type);

        return view;
    }
}
