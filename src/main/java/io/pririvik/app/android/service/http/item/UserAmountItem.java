/*
 * Carries one amount record that Gson reads from JSON into private fields through their
 * @SerializedName keys. The values are read back only through getters.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAmountItem implements HttpItem {

    @Expose
    @SerializedName("userIdx")
    private Integer userIdx;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value itself. A string stays a
     * String, a number becomes a Double, an object becomes a map and an array becomes a list, so
     * callers must check with instanceof before use.
     */
    @Expose
    @SerializedName("marketSimbol")
    private Object marketSimbol;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("ordrAbleAmount")
    private String ordrAbleAmount;
    @Expose
    @SerializedName("wthrAbleAmount")
    private String wthrAbleAmount;
    @Expose
    @SerializedName("feeRate")
    private String feeRate;
    @Expose
    @SerializedName("minPrice")
    private String minPrice;

    public Integer getUserIdx() {
        return userIdx;
    }

    public Object getMarketSimbol() {
        return marketSimbol;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrdrAbleAmount() {
        return ordrAbleAmount;
    }

    public String getWthrAbleAmount() {
        return wthrAbleAmount;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getMinPrice() {
        return minPrice;
    }
}
