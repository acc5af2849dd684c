/*
 * Contract for the login history screen: the presenter builds a calendar range and loads access
 * logs, and the view shows the chosen dates.
 */
package io.pririvik.app.android.view.contract;

/**
 * 로그인 기록 계약자
 */
public interface LoginRecordContractor {
    interface View extends BaseContractor.View {
        void setCalendarDate(String start, String end);
        void changeView(int color);
    }

    interface Presenter extends BaseContractor.Presenter<View> {
        void makeCalendar(String year, String month, String week, String calendarType);
        void getAccessLog(String startDate, String endDate);
    }
}
