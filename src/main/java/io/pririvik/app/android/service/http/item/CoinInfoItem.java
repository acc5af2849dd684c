/*
 * Gson model for one coin's market snapshot: identity fields, price and volume figures, high and
 * low records, and two order-book lists. Most figures are Strings, which Gson also fills from JSON
 * numbers, so callers parse them before arithmetic. coinIdx, askTotalQty and bidTotalQty are
 * Object and arrive as Double for numeric input.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinInfoItem implements HttpItem {
    @Expose
    @SerializedName("coinIdx")
    private Object coinIdx;
    @Expose
    @SerializedName("simbol")
    private String simbol;
    @Expose
    @SerializedName("market")
    private String market;
    @Expose
    @SerializedName("coinName")
    private String coinName;
    @Expose
    @SerializedName("askTotalQty")
    private Object askTotalQty;
    @Expose
    @SerializedName("bidTotalQty")
    private Object bidTotalQty;
    @Expose
    @SerializedName("lastPrice")
    private String lastPrice;
    @Expose
    @SerializedName("totalVol")
    private String totalVol;
    @Expose
    @SerializedName("totalAmount")
    private String totalAmount;
    @Expose
    @SerializedName("openPrice")
    private String openPrice;
    @Expose
    @SerializedName("highPrice")
    private String highPrice;
    @Expose
    @SerializedName("lowPrice")
    private String lowPrice;
    @Expose
    @SerializedName("updnRate")
    private String updnRate;
    @Expose
    @SerializedName("updnPrice")
    private String updnPrice;
    @Expose
    @SerializedName("updnSign")
    private String updnSign;
    @Expose
    @SerializedName("highestPrice")
    private String highestPrice;
    @Expose
    @SerializedName("highestDate")
    private String highestDate;
    @Expose
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @Expose
    @SerializedName("lowestDate")
    private String lowestDate;
    /**
     * The element type is Object, not AskInfoList, so each JSON object inside becomes a Gson map
     * rather than a typed row. The field stays null when the key is absent or JSON null.
     */
    @Expose
    @SerializedName("askInfoList")
    private List<Object> askInfoList = null;
    /**
     * Typed like askInfoList, so each element is whatever Gson builds for its token (a map for an
     * object) and BidInfoList getters cannot be used on it directly.
     */
    @Expose
    @SerializedName("bidInfoList")
    private List<Object> bidInfoList = null;

    public Object getCoinIdx() {
        return coinIdx;
    }

    public String getSimbol() {
        return simbol;
    }

    public String getMarket() {
        return market;
    }

    public String getCoinName() {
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

    public String getTotalVol() {
        return totalVol;
    }

    public String getTotalAmount() {
        return totalAmount;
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

    /**
     * Hands back the list Gson built rather than a copy, so a caller's changes are seen through
     * this item.
     */
    public List<Object> getAskInfoList() {
        return askInfoList;
    }

    public List<Object> getBidInfoList() {
        return bidInfoList;
    }
}
