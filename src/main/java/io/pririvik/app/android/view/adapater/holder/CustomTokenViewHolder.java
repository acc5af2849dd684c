/*
 * Caches the views of one custom-token row: the name, token text, quantity, image and an on/off
 * switch. An adapter can then bind each token and read or wire the switch without repeated
 * lookups.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class CustomTokenViewHolder extends RecyclerView.ViewHolder {

    public TextView qtyTxt;
    public TextView tokenNameTxt;
    public TextView tokenTxt;
    public SwitchCompat statusSwitch;
    public ImageView tokenImg;

    public CustomTokenViewHolder(View v) {
        super(v);
        tokenNameTxt = (TextView)v.findViewById(R.id.item_custom_token_name);
        tokenTxt = (TextView)v.findViewById(R.id.item_custom_token_txt);
        qtyTxt = (TextView)v.findViewById(R.id.item_custom_token_qty);
        // There is no cast here, because the generic findViewById infers SwitchCompat from the
        // field type.
        statusSwitch=v.findViewById(R.id.item_custom_token_switch);
        tokenImg = (ImageView)v.findViewById(R.id.item_token_img);
    }

}
