/*
 * Caches the image, name, token text, quantity and layout of one wallet token row, so an adapter
 * can fill them and attach a tap handler to the whole row layout.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class TokenViewHolder extends RecyclerView.ViewHolder {

    public ImageView tokenImg;
    public TextView tokenName;
    public TextView token;
    public TextView tokenQty;
    public LinearLayout tokenLayout;

    public TokenViewHolder(View v) {
        super(v);
        tokenImg = (ImageView)v.findViewById(R.id.item_wallet_token_img);
        tokenName = (TextView)v.findViewById(R.id.item_wallet_token_name_txt);
        token = (TextView)v.findViewById(R.id.item_wallet_token_txt);
        // This id does not use the wallet_token prefix of its neighbours, but it still has to be
        // in the same row layout or tokenQty stays null.
        tokenQty = (TextView)v.findViewById(R.id.item_token_qty_txt);
        tokenLayout = (LinearLayout)v.findViewById(R.id.item_wallet_token_layout);
    }

}
