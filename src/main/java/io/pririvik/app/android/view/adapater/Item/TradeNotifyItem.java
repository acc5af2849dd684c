/*
 * Wraps a single price string and implements HttpItem, so it can be passed wherever an HttpItem is
 * expected.
 */
package io.pririvik.app.android.view.adapater.Item;

import io.pririvik.app.android.service.http.item.HttpItem;

public class TradeNotifyItem implements HttpItem {
    String price;

    @Override
    public String toString() {
        return "TradeNotifyItem(price=" + this.getPrice() + ")";
    }

    public String getPrice() {
        return this.price;
    }

    public TradeNotifyItem(String price) {
        this.price = price;
    }
}
