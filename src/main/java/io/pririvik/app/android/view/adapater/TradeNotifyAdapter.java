/*
 * Shows a list of notification prices for trading, each row with a currency label and a close
 * button that removes that row. Items arrive either through addItems, which replaces the whole
 * list, or through updateItem, which appends one item unless its price is already listed. Every
 * change ends in notifyAdapter, which redraws all rows with notifyDataSetChanged. The currency
 * label comes from the application-wide symbol each time a row is bound.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.Item.TradeNotifyItem;
import io.pririvik.app.android.view.adapater.contract.TradeNotifyAdapterContract;
import io.pririvik.app.android.view.adapater.holder.TradeNotifyViewHolder;

import java.util.List;

public class TradeNotifyAdapter extends RecyclerView.Adapter<TradeNotifyViewHolder> implements TradeNotifyAdapterContract.Model<TradeNotifyItem>,TradeNotifyAdapterContract.View{


    /**
     * Held by reference, not copied. addItems swaps it out, while updateItem, clearItems and the
     * close button change it in place, so the caller's list changes as well.
     */
    List<TradeNotifyItem> list;

    Context context;

    public TradeNotifyAdapter(List<TradeNotifyItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TradeNotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_notify,parent,false);
        TradeNotifyViewHolder tradeHolder = new TradeNotifyViewHolder(view);

        return tradeHolder;
    }

    @Override
    public void onBindViewHolder(TradeNotifyViewHolder holder, final int position) {

        // Read again on every bind, so a change of the global symbol shows on the next redraw.
        final String symbol = GlobalApplication.getInstance().getSymbol();
        String price = list.get(position).getPrice();

        // KRW is the default suffix. A symbol with a slash uses the part after it instead: symbol
        // "BTC/ETH" with price "0.05" gives "0.05 ETH". Only index 1 is used, so "A/B/C" gives
        // "B".
        String priceCurrency = price + " KRW";

        if(symbol.contains("/")){
            priceCurrency = price + " " + symbol.split("/")[1];
        }

        holder.priceTxt.setText(priceCurrency);

        // The position is captured at bind time. The hasNext check only stops a removal from an
        // empty list, and the full redraw afterwards rebinds the remaining rows with fresh
        // positions.
        holder.closeBtn.setOnClickListener((view)->{
            if(list.iterator().hasNext()){
                list.remove(position);
                notifyAdapter();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void addItems(List<TradeNotifyItem> list) {
            // A null argument is ignored, and the current list stays.
            if(list != null){
                this.list = list;
                notifyAdapter();
            }
    }

    @Override
    public void clearItems() {
        if(list != null){
            list.clear();
            notifyAdapter();
        }
    }

    @Override
    public TradeNotifyItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getListCount() {
        return list.size();
    }

    @Override
    public void updateItem(TradeNotifyItem updateItem) {
        // An empty list takes the item with no duplicate check. Otherwise prices are compared as
        // exact strings, so "100" and "100.0" count as different. On a match a toast is shown and
        // nothing is added.
        if(list.size()== 0){
            list.add(updateItem);
            notifyAdapter();
        }else{
            for(int i =0 ; i <list.size();i++ ){
               if( list.get(i).getPrice().equals(updateItem.getPrice())){
                   Toast.makeText(context , context.getString(R.string.alert_duplicate),Toast.LENGTH_SHORT).show();
                   return;
               }
            }
            list.add(updateItem);
            notifyAdapter();
        }
    }

    @Override
    public void notifyAdapter() {
        this.notifyDataSetChanged();
    }
}
