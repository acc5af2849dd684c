/*
 * Gson model of one wallet list entry from the API, read through getters only.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletRcpyListItem {
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("setAmount")
    @Expose
    private String setAmount;
    @SerializedName("buho")
    @Expose
    private String buho;
    @SerializedName("symbol")
    @Expose
    private String symbol;
    @SerializedName("txAddr")
    @Expose
    private String txAddr;
    @SerializedName("txStatus")
    @Expose
    private String txStatus;
    @SerializedName("comment")
    @Expose
    private String comment;

    public String getTime() {
        return time;
    }

    public String getSetAmount() {
        return setAmount;
    }

    public String getBuho() {
        return buho;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTxAddr() {
        return txAddr;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public String getComment() {
        return comment;
    }
}
