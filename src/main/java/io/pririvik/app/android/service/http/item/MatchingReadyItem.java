/*
 * Reads one JSON object via Gson into twelve fields, exposed through getters only and keyed the
 * same as the first twelve fields of MatchingItem.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchingReadyItem implements HttpItem{
    @SerializedName("ordrNo")
    @Expose
    private String ordrNo;
    @SerializedName("instCd")
    @Expose
    private String instCd;
    @SerializedName("byslTp")
    @Expose
    private String byslTp;
    @SerializedName("prceTp")
    @Expose
    private String prceTp;
    /**
     * String here, so a JSON number keeps its literal text: 1500.50 stays "1500.50". MatchingItem
     * declares the same key as Object.
     */
    @SerializedName("ordrPrc")
    @Expose
    private String ordrPrc;
    @SerializedName("ordrQty")
    @Expose
    private String ordrQty;
    @SerializedName("remnQty")
    @Expose
    private String remnQty;
    @SerializedName("ordrTime")
    @Expose
    private String ordrTime;
    /**
     * Object-typed, so Gson decides the runtime class per value: a number gives a Double and null
     * leaves the field null, and callers must check the type before casting. mtchAmt and mtchTime
     * below follow the same rule.
     */
    @SerializedName("mtchPrc")
    @Expose
    private Object mtchPrc;
    @SerializedName("mtchQty")
    @Expose
    private String mtchQty;
    @SerializedName("mtchAmt")
    @Expose
    private Object mtchAmt;
    @SerializedName("mtchTime")
    @Expose
    private Object mtchTime;

    public String getOrdrNo() {
        return ordrNo;
    }

    public String getInstCd() {
        return instCd;
    }

    public String getByslTp() {
        return byslTp;
    }

    public String getPrceTp() {
        return prceTp;
    }

    public String getOrdrPrc() {
        return ordrPrc;
    }

    public String getOrdrQty() {
        return ordrQty;
    }

    public String getRemnQty() {
        return remnQty;
    }

    public String getOrdrTime() {
        return ordrTime;
    }

    public Object getMtchPrc() {
        return mtchPrc;
    }

    public String getMtchQty() {
        return mtchQty;
    }

    public Object getMtchAmt() {
        return mtchAmt;
    }

    public Object getMtchTime() {
        return mtchTime;
    }
}
