/*
 * Reads one JSON object with Gson into eleven String fields that the getters return unchanged.
 * Nothing here computes any value; profit, balance and rate each come straight from the JSON.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfitLossDetailItem {
    @SerializedName("instCd")
    @Expose
    private String instCd;

    /**
     * Numeric values arrive as text, so a JSON -1250.5 is held as "-1250.5". A missing key leaves
     * null, which parsing must guard against.
     */
    @SerializedName("tradePl")
    @Expose
    private String tradePl;

    @SerializedName("tradeFee")
    @Expose
    private String tradeFee;

    @SerializedName("profit")
    @Expose
    private String profit;

    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("buyQty")
    @Expose
    private String buyQty;
    @SerializedName("sellQty")
    @Expose
    private String sellQty;
    @SerializedName("buyAvgPrc")
    @Expose
    private String buyAvgPrc;
    @SerializedName("sellAvgPrc")
    @Expose
    private String sellAvgPrc;
    /**
     * Held as raw text; no date format is parsed or enforced here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }

    public String getInstCd() {
        return instCd;
    }

    public String getTradePl() {
        return tradePl;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public String getProfit() {
        return profit;
    }

    public String getBalance() {
        return balance;
    }

    public String getRate() {
        return rate;
    }

    public String getBuyQty() {
        return buyQty;
    }

    public String getSellQty() {
        return sellQty;
    }

    public String getBuyAvgPrc() {
        return buyAvgPrc;
    }

    public String getSellAvgPrc() {
        return sellAvgPrc;
    }
}
