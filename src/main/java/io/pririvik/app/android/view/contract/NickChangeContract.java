package io.pririvik.app.android.view.contract;

/**
 * 닉네임 변경 계약자
 */
public interface NickChangeContract {
    interface View {
        void setNickCheck(boolean nickCheck); // 닉네임 체크
        void changeFinish(); // 변경 완료 함수
        void showToast(String message); // 토스트 표시
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void changeNick(String nickVal); // 닉네임 변경
        void saveNick(String nick); // 닉네임 저장

        void detachView(); // 계약자 뷰 참조 해제
    }
}
