package io.pririvik.app.android.view.contract;

import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;

import java.util.Map;

/**
 * 거래 그래프 계약자
 */
public interface TradeGraphContract {
    interface View {
        void showToast(String message); // 토스트 표시

        void changeTopView(String mPrice, String mPlotValueBigDecimal, String mHigh24H, String mLow24H, String mVolume, String mValue, String voluem24h); // 톱 뷰 변경
        void changeFavoriteStar(); // 즐겨찾기 별 변경
        void onClick();
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void setFavorite(String symbol);
        void getFavoriteList();
        void getDetailMatchingList();
        void getPersonalMatchingList();
        <T extends TradeGraphItem> void refreshItem(T items);
        void refreshGraphTopItem(Map<String, String> plotMap);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
