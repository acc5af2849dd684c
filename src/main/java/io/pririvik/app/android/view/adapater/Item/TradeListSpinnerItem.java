/*
 * Pairs the strings tradeType and tradeTypeName, both fixed at construction and only read back, as
 * one spinner entry.
 */
package io.pririvik.app.android.view.adapater.Item;

public class TradeListSpinnerItem {

    private String tradeType;
    private String tradeTypeName;

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public TradeListSpinnerItem(String tradeType, String tradeTypeName) {
        this.tradeType = tradeType;
        this.tradeTypeName = tradeTypeName;
    }
}
