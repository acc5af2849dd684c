/*
 * Binds one market row on the dashboard and turns a tap on it into navigation. The constructor
 * caches the coin image and the price, volume, rate, name, KRW price and symbol texts, and an
 * adapter fills them. The adapter then calls one of the two onClick methods to put a listener on
 * the whole row. The four-argument form writes the chosen symbol, symbol name and market into the
 * GlobalApplication singleton before it starts TradeActivty, so the shared selection is already
 * set when that screen opens.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.TradeActivty;
import io.pririvik.app.android.view.TradeGraphActivity;
import io.pririvik.app.android.view.adapater.contract.BaseAdapterContract;

public class DashBoardTradeMarketViewHolder extends RecyclerView.ViewHolder implements BaseAdapterContract.View {
    public ImageView coinImg;
    public TextView lastPriceTxt;
    public AppCompatTextView totalVolumeTxt;
    public TextView updnRate;
    public TextView coinNameTxt;
    public TextView krwPriceTxt;
    public TextView symbolTxt;
    public TextView rateKrwTxt;
    private Context context;

    public DashBoardTradeMarketViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        coinImg = v.findViewById(R.id.item_trade_market_coin_name_img);
        totalVolumeTxt = (AppCompatTextView) v.findViewById(R.id.item_trade_market_total_volume_txt);
        lastPriceTxt = (TextView) v.findViewById(R.id.item_trade_market_last_price_txt);
        updnRate = (TextView) v.findViewById(R.id.item_trade_market_rate_txt);
        coinNameTxt = (TextView) v.findViewById(R.id.item_trade_market_coin_name_txt);
        krwPriceTxt = (TextView) v.findViewById(R.id.trade_market_item_krw_price_txt);
        symbolTxt = (TextView) v.findViewById(R.id.item_trade_market_coin_symbol_txt);
        rateKrwTxt = v.findViewById(R.id.item_trade_market_rate_krw_txt);
    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void onClick(final int position) {
        // This replaces any listener already on the row, and a tap opens TradeGraphActivity with
        // an intent that carries no extras.
        itemView.setOnClickListener(view -> this.context.startActivity(new Intent(this.context, TradeGraphActivity.class)));
    }

    /**
     * Both overloads set the listener on the same itemView, so whichever one runs last for a bound
     * row decides what a tap does.
     */
    public void onClick(final int position, String symbol, String market, String symbolName) {
        itemView.setOnClickListener(view -> {
            // A row with a null symbol or market does nothing when tapped, while a null symbolName
            // is still stored.
            if (symbol == null || market == null) {
                return;
            }
            GlobalApplication.getInstance().setSymbol(symbol);
            GlobalApplication.getInstance().setSymbolName(symbolName);
            GlobalApplication.getInstance().setMarket(market);
            LogService.d("symbol : " + symbol + " market  :" + market);
            // With SINGLE_TOP, if TradeActivty is already at the top of the stack it is reused
            // rather than a second copy being pushed.
            this.context.startActivity(new Intent(this.context, TradeActivty.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
    }
}
