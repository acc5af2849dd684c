/*
 * Maps one JSON object onto fields through Gson, each @SerializedName giving the key read into the
 * field beside it. No constructor or setter exists, so values arrive only by reflective binding
 * and are read back through the getters. A key missing from the JSON leaves its field null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchingDetailItem implements HttpItem{
    /**
     * Declared Object, so Gson picks the Java type from the JSON token: a string stays a String, a
     * number such as 3 becomes the Double 3.0, and an object becomes a map. The same key is a
     * String in OrderListItem, so a value moved between the two classes needs converting.
     */
    @SerializedName("coinIdx")
    @Expose
    private Object coinIdx;
    @SerializedName("simbol")
    @Expose
    private String simbol;
    @SerializedName("coinName")
    @Expose
    private Object coinName;
    @SerializedName("askTotalQty")
    @Expose
    private Object askTotalQty;
    @SerializedName("bidTotalQty")
    @Expose
    private Object bidTotalQty;
    /**
     * A JSON number read into a String field keeps its literal text, so 0.10 arrives as "0.10",
     * not as a rounded double. Any arithmetic needs parsing first, and that fails on null.
     */
    @SerializedName("lastPrice")
    @Expose
    private String lastPrice;
    @SerializedName("turnOver")
    @Expose
    private String turnOver;
    @SerializedName("turnAmount")
    @Expose
    private String turnAmount;
    @SerializedName("openPrice")
    @Expose
    private String openPrice;
    @SerializedName("highPrice")
    @Expose
    private String highPrice;
    @SerializedName("lowPrice")
    @Expose
    private String lowPrice;
    @SerializedName("updnRate")
    @Expose
    private String updnRate;
    @SerializedName("updnPrice")
    @Expose
    private String updnPrice;
    @SerializedName("updnSign")
    @Expose
    private String updnSign;
    @SerializedName("highestPrice")
    @Expose
    private String highestPrice;
    @SerializedName("highestDate")
    @Expose
    private String highestDate;
    @SerializedName("lowestPrice")
    @Expose
    private String lowestPrice;
    @SerializedName("lowestDate")
    @Expose
    private String lowestDate;
    /**
     * Elements have no declared type, so each JSON object in the array becomes a map rather than a
     * typed item. The field stays null when the key is absent.
     */
    @SerializedName("dealInfoList")
    @Expose
    private List<Object> dealInfoList = null;
    @SerializedName("totalVol")
    @Expose
    private String totalVol;

    public Object getCoinIdx() {
        return coinIdx;
    }

    public String getSimbol() {
        return simbol;
    }

    public Object getCoinName() {
        return coinName;
    }

    public Object getAskTotalQty() {
        return askTotalQty;
    }

    public Object getBidTotalQty() {
        return bidTotalQty;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getTurnOver() {
        return turnOver;
    }

    public String getTurnAmount() {
        return turnAmount;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getUpdnRate() {
        return updnRate;
    }

    public String getUpdnPrice() {
        return updnPrice;
    }

    public String getUpdnSign() {
        return updnSign;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public String getHighestDate() {
        return highestDate;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getLowestDate() {
        return lowestDate;
    }

    public List<Object> getDealInfoList() {
        return dealInfoList;
    }

    public String getTotalVol() {
        return totalVol;
    }
}
