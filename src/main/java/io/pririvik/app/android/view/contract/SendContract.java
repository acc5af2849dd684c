/*
 * Contract for the send screen. The presenter handles the address spinner and address book, wallet
 * address checks, email certification, fees, prices and the send itself. The view receives
 * addresses, fees, prices and quantities, and closes dialogs or finishes when sending ends. Most
 * presenter results come back through view setters or a ReceiveCallback, not through return
 * values.
 */
package io.pririvik.app.android.view.contract;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.view.adapater.Item.AddrBookItem;
import io.pririvik.app.android.view.adapater.contract.AddrBookAdapterContract;

import java.io.InputStream;

/**
 * 전송 계약자
 */
public interface SendContract {
    interface View {
        void showToast(String message); // 토스트 표시
        void changeValue();
        void setWalletAddr(String walletAddr);
        void clearValue(String message);
        void finishSend();
        void setFee(String setFee, String setFeeRate, String txTotalFee);
        void setEthLastPrice(String ethLastPrice);
        void setEthQty(String ethQty);
        void closeAlertDialog(String type);
        void setTotalCoin(String totalCoin);
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void setSpinner(Spinner typeAdrSpinner);
        void getWalletAddrList();
        void checkWalletAddr(String walletAddr, String coinType);
        /**
         * Email certification and the number check below report through ReceiveCallback, so a
         * caller acts on the outcome inside the callback, not after the call returns.
         */
        void sendEmailCert(ReceiveCallback receiveCallback);
        void checkCertNo(String userInputNum, ReceiveCallback receiveCallback);
        /**
         * The address book adapter model is injected here, and delAddr and addAddr take the
         * AddrBookItem involved.
         */
        void setAddrBookAdapter(AddrBookAdapterContract.Model addrBookAdapterModel);
        void delAddr(String id, AddrBookItem addrBookItem);
        void addAddr(String walletAddr, String coinType, AddrBookItem addrBookItem);
        /**
         * Takes a Context and the password together with the target address, coin type and
         * amounts.
         */
        void sendWallet(Context context, String password, String walletAddr, String coinType, String availableAmount, String memo, String spinnerVal, String popupType);
        void setAddBookTxt(TextView addBookTxt);
        void getSendFee(String amount, String coinType, String walletAddr, String userAmntStatusCode);
        /**
         * The only presenter method with a return value: it takes an InputStream and returns a
         * StringBuilder.
         */
        StringBuilder getReadTxt(InputStream is);
        void getEthLastPrice(String coinType);
        void getEthQty(String symbol);
        void getUserAbleAmount(ReceiveCallback receiveCallback);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
