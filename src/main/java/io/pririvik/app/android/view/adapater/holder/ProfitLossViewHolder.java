/*
 * Holds the symbol, average bid and ask prices, trade P/L and profit-rate texts of one
 * profit-and-loss summary row, found once per inflated row for the adapter to bind.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class ProfitLossViewHolder extends RecyclerView.ViewHolder {

    public TextView symbolTxt;
    public TextView bidPriceTxt;
    public TextView askPriceTxt;
    public TextView tradePlTxt;
    public TextView profitRateTxt;
    public ConstraintLayout layout;
    public ProfitLossViewHolder(View v) {
        super(v);
        symbolTxt= (TextView)v.findViewById(R.id.item_profit_loss_symbol_txt);
        bidPriceTxt = (TextView)v.findViewById(R.id.item_profit_loss_avg_bid_price_txt);
        askPriceTxt = (TextView)v.findViewById(R.id.item_profit_loss_avg_ask_price_txt);
        // These two lookups drop the cast and rely on the generic findViewById inferring TextView
        // from the field.
        tradePlTxt = v.findViewById(R.id.item_profit_loss_trade_pl_txt);
        profitRateTxt = v.findViewById(R.id.item_profit_loss_rate_txt);
    }

}
