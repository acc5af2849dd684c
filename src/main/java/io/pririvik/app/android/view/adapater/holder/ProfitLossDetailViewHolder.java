/*
 * Caches the eleven texts of one profit-and-loss detail row: date, symbol, buy and sell
 * quantities, average buy and sell prices, trade P/L, fee, profit, balance and profit rate. Each
 * is found once in the constructor, so binding a detail record only needs to set text.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class ProfitLossDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView date;
    public TextView symbol;
    public TextView buyQty;
    public TextView sellQty;
    public TextView avgBuyPrc;
    public TextView avgSellPrc;
    public TextView tradePl;
    public TextView tradeFee;
    public TextView profit;
    public TextView balance;
    public TextView profitRate;

    /**
     * All these ids must exist in the inflated detail layout. Otherwise the matching field is null
     * and the first setText on it throws NullPointerException.
     */
    public ProfitLossDetailViewHolder(View v) {
        super(v);
        date = (TextView)v.findViewById(R.id.item_profit_detail_date_txt);
        symbol = (TextView)v.findViewById(R.id.item_profit_detail_symbol_txt);
        buyQty = (TextView)v.findViewById(R.id.item_profit_detail_buy_qty_txt);
        sellQty = (TextView)v.findViewById(R.id.item_profit_detail_sell_qty_txt);
        avgBuyPrc = (TextView)v.findViewById(R.id.item_profit_detail_buy_avg_prc_txt);
        avgSellPrc = (TextView)v.findViewById(R.id.item_profit_detail_sell_avg_prc_txt);
        tradePl = (TextView)v.findViewById(R.id.item_profit_detail_trade_pl_txt);
        tradeFee = (TextView)v.findViewById(R.id.item_profit_detail_trade_fee_txt);
        profit = (TextView)v.findViewById(R.id.item_profit_detail_profit_txt);
        balance = (TextView)v.findViewById(R.id.item_profit_detail_balance_txt);
        profitRate = (TextView)v.findViewById(R.id.item_profit_detail_profit_rate_txt);
    }

}
