/*
 * Holds one wallet-management history row as seven Strings, set only through the constructor and
 * read through getters, with Lombok supplying toString.
 */
package io.pririvik.app.android.view.adapater.Item;

import lombok.ToString;

/**
 *클래스 설명 : 지갑 관리 아이템
 */
@ToString
public class WalletManageItem {
    private String matchTime, matchPrice, buho, symbol, txAddr, txStauts, rcpyComment;

    /**
     * Takes rcpyComment before txStauts, the reverse of the field declaration order. Since all
     * seven parameters are Strings, a caller that swaps them still compiles.
     */
    public WalletManageItem(String matchTime, String matchPrice, String buho, String symbol, String txAddr, String rcpyComment, String txStauts) {
        this.matchTime = matchTime;
        this.matchPrice = matchPrice;
        this.buho = buho;
        this.symbol = symbol;
        this.txAddr = txAddr;
        this.rcpyComment = rcpyComment;
        this.txStauts = txStauts;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchPrice() {
        return matchPrice;
    }

    public String getBuho() {
        return buho;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTxAddr() {
        return txAddr;
    }

    public String getTxStauts() {
        return txStauts;
    }

    public String getRcpyComment() {
        return rcpyComment;
    }


}
