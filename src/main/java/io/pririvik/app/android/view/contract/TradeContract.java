package io.pririvik.app.android.view.contract;

import android.content.Context;

import io.pririvik.app.android.view.adapater.Item.TradeActItem;

import java.util.List;

/**
 * 거래소 계약자
 */
public interface TradeContract {
    interface View {
        void setHandler(); // 핸들러 설정
        void showToast(String message); // 토스트 표시
        void changeView(int color); // 뷰 변경
        void finishTrade(); // 거래 마침
        void setPredictFee(String message); // 예상 수수료 설명 설정
        void setPriceValue(String value1, String value2); // 가격 변경
        void setMoney(String money); // 화폐 설정
        void setAmountValue(String amount, String total, String value1, String value2, String value3); // 주문 관련 변경
        void setAbleAmountValue(String ableAmount, String ableTotal, String value1, String value2, String value3); // 주문 관련 ABLE 변경
        void setETHAbleAmountValue(String ableAmount); // 이더 주문 관련 ABLE 변경
        void changeValue(); // 값 변경
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void getSendFee(String symbol, String coinType, String amount, String walletAddr, String bidAskType); // 예상 수수료 가져오기
        void orderAdd(Context context, String symbol, String coinType, String amount, String tradePrice, String bidAskType, String walletAdr, String walletPw); // 주문 추가
        void getUserAmountList(String baseSymbol, String symbol);
        void getUserAbleAmountList(String orderType, String userId);
        void getOrderList(String symbol);
        void getNoTradeList(String symbol);
        <T extends TradeActItem> void refreshList(List<T> orderList);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
