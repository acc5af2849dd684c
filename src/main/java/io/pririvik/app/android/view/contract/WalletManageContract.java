/*
 * Defines the presenter-view pair for the wallet management screen. The Presenter takes user
 * actions such as deposits, withdrawals, transfers, exchanges and token list loads. The View
 * receives the results as strings to display. attachView gives the presenter the View it reports
 * back to, and detachView releases it.
 */
package io.pririvik.app.android.view.contract;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.view.adapater.CustomTokenAdapter;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public interface WalletManageContract {

    /**
     * Every method except getReadTxt returns void, so results reach the screen through View
     * methods or through a ReceiveCallback argument.
     */
    interface Presenter {
        void attachView(View view);
        void detachView();
        void getTokenList();
        void setTokenLayout(ConstraintLayout tokenLayout);
        void setTokenAdapter(CustomTokenAdapter customTokenAdapter);
        void setProcToken(String procToken, String coinName);
        void getLastPrice(String coinName);
        void makeDepositAlert(ProgressDialog mProgressDialog);
        void receviceKrw(String userId, AlertDialog mDialog);
        void makeWithdrawAlert(String userId);
        void sendKrw(String userId, AlertDialog mDialog);
        void getKdaAmount();
        void getUserAmountList(String userId);
        /**
         * The layout is passed inside a WeakReference, so the presenter's own reference does not
         * keep it reachable.
         */
        void getWalletRcpyList(WeakReference<LinearLayout> mContext, String userId, String coinName);
        void getMyEthAddr();
        void setTokenVisibleStatus();
        void checkUserLevel(ReceiveCallback callback);
        void getUserPoint();
        void checkCertNo(String certNo, ReceiveCallback receiveCallback);
        void getUserAbleAmout();
        StringBuilder getReadTxt(InputStream inputStream);
        /**
         * exchangeWallet and sendWallet take the same eight arguments, with quantities and fees
         * passed as strings rather than numbers.
         */
        void exchangeWallet(Context mContext,
                            String userId,
                            String sType,
                            String fromCoin,
                            String toCoin,
                            String coinName,
                            String orderCoinQuan,
                            String userFee);

        void sendWallet(Context mContext,
                        String userId,
                        String sType,
                        String fromCoin,
                        String toCoin,
                        String coinName,
                        String orderCoinQuan,
                        String userFee);

        void sendEmailCert(ReceiveCallback receiveCallback);
    }

    /**
     * Every View method takes its display values, such as balances, prices, ratios and addresses,
     * as strings.
     */
    interface View {
        void showToast(String msg);
        void updateView(String coinName);
        void setKdaView(String coinName, String balance, String lastPrice, String upDown, String ratio);
        void setKrwPrice(String walletType, String lastPrice);
        void changeView(String coinName, String coinViewId, String coinType, String coinId, String coinNo);
        void setPoint(String point);
        void setLastPrice(String lastPrice);
        void setEthAddr(String ethAddr);
    }
}
