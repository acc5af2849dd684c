/*
 * Holds one trade history row as eleven strings, all set by the constructor and read through
 * getters. Nothing here parses amounts, fees or times, so values reach the caller exactly as
 * given.
 */
package io.pririvik.app.android.view.adapater.Item;

public class TradeListItem {

    /**
     * The first ten fields are package-private, so classes in this package can read or change them
     * directly; only tradeTpTxt is private.
     */
    String transTp;
    String symbol;
    String orderTime;
    String orderQty;
    String orderPrice;
    String sendFee;
    String tradeFee;
    String marketPrice;
    String pl;
    String txAddress;
    private String tradeTpTxt;


    @Override
    public String toString() {
        // Prints all eleven fields in constructor order.
        return "TradeListItem(transTp=" + this.getTransTp() + ", symbol=" + this.getSymbol() + ", orderTime=" + this.getOrderTime() + ", orderQty=" + this.getOrderQty() + ", orderPrice=" + this.getOrderPrice() + ", sendFee=" + this.getSendFee() + ", tradeFee=" + this.getTradeFee() + ", marketPrice=" + this.getMarketPrice() + ", pl=" + this.getPl() + ", txAddress=" + this.getTxAddress() + ", tradeTpTxt=" + this.getTradeTpTxt() + ")";
    }

    public String getTransTp() {
        return this.transTp;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public String getOrderQty() {
        return this.orderQty;
    }

    public String getOrderPrice() {
        return this.orderPrice;
    }

    public String getSendFee() {
        return this.sendFee;
    }

    public String getTradeFee() {
        return this.tradeFee;
    }

    public String getMarketPrice() {
        return this.marketPrice;
    }

    public String getPl() {
        return this.pl;
    }

    public String getTxAddress() {
        return this.txAddress;
    }

    public String getTradeTpTxt() {
        return this.tradeTpTxt;
    }

    /**
     * Takes eleven String parameters in field order. Because the types are identical, swapping
     * sendFee and tradeFee, or shifting any argument, compiles silently and only shows up in the
     * displayed values.
     */
    public TradeListItem(String transTp, String symbol, String orderTime, String orderQty, String orderPrice, String sendFee, String tradeFee, String marketPrice, String pl, String txAddress, String tradeTpTxt) {
        this.transTp = transTp;
        this.symbol = symbol;
        this.orderTime = orderTime;
        this.orderQty = orderQty;
        this.orderPrice = orderPrice;
        this.sendFee = sendFee;
        this.tradeFee = tradeFee;
        this.marketPrice = marketPrice;
        this.pl = pl;
        this.txAddress = txAddress;
        this.tradeTpTxt = tradeTpTxt;
    }
}
