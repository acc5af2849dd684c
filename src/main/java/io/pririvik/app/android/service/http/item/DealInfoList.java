/*
 * Gson model for one row with dealType, price, qty and order, which is the AskInfoList layout
 * without percent and pricePer. All four fields are Strings, and the class carries the HttpItem
 * marker.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealInfoList implements HttpItem {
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

    public String getOrder() {
        return order;
    }
}
