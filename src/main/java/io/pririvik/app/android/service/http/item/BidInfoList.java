/*
 * Gson model for one row with the same six string keys as AskInfoList (dealType, price, qty,
 * percent, pricePer, order), but tagged with the HttpItem marker. Values arrive as strings, so
 * arithmetic needs parsing first, and a missing key yields null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidInfoList implements HttpItem {
    @Expose
    @SerializedName("dealType")
    private String dealType;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("qty")
    private String qty;
    @Expose
    @SerializedName("percent")
    private String percent;
    @Expose
    @SerializedName("pricePer")
    private String pricePer;
    @Expose
    @SerializedName("order")
    private String order;

    public String getDealType() {
        return dealType;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getPercent() {
        return percent;
    }

    public String getPricePer() {
        return pricePer;
    }

    public String getOrder() {
        return order;
    }
}
