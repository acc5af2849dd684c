package io.pririvik.app.android.view.contract;

import android.app.ProgressDialog;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 수신 계약자
 */
public interface ReceiveContract {
    interface View {
        void changeView(String ethAddr);
        void showToast(String message); // 토스트 표시
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void getWalletInfo(String walletSymbol, ProgressDialog progressDialog);
        void setQrCode(String ethAddr, WeakReference<ImageView> receiveQrImg);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
