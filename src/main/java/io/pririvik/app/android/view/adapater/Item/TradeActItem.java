/*
 * Holds one trade entry as five strings, qty, price, percent, bidAskType and pricePer, all set by
 * the constructor, with no setters. The fields are package-private, so only code in this package
 * can change them after creation.
 */
package io.pririvik.app.android.view.adapater.Item;

public class TradeActItem {
    String qty;
    String price;
    String percent;
    String bidAskType;
    String pricePer;

    @Override
    public String toString() {
        // Prints all five fields in constructor order.
        return "TradeActItem(qty=" + this.getQty() + ", price=" + this.getPrice() + ", percent=" + this.getPercent() + ", bidAskType=" + this.getBidAskType() + ", pricePer=" + this.getPricePer() + ")";
    }

    public String getQty() {
        return this.qty;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPercent() {
        return this.percent;
    }

    public String getBidAskType() {
        return this.bidAskType;
    }

    public String getPricePer() {
        return this.pricePer;
    }

    public TradeActItem(String qty, String price, String percent, String bidAskType, String pricePer) {
        this.qty = qty;
        this.price = price;
        this.percent = percent;
        this.bidAskType = bidAskType;
        this.pricePer = pricePer;
    }
}
