/*
 * Backs a spinner that shows a symbol image, name and last price for each entry of itemList. A
 * second list, itemDataList, is never displayed and serves only getSymbolLastPrice lookups.
 * addItems replaces the displayed list and refreshes it, while addDataItems replaces only the
 * lookup list. Both price getters fall back to "0".
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.ExchangeSpinnerItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ExchangeSpinnerAdapter extends BaseAdapter  {
    private List<ExchangeSpinnerItem> itemList;
    /**
     * Starts as an empty list, so a lookup before addDataItems simply finds nothing.
     */
    private List<ExchangeSpinnerItem> itemDataList;
    private Context context;

    public ExchangeSpinnerAdapter(List<ExchangeSpinnerItem> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
        itemDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row view is reused as is; a layout is inflated only when none is passed in.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_exchange_spinner, parent, false);
        }

        TextView symbolName    = convertView.findViewById(R.id.item_spinner_symbol_name_txt);
        TextView symbolTradingPrice = convertView.findViewById(R.id.item_spinner_last_price_txt);
        String symbol          = itemList.get(position).getSymbol();

        ImageView spinnerImg = convertView.findViewById(R.id.spinner_img);
        // The image view is handed over inside a WeakReference.
        ConverterService.setSymbolImgSrc(context,new WeakReference<>(spinnerImg),symbol);
        symbolName.setText(itemList.get(position).getSymbolName());
        symbolTradingPrice.setText(itemList.get(position).getLastPrice());


        return convertView;
    }


    /**
     * The unchecked cast is not checked at runtime because of erasure, so a list of another type
     * fails only when an element is read. A null list is ignored and the current entries stay.
     */
    public <T> void addItems(List<T> list) {
        if( list == null ) return;
        this.itemList = (List<ExchangeSpinnerItem>) list;
        notifyDataSetChanged();
    }

    /**
     * Unlike addItems, this accepts null, which makes getSymbolLastPrice return "0". There is no
     * refresh because this list is not displayed.
     */
    public <T> void addDataItems(List<T> list){
        this.itemDataList = (List<ExchangeSpinnerItem>) list;
    }

    /**
     * Returns the displayed price after ConverterService.deleteComma, or "0" when no list is set.
     */
    public String getLastPrice(int position){
        if( itemList != null){
            return ConverterService.deleteComma(itemList.get(position).getLastPrice());
        }
        return "0";
    }

    /**
     * Linear scan that returns the first entry whose symbol matches. A null symbol raises a
     * NullPointerException, which is logged, and the result is "0".
     */
    public String getSymbolLastPrice(String symbol){
        try{
            if( itemDataList != null ){
                for( ExchangeSpinnerItem item : itemDataList){
                    if( symbol.equals(item.getSymbol()) ){
                        return item.getLastPrice();
                    }
                }
            }
        }catch (NullPointerException npe){
            LogService.e(npe.getMessage());
        }
        return "0";
    }
}
