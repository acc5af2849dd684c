/*
 * Each constant pairs a Korean label with an integer id; the ids run from 331 to 341, rising by
 * one in declaration order.
 */
package io.pririvik.app.android.enums;

public enum  TmsId {
    FAVORITE("즐겨찾기", 331)
    ,KRW("원화", 332)
    ,BTC("비트코인", 333)
    ,ETH("이더리움", 334)
    ,TRADEGRAPH("그래프", 335)
    ,TRADE_BUY("매수", 336)
    ,TRADE_SELL("매도", 337)
    ,WALLET("지갑", 338)
    ,MANAGE("지갑관리", 339)
    ,EXCHANGE("교환", 340)
    ,MYASSET("보유코인",341)
    ;

    TmsId(String name, int id){
        this.name = name;
        this.id = id;
    }

    String name;
    int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
