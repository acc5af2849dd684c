/*
 * Holds one exchange symbol entry as four strings. Only lastPrice can change after construction,
 * through its setter, which lets a caller update the price on an existing entry.
 */
package io.pririvik.app.android.view.adapater.Item;

public class ExchangeSpinnerItem {
    /**
     * These fields are package-private, so classes in this package can read or write them
     * directly, bypassing the getters and the setter.
     */
    String symbolName;
    String symbol;
    String lastPrice;
    String coinType;

    @Override
    public String toString() {
        // Prints lastPrice before symbol, which differs from the field order.
        return "ExchangeSpinnerItem(symbolName=" + this.getSymbolName() + ", lastPrice=" + this.getLastPrice() + ", symbol=" + this.getSymbol() + ", coinType=" + this.getCoinType() + ")";
    }

    public String getSymbolName() {
        return this.symbolName;
    }

    public String getLastPrice() {
        return this.lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getCoinType() {
        return this.coinType;
    }

    public ExchangeSpinnerItem(String symbolName, String symbol, String lastPrice, String coinType) {
        this.symbolName = symbolName;
        this.symbol = symbol;
        this.lastPrice = lastPrice;
        this.coinType = coinType;
    }
}
