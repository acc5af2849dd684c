/*
 * Binds one JSON object with Gson into String fields plus two typed lists, all read through
 * getters only. Every scalar field is a String, so numbers keep their JSON text and any comparison
 * or sum needs parsing by the caller. The lists are built from the element classes AskInfoList and
 * BidInfoList, and each stays null when its key is absent.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListItem implements HttpItem{

    /**
     * String here while MyinfoItem reads uid as Object, so a numeric 42 becomes "42" in this class
     * but 42.0 there.
     */
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("coinIdx")
    @Expose
    private String coinIdx;
    @SerializedName("simbol")
    @Expose
    private String simbol;
    @SerializedName("market")
    @Expose
    private String market;
    @SerializedName("coinName")
    @Expose
    private String coinName;
    /**
     * askTotalQty and bidTotalQty are Strings here and Object in MatchingDetailItem, so the same
     * JSON value gives different Java types in the two classes.
     */
    @SerializedName("askTotalQty")
    @Expose
    private String askTotalQty;
    @SerializedName("bidTotalQty")
    @Expose
    private String bidTotalQty;
    @SerializedName("lastPrice")
    @Expose
    private String lastPrice;
    @SerializedName("lastVol")
    @Expose
    private String lastVol;
    @SerializedName("lastAmount")
    @Expose
    private String lastAmount;
    @SerializedName("lastTime")
    @Expose
    private String lastTime;
    @SerializedName("totalVol")
    @Expose
    private String totalVol;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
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
    @SerializedName("procDate")
    @Expose
    private String procDate;
    @SerializedName("procTime")
    @Expose
    private String procTime;
    /**
     * tickSize and minPrice are held as text, so 0.10 keeps both its digits. new
     * BigDecimal("0.10") keeps that scale, while parsing to double gives 0.1.
     */
    @SerializedName("tickSize")
    @Expose
    private String tickSize;
    @SerializedName("minPrice")
    @Expose
    private String minPrice;
    @SerializedName("basicPriceBTC")
    @Expose
    private String basicPriceBTC;
    @SerializedName("basicPriceETH")
    @Expose
    private String basicPriceETH;
    /**
     * Gson builds each array element as an AskInfoList from that type's own annotations. The list
     * stays null when the key is missing or JSON null, so callers must check it before iterating.
     */
    @SerializedName("askInfoList")
    @Expose
    private List<AskInfoList> askInfoList = null;
    @SerializedName("bidInfoList")
    @Expose
    private List<BidInfoList> bidInfoList = null;
    /**
     * Kept as received text like the other numeric fields; nothing here derives them from
     * highPrice or lowPrice.
     */
    @SerializedName("highPricePer")
    @Expose
    private String highPricePer;
    @SerializedName("lowPricePer")
    @Expose
    private String lowPricePer;

    public String getUid() {
        return uid;
    }

    public String getCoinIdx() {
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

    public String getAskTotalQty() {
        return askTotalQty;
    }

    public String getBidTotalQty() {
        return bidTotalQty;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getLastVol() {
        return lastVol;
    }

    public String getLastAmount() {
        return lastAmount;
    }

    public String getLastTime() {
        return lastTime;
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

    public String getProcDate() {
        return procDate;
    }

    public String getProcTime() {
        return procTime;
    }

    public String getTickSize() {
        return tickSize;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getBasicPriceBTC() {
        return basicPriceBTC;
    }

    public String getBasicPriceETH() {
        return basicPriceETH;
    }

    /**
     * Returns the list held by the field, not a copy, so edits made by a caller change this item.
     */
    public List<AskInfoList> getAskInfoList() {
        return askInfoList;
    }

    public List<BidInfoList> getBidInfoList() {
        return bidInfoList;
    }

    public String getHighPricePer() {
        return highPricePer;
    }

    public String getLowPricePer() {
        return lowPricePer;
    }
}
