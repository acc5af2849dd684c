/*
 * Caches the views of one holding row in the asset list. These are the symbol image, name and
 * code, the evaluated profit and rate, the quantity with its unit symbol, the average price and
 * the text next to it, the evaluated and opening amounts, and the row layout. An adapter fills
 * them for each asset and can attach tap handling to the layout or to the text beside the average
 * price.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class MyAssetViewHolder extends RecyclerView.ViewHolder {

    public ImageView symbolImg;
    public TextView symbolName;
    public TextView symbol;
    public TextView evalPl;
    public TextView evalRate;
    public AppCompatTextView qty;
    public TextView qtySymbol;
    public TextView averPrice;
    public TextView evalAmt;
    public TextView openAmt;
    public TextView avgModify;
    public ConstraintLayout layout;

    public MyAssetViewHolder(View v) {
        super(v);
        symbolImg = (ImageView)v.findViewById(R.id.item_my_asset_symbol_img);
        symbolName = (TextView)v.findViewById(R.id.item_my_asset_symbol_name_txt);
        symbol = (TextView)v.findViewById(R.id.item_my_asset_symbol_txt);
        evalPl = (TextView)v.findViewById(R.id.item_my_asset_eval_pl_txt);
        evalRate = (TextView)v.findViewById(R.id.item_my_asset_eval_rate_txt);
        // qty is typed AppCompatTextView rather than TextView, so the adapter can reach
        // AppCompat-specific text methods on it without another cast.
        qty = (AppCompatTextView)v.findViewById(R.id.item_my_asset_qty_txt);
        qtySymbol = (TextView)v.findViewById(R.id.item_my_asset_qty_symbol_txt);
        averPrice = (TextView)v.findViewById(R.id.item_my_asset_aver_price_txt);
        evalAmt = (TextView)v.findViewById(R.id.item_my_asset_eval_amt_txt);
        openAmt = (TextView)v.findViewById(R.id.item_my_asset_open_amt_txt);
        layout = (ConstraintLayout)v.findViewById(R.id.item_my_asset_layout);
        avgModify=(TextView)v.findViewById(R.id.item_my_asset_aver_price_modify_txt);
    }

}
