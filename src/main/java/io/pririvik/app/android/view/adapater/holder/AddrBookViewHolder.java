/*
 * Holds the views of one address-book row, so an adapter can set the name and address texts,
 * handle the cancel button and reach the row layout without looking them up on every bind.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class AddrBookViewHolder  extends RecyclerView.ViewHolder {

    public final TextView addrNameTxt;
    public final TextView addrTxt;
    public final Button cancelBtn;
    public final LinearLayout addrLayout;
    /**
     * Each lookup runs once per inflated row, and a cast fails right here if an id points to a
     * different view type.
     */
    public AddrBookViewHolder(View v){
        super(v);
        addrNameTxt = (TextView)v.findViewById(R.id.item_addr_book_addr_name_txt);
        addrTxt = (TextView)v.findViewById(R.id.item_addr_book_addr_txt);
        cancelBtn = (Button)v.findViewById(R.id.item_addr_book_cancel_btn);
        addrLayout = (LinearLayout)v.findViewById(R.id.item_addr_book_layout);
    }
}
