/*
 * Holds one open-order row as eight String values. They are set once in the constructor and
 * afterwards only read through getters. No value is parsed or checked, so empty or null strings
 * pass through as given. Lombok's @ToString builds a toString that lists every field.
 */
package io.pririvik.app.android.view.adapater.Item;

import lombok.ToString;

/**
 *클래스 설명 : 내 거래 > 미체결 데이터
 */
@ToString
public class TradePendingItem {

    /**
     * These fields are package-private and have no setters, so after construction only code in the
     * same package can change them.
     */
    String bidAskType, symbol, orderTime, orderQty, orderPrice, matchQty, remainQty, orderNo;

    public String getBidAskType() {
        return bidAskType;
    }

    public String getSymbol() {
        return symbol;
    }


    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getMatchQty() {
        return matchQty;
    }

    public String getRemainQty() {
        return remainQty;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public TradePendingItem(String bidAskType, String symbol, String orderTime, String orderQty, String orderPrice, String matchQty, String remainQty, String orderNo) {
        this.bidAskType = bidAskType;
        this.symbol = symbol;
        this.orderTime = orderTime;
        this.orderQty = orderQty;
        this.orderPrice = orderPrice;
        this.matchQty = matchQty;
        this.orderNo = orderNo;
        this.remainQty = remainQty;
    }
}
