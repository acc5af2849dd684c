package io.pririvik.app.android.view.contract;

/**
 * 미실현 손익 계약자
 */
public interface ProfitLossContractor {
    interface View {
        void showToast(String message);

        void setCalendarDate(String start, String end); // 캘린더 날짜 설정
        void changeValue(String startValue, String startKrw, String nowValue, String nowKrw);
        void changeView(int color); // 뷰 변경
        void changeHighLight(double balance); // 하이라이트 바꾸기
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void makeCalendar(String year, String month, String week, String calendarType);
        void getProfitLossList(String startDate, String endDate);
        void getDetailProfitLossList(String date);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
