/*
 * Lists profit/loss summaries in a RecyclerView. onBindViewHolder colours each row by the sign of
 * its profit amount, shows the symbol with underscores replaced by slashes, and formats the
 * amounts and rate through ConverterService. A tap on a row passes the item's symbol to the
 * listener. addItems replaces the list and redraws it; updateItem does nothing.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.http.item.ProfitLossListItem;
import io.pririvik.app.android.view.adapater.contract.ProfitLossAdapterContractor;
import io.pririvik.app.android.view.adapater.holder.ProfitLossViewHolder;

import java.util.Collections;
import java.util.List;

public class ProfitLossAdapter extends RecyclerView.Adapter<ProfitLossViewHolder> implements ProfitLossAdapterContractor.Model {

    private List<ProfitLossListItem> profitLossList;
    private Context context;
    private OnItemClickListener listener;


    public ProfitLossAdapter(List<ProfitLossListItem> profitLossList, Context context) {
        this.profitLossList = profitLossList;
        this.context = context;
    }

    @Override
    public ProfitLossViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profit_loss2, parent, false);
        return new ProfitLossViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfitLossViewHolder holder, int position) {

        // An empty or null profit amount is shown and coloured as "0".
        String profitAmt;
        if(TextUtils.isEmpty(profitLossList.get(position).getProfitAmt())){
            profitAmt = "0";
        } else {
            profitAmt = profitLossList.get(position).getProfitAmt();
        }
        String buyAmt = profitLossList.get(position).getBuyAmt();
        String sellAmt = profitLossList.get(position).getSellAmt();
        String rate = profitLossList.get(position).getRate();
        String instCd = profitLossList.get(position).getSymbol();

        // Replaces every underscore, e.g. "X_Y" becomes "X/Y"; only the displayed text changes.
        if(instCd.contains("_")){
            instCd = instCd.replace("_", "/");
        }


        // A non-numeric profitAmt makes parseDouble throw NumberFormatException here.
        Double aDouble = Double.parseDouble(profitAmt);

        // A positive value uses the up colour, a negative one the down colour and zero black, for
        // both the rate and the P/L text; "NaN" matches none and leaves the colours as they are.
        if(aDouble > 0){
            holder.profitRateTxt.setTextColor(ContextCompat.getColor(context, R.color.base_up_color));
            holder.tradePlTxt.setTextColor(ContextCompat.getColor(context, R.color.base_up_color));
        }
        else if(aDouble < 0){
            holder.profitRateTxt.setTextColor(ContextCompat.getColor(context, R.color.base_down_color));
            holder.tradePlTxt.setTextColor(ContextCompat.getColor(context, R.color.base_down_color));
        }

        else if( aDouble == 0 ){
            holder.profitRateTxt.setTextColor(ContextCompat.getColor(context, R.color.base_black_color));
            holder.tradePlTxt.setTextColor(ContextCompat.getColor(context, R.color.base_black_color));
        }



        holder.symbolTxt.setText(instCd);
        holder.bidPriceTxt.setText(ConverterService.addComma(buyAmt));
        holder.askPriceTxt.setText(ConverterService.addComma(sellAmt));
        holder.tradePlTxt.setText(ConverterService.addComma(profitAmt));
        holder.profitRateTxt.setText(ConverterService.addPercent(rate));
        // The click sends an immutable single-entry map whose key is "date" and whose value is the
        // raw symbol, underscores included.
        String symbol = profitLossList.get(position).getSymbol();
        holder.itemView.setOnClickListener(view -> listener.onItemClicked(Collections.singletonMap("date", symbol)));


    }

    @Override
    public int getItemCount() {
        return profitLossList.size();
    }

    /**
     * Adopts the given list by reference and redraws every row.
     */
    @Override
    public void addItems(List<ProfitLossListItem> profitLossList) {
         this.profitLossList = profitLossList;
         notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException when the position is out of range.
     */
    @Override
    public ProfitLossListItem getItem(int postion) {
        return profitLossList.get(postion);
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Intentionally empty: no single-item update is made.
     */
    @Override
    public void updateItem(ProfitLossListItem item) {

    }

}
