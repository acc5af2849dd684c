/*
 * Carries one wallet row as Strings with no parsing. Symbol, quantities, name and coin type are
 * fixed at construction. lastPrice and privYn have setters, so a holder can update an existing
 * item in place instead of rebuilding it.
 */
package io.pririvik.app.android.view.adapater.Item;

import lombok.ToString;

/**
 *클래스 설명 : 지갑 관리 아이템
 */
@ToString
public class WalletItem {
    private String symbol, qty, pdngQty;
    String lastPrice, symbolName;
    private String coinType;
    private boolean privYn;

    /**
     * Arguments are stored as given, with no null or format checks. Six of the seven parameters
     * are Strings, so passing them in the wrong order still compiles.
     */
    public WalletItem(String symbol, String qty, String pdngQty, String lastPrice, String symbolName, String coinType, boolean privYn) {
        this.symbol = symbol;
        this.qty = qty;
        this.pdngQty = pdngQty;
        this.lastPrice = lastPrice;
        this.symbolName = symbolName;
        this.coinType = coinType;
        this.privYn = privYn;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getQty() {
        return qty;
    }

    public String getPdngQty() {
        return pdngQty;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getCoinType() {
        return coinType;
    }

    public boolean isPrivYn() {
        return privYn;
    }

    public void setPrivYn(boolean privYn) {
        this.privYn = privYn;
    }
}
