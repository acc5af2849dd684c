/*
 * Contract for the asset screen: the presenter loads assets for a user and wallet address, and the
 * view shows totals and a highlight.
 */
package io.pririvik.app.android.view.contract;

import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

/**
 * 내 자산 계약자
 */
public interface MyAssetContract {
    interface View {
        void showToast(String message); // 토스트 표시
        void setAssetTotalItem(String totalKrw, String totalEth, String ethQty, String symbol, String symbolQty, String totalErc, String profitLoss);
        void changeHighLight(double depositPlotBalance);
    }

    interface Presenter {
        /**
         * Implementers must override this attach method under exactly this name.
         */
        void attactView(View view); // 계약자 뷰 참조
        void getAssetItems(String userId, String walletAddr);
        void updateAdapter(TradeMarketItem items);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
