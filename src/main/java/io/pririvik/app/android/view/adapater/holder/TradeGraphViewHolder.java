/*
 * Caches the time, price and quantity texts and the background layout of one trade-result row, and
 * implements the adapter contract's notifyAdapter and onClick callbacks. The adapter sets the
 * row's data through the public fields and calls onClick to put a listener on the whole row.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.contract.BaseAdapterContract;

public class TradeGraphViewHolder extends RecyclerView.ViewHolder implements BaseAdapterContract.View {
    Context context;
    public TextView reusultTime;
    public TextView resultPrice;
    public TextView resultQty;
    public LinearLayout backLayout;


    public TradeGraphViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        reusultTime = (TextView)v.findViewById(R.id.item_trade_graph_result_time);
        resultPrice = (TextView)v.findViewById(R.id.item_trade_graph_result_price);
        resultQty = (TextView)v.findViewById(R.id.item_trade_graph_result_qty);
        // This shares its id with the background layout in TradeActHolder, so the trade-graph row
        // layout must also define trade_item_back_layout.
        backLayout = (LinearLayout)v.findViewById(R.id.trade_item_back_layout);
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onClick(int position) {
        // Setting a listener replaces any earlier one on itemView and makes the row clickable.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
