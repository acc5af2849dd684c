/*
 * Holds the views of one pending-order row in a RecyclerView. Each one is looked up once in the
 * constructor, so the adapter can set text, images and visibility through the public fields
 * without searching the layout again. The context is kept with the views. Both contract methods do
 * nothing here, so the holder itself adds no listener and starts no refresh.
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

/**
 * 체결 대기 탭 뷰홀더
 */
public class TradePendingViewHolder extends RecyclerView.ViewHolder implements BaseAdapterContract.View {
    public Context context;
    // 체결 대기 항목
    public TextView bidAskType; // 주문 유형
    public TextView symbol; // 종목명
    public TextView orderTime; // 주문 시간
    public TextView orderPrice; // 주문 가격
    public TextView orderQty; // 주문 수량
    public TextView matchQty; // 체결 수량
    public TextView remainQty; // 미체결 수량
    public ImageView itemMatchBtn; // 주문 상세
    public ConstraintLayout ckLayout; // 전체 체크
    public ImageView symbolImg; // 종목 이미지
    public ConstraintLayout xBtnLayout; // x버튼

    /**
     * Each field comes from itemView by its layout id. If the inflated row layout has no view with
     * that id, findViewById returns null and later binding of that field will throw.
     */
    public TradePendingViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        bidAskType = itemView.findViewById(R.id.item_pending_type_txt);
        symbol = itemView.findViewById(R.id.item_pending_symbol_txt);
        orderTime = itemView.findViewById(R.id.item_pending_order_time_txt);
        orderPrice = itemView.findViewById(R.id.item_pending_order_price_txt);
        orderQty = itemView.findViewById(R.id.item_pending_order_qty_txt);
        matchQty = itemView.findViewById(R.id.item_pending_match_qty_txt);
        remainQty = itemView.findViewById(R.id.item_pending_not_match_qty_txt);
        itemMatchBtn = itemView.findViewById(R.id.item_pending_match_btn);
        ckLayout = itemView.findViewById(R.id.item_pending_check_layout);
        symbolImg = itemView.findViewById(R.id.item_pending_symbol_img);
        xBtnLayout = itemView.findViewById(R.id.item_pending_x_btn_layout);
    }

    /**
     * Empty: no click listener is registered by this holder.
     */
    @Override
    public void onClick(int position) {

    }

    /**
     * Empty: this holder never notifies its adapter.
     */
    @Override
    public void notifyAdapter() {

    }
}
