package io.pririvik.app.android.view.contract;

/**
 * 기본 계약자
 */
public interface BaseContractor {
    interface View {
        void showToast(String message); // 토스트 표시
    }

    interface Presenter<View> {
        void attachView(View view); // 컨트랙터 뷰 참조
        void detachView(); // 컨트랙터 뷰 참조 해제
    }
}
