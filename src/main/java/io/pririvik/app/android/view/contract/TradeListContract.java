/*
 * Contract for the trade history list. The presenter loads matches and paged transactions for a
 * user, coin and date range, and builds calendar dates. The view shows dates, filter titles and an
 * empty-list state.
 */
package io.pririvik.app.android.view.contract;

/**
 * 거래소 일람 계약자
 */
public interface TradeListContract {
    interface View {
        void changeView(int colorInt);
        void setCalendarDate(String date1, String date2);
        void setSymbolType(String title);
        void setTradeType(String title);
        void setNoList();
        void showToast(String message); // 토스트 표시
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void getMatchList();
        void getTransactionList(String userId, String coinType, String startDate, String endDate, String page);
        void makeCalendar(String start, String end, String spinnerType, String dashDate);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
