/*
 * Maps one transaction-history JSON object onto eleven private String fields, with Gson matching
 * each field to the key named in its @SerializedName. There is no constructor or setter, so values
 * arrive only through deserialization and are read through getters. A key missing from the JSON
 * leaves its field null.
 */
package io.pririvik.app.android.view.adapater.Item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionHistoryItem {

    @Expose
    @SerializedName("dateTime")
    private String dateTime;

    @Expose
    @SerializedName("instCd")
    private String instCd;

    @Expose
    @SerializedName("tranTp")
    private String tranTp;

    @Expose
    @SerializedName("tranTpText")
    private String tranTpText;

    @Expose
    @SerializedName("tranPrc")
    private String tranPrc;

    @Expose
    @SerializedName("tranQty")
    private String tranQty;

    @Expose
    @SerializedName("tranAmt")
    private String tranAmt;
    @Expose
    @SerializedName("sendFee")
    private String sendFee;
    @Expose
    @SerializedName("tranFee")
    private String tranFee;

    @Expose
    @SerializedName("plAmt")
    private String plAmt;

    @Expose
    @SerializedName("txAddress")
    private String txAddress;

    public String getDateTime() {
        return dateTime;
    }

    public String getInstCd() {
        return instCd;
    }

    public String getTranTp() {
        return tranTp;
    }

    public String getTranTpText() {
        return tranTpText;
    }

    public String getTranPrc() {
        return tranPrc;
    }

    public String getTranQty() {
        return tranQty;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public String getSendFee() {
        return sendFee;
    }

    public String getTranFee() {
        return tranFee;
    }

    public String getPlAmt() {
        return plAmt;
    }

    public String getTxAddress() {
        return txAddress;
    }
}
