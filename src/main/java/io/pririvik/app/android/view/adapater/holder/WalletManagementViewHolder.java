package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;

/**
 * 지갑 관리 뷰홀더
 */
public class WalletManagementViewHolder extends RecyclerView.ViewHolder{
    private Context context;

    public TextView matchTime; // 지갑 관리 항목 거래 시간
    public TextView matchPrice; // 지갑 관리 항목 거래 가격
    public TextView buho; // 지갑 관리 항목 가격 기호
    public LinearLayout rcpyLayout; // 지갑 관리 항목 복사 레이아웃
    public TextView txStatus; // 지갑 관리 항목 거래 상태

    public WalletManagementViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        matchTime = itemView.findViewById(R.id.item_wallet_manage_match_time_txt);
        matchPrice = itemView.findViewById(R.id.item_wallet_manage_match_price_txt);
        buho = itemView.findViewById(R.id.item_wallet_manage_buho_txt);
        rcpyLayout = itemView.findViewById(R.id.item_wallet_manage_rcpy_layout);
        txStatus = itemView.findViewById(R.id.item_wallet_manage_tx_status_txt);
    }
}
