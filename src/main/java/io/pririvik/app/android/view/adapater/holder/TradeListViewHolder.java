/*
 * Caches the views of one order-history row. These are the symbol and its image, the transaction
 * type, order time and quantity, the order and market prices, the send and trade fees, the profit
 * or loss, a side text, six symbol texts that pair with those amounts, and the row layout. All
 * lookups happen once in the constructor. This class puts no listener on the row, so any tap
 * behaviour has to be attached by the adapter through layout or itemView.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.contract.BaseAdapterContract;

public class TradeListViewHolder extends RecyclerView.ViewHolder implements BaseAdapterContract.View {
    Context context;
    public TextView symbol;
    public TextView sendFeeSymbol;
    public TextView tradeFeeSymbol;
    public TextView orderPriceSymbol;
    public TextView marketSymbol;
    public TextView plSymbol;
    public TextView marketPriceSymbol;
    public TextView transType;
    public TextView orderTime;
    public TextView orderQty;
    public TextView orderPrice;
    public TextView marketPrice;
    public TextView sendFee;
    public TextView tradeFee;
    public TextView pl;
    public TextView sideImg;
    public ConstraintLayout layout;
    public ImageView symbolImg;

    /**
     * The context is stored before the lookups but is not needed by them, and an id missing from
     * the layout leaves its field null instead of failing here.
     */
    public TradeListViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        // The six *Symbol lookups that follow are views separate from the amounts they pair with,
        // so an adapter must set both the amount and its symbol text on each bind to avoid stale
        // values in recycled rows.
        symbol = (TextView)v.findViewById(R.id.trade_list_item_symbol_txt);
        sendFeeSymbol = (TextView)v.findViewById(R.id.trade_list_item_send_fee_symbol_txt);
        tradeFeeSymbol = (TextView)v.findViewById(R.id.trade_list_item_trade_fee_symbol_txt);
        orderPriceSymbol = (TextView)v.findViewById(R.id.trade_list_item_order_price_symbol_txt);
        marketSymbol = (TextView)v.findViewById(R.id.trade_list_item_market_symbol_txt);
        plSymbol = (TextView)v.findViewById(R.id.trade_list_item_pl_symbol_txt);
        marketPriceSymbol = (TextView)v.findViewById(R.id.trade_list_item_market_price_symbol_txt);
        transType = (TextView)v.findViewById(R.id.trade_list_item_trans_tp_txt);
        orderTime = (TextView)v.findViewById(R.id.trade_list_item_order_time_txt);
        orderQty = (TextView)v.findViewById(R.id.trade_list_item_order_qty_txt);
        orderPrice =(TextView)v.findViewById(R.id.trade_list_item_order_price_txt);
        marketPrice = (TextView)v.findViewById(R.id.trade_list_item_market_price_txt);
        sendFee = (TextView)v.findViewById(R.id.trade_list_item_send_fee_txt);
        tradeFee = (TextView)v.findViewById(R.id.trade_list_item_trade_fee_txt);
        pl = (TextView)v.findViewById(R.id.trade_list_item_pl_txt);
        // sideImg is found and cast as a TextView, so the adapter styles it with text, colour or a
        // background rather than an image drawable.
        sideImg=(TextView)v.findViewById(R.id.item_trade_list_side_img);
        layout=(ConstraintLayout)v.findViewById(R.id.item_trade_list_layout);
        symbolImg=(ImageView)v.findViewById(R.id.item_trade_list_symbol_img);
    }


    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onClick(int position) {

    }

}
