/*
 * Declares what the main screen's view can show (market type, alarm colour, navigation items, user
 * info, wallet count and total) and what its presenter does. The presenter loads navigation, user
 * and wallet data, handles decryption keys and wallets, and builds dialogs. attachView gives the
 * presenter its view reference and detachView releases it.
 */
package io.pririvik.app.android.view.contract;

import android.app.ProgressDialog;
import android.content.Context;

import io.pririvik.app.android.enums.MarketType;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

/**
 * 메인 계약자
 */
public interface MainContract {
    interface View {
        void showToast(String message); // 토스트 표시
        void changeView(MarketType marketType);
        void setAlarmView(String color);
        void setNaviItems(String title, String desc, String image, String type);
        void setMyInfo(String grade, String confirmStatus, String name, String email, String telNo, String nick);
        void setOwnCoinView();
        void setWalletCount(String walletCount);
        void setWalletTotalKrw(String total);
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void getNaviList(String userId, String nickNm);
        void getMyInfo(); // 내 정보 가져오기
        void getReadYn(); // 읽지 않음 회색 체크
        /**
         * Overloaded with the version below: this one takes a user id, the other a wallet address
         * and a coin type, so the argument count picks the version.
         */
        void getWalletList(String userId);
        void changeWalletTickPrice(TradeMarketItem tradeMarketItem);
        void getWalletList(String walletAdr, String coinType);
        void getPrivateKeyList(String deviceId); // 복호키 리스트 가져오기
        void copyPrivateKeyConfirm();
        void deleteTempPrivateKeyFromDB(String uid, String sessionId);
        void setDevicePk(String uid, String sessionId, String deviceId, String isPwYn);
        /**
         * Takes a Context because building an Android alert dialog needs one;
         * makeUpdateAlertDialog does the same.
         */
        void makePkAlertDialog(Context context); // 복호키 생성 알럿
        /**
         * The caller's ProgressDialog is passed along with the wallet identifiers and the isOk
         * flag.
         */
        void checkWalletResult(String uid, String sessionId, String deviceId, String symbol, String walletType, String walletNo, String isOk, ProgressDialog progressDialog);
        void makeWallet(String needSymbol);
        void makeUpdateAlertDialog(String url, Context context);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
