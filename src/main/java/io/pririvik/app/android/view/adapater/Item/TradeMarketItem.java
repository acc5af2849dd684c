/*
 * Holds one market list row as eight strings, coinName, totalVol, lastPrice, updnRate, symbol,
 * market, updnSign and updnPrice, all set in the constructor. There are no setters, but the fields
 * are package-private, so code in this package can still change them directly.
 */
package io.pririvik.app.android.view.adapater.Item;

public class TradeMarketItem {
    String coinName;
    String totalVol;
    String lastPrice;
    String updnRate;
    String symbol;
    String market;
    String updnSign;
    String updnPrice;

    @Override
    public String toString() {
        // Reads the fields directly rather than through getters, and prints them in constructor
        // order.
        return "TradeMarketItem(coinName=" + this.coinName + ", totalVol=" +
                this.totalVol + ", lastPrice=" + this.lastPrice + ", updnRate=" +
                this.updnRate + ", symbol=" + this.symbol + ", market=" + this.market + ", updnSign=" + this.updnSign + ", updnPrice=" + this.updnPrice + ")";
    }

    public String getCoinName() {
        return coinName;
    }

    public String getTotalVol() {
        return totalVol;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getUpdnRate() {
        return updnRate;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getMarket() {
        return market;
    }

    public String getUpdnSign() {
        return updnSign;
    }

    public String getUpdnPrice() {
        return updnPrice;
    }

    /**
     * Takes eight String parameters in field order; a swapped pair such as lastPrice and updnPrice
     * compiles without error.
     */
    public TradeMarketItem(String coinName, String totalVol, String lastPrice, String updnRate, String symbol, String market, String updnSign, String updnPrice) {
        this.coinName = coinName;
        this.totalVol = totalVol;
        this.lastPrice = lastPrice;
        this.updnRate = updnRate;
        this.symbol = symbol;
        this.market = market;
        this.updnSign = updnSign;
        this.updnPrice = updnPrice;

    }

}
