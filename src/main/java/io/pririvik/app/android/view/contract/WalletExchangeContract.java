/*
 * Contract for the wallet exchange screen. The presenter loads wallets, fees, available amounts,
 * KRW amounts and minimum quantity, and performs the exchange. The view shows the fee rate,
 * values, top totals and minimum quantity, and clears its inputs.
 */
package io.pririvik.app.android.view.contract;

import android.widget.Spinner;

/**
 * 지갑 교환 계약자
 */
public interface WalletExchangeContract {
    interface View {
        void setFeeRate(String feeRate);
        /**
         * Symbol and price values are boxed Doubles, while the amount is passed as a String.
         */
        void changeValue(Double symbolValue, Double priceValue, String amount);
        void changeTopView(String availableAmount, String availableAmountKrw);
        void changeView(String value1, String value2, String value3, String value4);
        void cleanValue();
        void setPredictFee(String fee);
        void setMinQty(String minQty);
        void showToast(String message);
    }

    interface Presenter {

        /**
         * Unlike the other screens, this contract does not extend BaseContractor, so attachView
         * and showToast are declared directly.
         */
        void attachView(View view);
        void setSpinner(Spinner typeSpinner);
        /**
         * Two wallet list loaders share the same coin type parameter.
         */
        void getWalletList520(String coinType);
        void getWalletList(String coinType);
        void getSendFee(String coinType, String walletAddr, String orderPrice, String orderQty, String userId);
        void getUserAbleAmount();
        void walletExchange(String status, String userId, String price, String qty, String type);
        void getKrwAmount(String coinType);
        void getMinQty(String status, String amount, String userId, String coinType, String price);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
