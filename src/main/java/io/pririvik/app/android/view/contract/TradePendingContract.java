package io.pririvik.app.android.view.contract;

/**
 * 거래소 대기 계약자
 */
public interface TradePendingContract {
    interface View {
        void setNoListTxt(boolean flag);

        void showToast(String message); // 토스트 표시
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void getMatchingReadyList(String symbol);
        void allCheckList(boolean flag);
        void cancelAllList();
        void cancelSelectPendingList(String symbol);
        void removeItem(String symbol);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
