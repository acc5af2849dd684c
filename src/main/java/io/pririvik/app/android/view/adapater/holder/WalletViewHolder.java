package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TokenItem;
import io.pririvik.app.android.view.adapater.Item.WalletItem;
import io.pririvik.app.android.view.adapater.TokenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 지갑 뷰홀더
 */
public class WalletViewHolder extends RecyclerView.ViewHolder {
    private TokenAdapter tokenAdapter; // 지갑 항목 내 토큰 소지 항목 어댑터

    Context context;
    // 지갑 항목
    public ImageView symbolImg; // 지갑 심볼 이미지
    public TextView krw; // 지갑 항목 평가
    public TextView symbol; // 지갑 항목 심볼
    public TextView symbolName; // 지갑 항목 심볼 이름
    public TextView qty; // 지갑 항목 코인 수량
    public TextView pdngQty; // 지갑 항목 대기 수량
    public ConstraintLayout walletLayout; // 지갑 항목 레이아웃
    public LinearLayout createWalletLayout; // 지갑 생성하기 레이아웃
    public TextView createWalletTxt; // 지갑 생성하기 텍스트
    public LinearLayout arrowLayout; // 토큰 항목 보기 레이아웃
    public LinearLayout midLayout; // 지갑 항목 내 주문 대기 레이아웃
    public RecyclerView tokenRecv; // 토큰 항목 리사이클러 뷰
    public ImageView arrowImg; // 토큰 보기 화살표 이미지

    public WalletViewHolder(View itemView, Context context, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.context = context;
        symbolImg = itemView.findViewById(R.id.item_wallet_symbol_img);
        krw = itemView.findViewById(R.id.item_wallet_krw_txt);
        symbol = itemView.findViewById(R.id.item_wallet_symbol_txt);
        symbolName = itemView.findViewById(R.id.item_wallet_symbol_name_txt);
        qty = itemView.findViewById(R.id.item_wallet_qty_txt);
        pdngQty = itemView.findViewById(R.id.item_wallet_pdng_qty_txt);
        walletLayout = itemView.findViewById(R.id.item_wallet_layout);
        createWalletLayout = itemView.findViewById(R.id.create_wallet_layout);
        createWalletTxt = itemView.findViewById(R.id.create_wallet_txt);

        arrowLayout = itemView.findViewById(R.id.item_wallet_arrow_layout);
        midLayout = itemView.findViewById(R.id.middle_layout);
        tokenRecv = itemView.findViewById(R.id.wallet_token_recycler_view);
        arrowImg = itemView.findViewById(R.id.item_wallet_arrow_img);

        ArrayList<TokenItem> tokenItems = new ArrayList<>();
        // 토큰 항목은 어댑터로 표시
        tokenAdapter = new TokenAdapter(tokenItems, context, onItemClickListener);
        tokenRecv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        tokenRecv.setAdapter(tokenAdapter);
    }

    public TokenAdapter setTokenAdapter(List<WalletItem> ownedCoinList, boolean refresh, boolean subAction) {
        List<TokenItem> tokenItems = new ArrayList<>();
        try {
            // refresh가 true일 때: 토큰 항목 어댑터를 비운다
            // refresh가 false일 때: 토큰 항목 어댑터에 아이템을 추가한다
            if (!refresh) {
                for (WalletItem walletItem : ownedCoinList) {
                    String symbolName = walletItem.getSymbolName();
                    String symbol = walletItem.getSymbol();
                    String qty = walletItem.getQty();
                    Double doubleQty = Double.parseDouble(qty);

                    // 1. subAction이 true일 때 코인 수량이 0이 아닌 코인만 표시
                    if (subAction) {
                        if (doubleQty != 0) {
                            tokenItems.add(new TokenItem(symbol, symbolName, qty));
                        }
                    // 2. subAction이 false일 때 모든 코인 표시
                    } else {
                        tokenItems.add(new TokenItem(symbol, symbolName, qty));
                    }
                }
                tokenRecv.setVisibility(View.VISIBLE);
                tokenAdapter.addItems(tokenItems);
            } else {
                tokenAdapter.clearItems();
                tokenRecv.setVisibility(View.GONE);
            }
        } catch (NumberFormatException nf) {
            LogService.e(nf.getMessage());
            LogService.e("Numberformat 에러 : token 뷰홀더");
        }
        return tokenAdapter;
    }
}
