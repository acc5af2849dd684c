/*
 * Caches the views of one row in the trade screen's list: the coin quantity, last price, KRW price
 * and no-trade count texts, plus three linear layouts for the background, the change area and the
 * row itself. The context given at construction is stored in a package-visible field next to them.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class TradeActHolder extends RecyclerView.ViewHolder {
    public TextView coinTxt;
    Context context;
    public TextView lastPriceTxt;
    public TextView noTradeTxt;
    public LinearLayout backLayout;
    public LinearLayout changeLayout;
    public TextView krwPriceTxt;
    public LinearLayout layout;

    /**
     * The lookups run once, so an adapter that restyles backLayout or changeLayout on each bind
     * works on these cached references.
     */
    public TradeActHolder(View v, Context context) {
        super(v);
        this.context = context;
        coinTxt = (TextView) v.findViewById(R.id.trade_item_coin_qty_txt);
        lastPriceTxt = (TextView) v.findViewById(R.id.trade_item_last_price_txt);
        noTradeTxt = (TextView) v.findViewById(R.id.trade_item_no_trade_count);
        backLayout = (LinearLayout) v.findViewById(R.id.trade_item_back_layout);
        changeLayout = (LinearLayout) v.findViewById(R.id.trade_item_change_layout);
        krwPriceTxt = (TextView) v.findViewById(R.id.trade_item_krw_price_txt);
        layout = (LinearLayout) v.findViewById(R.id.trade_item_layout);
    }
}
