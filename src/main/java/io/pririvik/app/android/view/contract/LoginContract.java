package io.pririvik.app.android.view.contract;

import io.pririvik.app.android.view.domain.Device;

/**
 * 로그인 계약자
 */
public interface LoginContract {
    interface View {
        void showToast(String message);
        void Progress(); // 프로그레스 바 표시
        void ProgressClose(); // 프로그레스 바 중지
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void login(String username, String password, String loginType, Device device); // 로그인
        void checkWallet(String ethAddress, String ethPrivateKey); // 월렛 유효 체크
        void checkWalletPk(String ethAddress, String ethPrivateKey, String walletPk);
        void checkWalletResult(String username, String ethAddress, String ethPrivateKey, String walletPk);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
