/*
 * Shows one coin row in the wallet creation list. When one of its onClick methods is called, a tap
 * anywhere on the row opens WalletCreateDetailActivity, optionally passing the coin type. These
 * methods register a listener rather than handle a click, so one of them must run for the row
 * before a tap does anything.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.WalletCreateDetailActivity;
import io.pririvik.app.android.view.adapater.contract.BaseAdapterContract;

/**
 * 지갑 생성 뷰홀더
 */
public class WalletCreateViewHolder extends RecyclerView.ViewHolder implements BaseAdapterContract.View {
    Context context;
    public ImageView walletCreateItemImg; // 지갑 생성 심볼 이미지
    public TextView walletCreateItemTxt; // 지갑 생성 심볼명
    public TextView walletCreateItemEngTxt; // 지갑 생성 심볼 영어명
    public ImageButton walletCreateItemBtn; // 지갑 생성 심볼 버튼

    public WalletCreateViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        walletCreateItemImg = itemView.findViewById(R.id.wallet_create_item_img);
        walletCreateItemTxt = itemView.findViewById(R.id.wallet_create_item_txt);
        walletCreateItemEngTxt = itemView.findViewById(R.id.wallet_create_item_eng_txt);
        walletCreateItemBtn = itemView.findViewById(R.id.wallet_create_item_btn);
    }

    /**
     * Replaces any listener already on itemView. The position is ignored, and the detail screen
     * opens with no extras.
     */
    @Override
    public void onClick(int position) {
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WalletCreateDetailActivity.class));
            }
        });
    }

    /**
     * Same as the contract method, but puts the coin type under the "coinType" key. Each call
     * replaces the previous listener, so a recycled row opens the detail screen for the coin from
     * its latest binding.
     */
    public void onClick(int position, String coinType) {
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WalletCreateDetailActivity.class).putExtra("coinType", coinType));
            }
        });
    }

    /**
     * Empty: the holder never asks its adapter to refresh.
     */
    @Override
    public void notifyAdapter() {

    }
}
