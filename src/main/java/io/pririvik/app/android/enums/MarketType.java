/*
 * App section constants, each with a Korean label that the constructor stores and getMarketType
 * returns.
 */
package io.pririvik.app.android.enums;

public enum MarketType {
    TRADEMARKET("거래소")
    ,TRADELIST("거래내역")
    ,TRADESTATUS("거래현황")
    ,WALLET("지갑")
    ,MYINFO("내정보")
    ,SHOPPING("쇼핑몰")
    ;

    MarketType(String marketType){
        this.marketType = marketType;
    }

    String marketType;

    public String getMarketType() {
        return marketType;
    }
}
