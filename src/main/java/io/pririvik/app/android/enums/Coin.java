/*
 * Coin symbol constants, each carrying a Korean display name that the constructor stores and
 * getCoinName returns.
 */
package io.pririvik.app.android.enums;

public enum Coin {
    BCH("비트코인캐쉬")
    ,BTC("비트코인")
    ,ETH("이더리움")
    ,ETC("이더리움 클래식")
    ,XRP("리플")
    ,QTUM("퀀텀")
    ,DASH("대시")
    ,XMR("모네로")
    ,LTC("라이트캐쉬")
    ;

    Coin(String coinName){
        this.coinName = coinName;
    }

    String coinName;

    public String getCoinName() {
        return coinName;
    }
}
