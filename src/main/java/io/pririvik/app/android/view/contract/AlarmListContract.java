package io.pririvik.app.android.view.contract;

/**
 * 푸시 알람 리스트 계약자
 */
public interface AlarmListContract {
    interface View {
        void showToast(String message); // 토스트 표시
    }

    interface Presenter {
        void attachView(View view); // 컨트랙터 뷰 참조
        void getPushList(String userId); // 푸쉬 알람 리스트 가져오기
        void setReadLog(int position, String infoId, String infoType, String action);
        void deleteLog(int position, String infoId, String infoType);

        void detachView(); // 컨트랙터 뷰 참조 해제
    }
}
