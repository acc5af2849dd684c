/*
 * Backs a spinner of trade-type choices with two list references: allDataList is the full set, and
 * tradeListSpinnerList is what the spinner shows. getCount, getItem and getView read only the
 * shown list. sortList narrows the shown list from the full set by a one-letter code, or restores
 * it with "A". addItems points both fields at the same new list.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.view.adapater.Item.TradeListSpinnerItem;
import io.pririvik.app.android.view.adapater.contract.TradeListSpinnerAdapterContractor;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TradeListSpinnerAdapter extends BaseAdapter implements TradeListSpinnerAdapterContractor.Model {


    private Context context;
    private List<TradeListSpinnerItem> tradeListSpinnerList;
    /**
     * After the constructor or addItems, this and tradeListSpinnerList are the same list object
     * until sortList assigns a filtered one.
     */
    private List<TradeListSpinnerItem> allDataList;

    public TradeListSpinnerAdapter(List<TradeListSpinnerItem> aList, Context aContext) {
        this.tradeListSpinnerList = aList;
        this.context = aContext;
        this.allDataList = aList;
    }
    @Override
    public int getCount() {
        return tradeListSpinnerList.size();
    }

    @Override
    public void addItems(List<TradeListSpinnerItem> aAddList) {
        this.tradeListSpinnerList = aAddList;
        this.allDataList = aAddList;
        notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void updateItem(TradeListSpinnerItem aTradeListSpinnerItem) {

    }

    @Override
    public TradeListSpinnerItem getItem(int position) {
        return tradeListSpinnerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the spinner has no view to recycle; a reused view just gets its text
        // replaced.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_trade_list_spinner, parent, false);
        }
        String tradeType = tradeListSpinnerList.get(position).getTradeTypeName();
        ((TextView) convertView.findViewById(R.id.item_trade_list_spinner_type_txt)).setText(tradeType);
        return convertView;
    }

    @Override
    public void setListener(OnItemClickListener listener) {

    }

    @Override
    public void sortList(String aTradeType) {
        // A null or empty code keeps the current selection as it is.
        if (TextUtils.isEmpty(aTradeType)) {
            return;
        }
        Func1<TradeListSpinnerItem, Boolean> f = null;

        if ("A".equals(aTradeType)) {
            //전체 셋팅
            tradeListSpinnerList = allDataList;
            //뷰 변경
            notifyAdapter();
            return;
        } else if ("B".equals(aTradeType) ||
                "S".equals(aTradeType)) {

            // "B" and "S" both keep items whose trade type contains an underscore, and "I" and "O"
            // both keep those without one, so the two codes of each pair give the same list.
            f = listItem -> listItem.getTradeType().contains("_");
        } else if ("I".equals(aTradeType) ||
                "O".equals(aTradeType)) {
            f = listItem -> !listItem.getTradeType().contains("_");
        }
        // Observable.from over a list runs synchronously on subscribe, since no scheduler is set,
        // so the shown list is replaced before sortList returns. toList builds a new list, so
        // allDataList is left unchanged.
        Observable.from(allDataList)
                .filter(f)
                .toList()
                .subscribe(arg -> {
                    tradeListSpinnerList = arg;
                    notifyAdapter();
                });
    }
}
