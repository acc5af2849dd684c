/*
 * Contract for the points screen. It builds on BaseContractor, so attach, detach and showToast
 * come from there. The rest covers the type spinner, wallet list, fees, available amount and
 * exchange.
 */
package io.pririvik.app.android.view.contract;

import android.widget.Spinner;

/**
 * 포인트 계약자
 */
public interface PointContractor {
    interface View extends BaseContractor.View {
        void setPredictFee(String fee);
        void changeTopView(String availableAmount, String availableAmountKrw);
        void changeValue(Double commission, Double commissionRate, String limitAmount);
        void changeSymbol(String value);
        void changeView(String value1, String value2, String value3, String value4, String value5);
        void cleanValue();

        @Override
        void showToast(String message); // 토스트 표시
    }

    /**
     * Binds the generic base presenter to this contract's View, so attachView accepts only a
     * PointContractor.View.
     */
    interface Presenter extends BaseContractor.Presenter<View> {
        void setSpinner(Spinner typeSpinner);
        void getWalletList(String coinType);
        void getSendFee(String coinType, String qty, String targetAdr, String userId, String userState);
        void getUserAbleAmount(String coinType);
        void walletExchange(String orderStatus, String orderPrice, String orderQty, String userId, String targetPrice);
        void getKrwAmount();
    }
}
