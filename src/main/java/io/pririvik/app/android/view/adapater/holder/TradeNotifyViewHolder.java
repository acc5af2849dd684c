/*
 * Holds the price text and close button of one trade-notification row, found once so an adapter
 * can show each price and attach a close action to the button.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class TradeNotifyViewHolder extends RecyclerView.ViewHolder {
    public TextView priceTxt;
    public Button closeBtn;


    public TradeNotifyViewHolder(View v) {
        super(v);
        priceTxt = (TextView)v.findViewById(R.id.trade_notify_price);
        closeBtn =(Button)v.findViewById(R.id.trade_notify_x_btn);
    }

}
