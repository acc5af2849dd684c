/*
 * Binds one JSON object to fields through Gson, read back through getters only. Its first twelve
 * keys are the same as those of MatchingReadyItem, but several of them are declared with other
 * types here.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchingItem implements HttpItem{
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
     * Object here but String in MatchingReadyItem, so a numeric JSON value comes back as a Double:
     * 1500 reads as 1500.0 here and as "1500" there.
     */
    @SerializedName("ordrPrc")
    @Expose
    private Object ordrPrc;
    @SerializedName("ordrQty")
    @Expose
    private String ordrQty;
    @SerializedName("remnQty")
    @Expose
    private String remnQty;
    /**
     * Also Object, unlike ordrTime in MatchingReadyItem. A JSON string gives a String, and null or
     * a missing key gives null.
     */
    @SerializedName("ordrTime")
    @Expose
    private Object ordrTime;
    /**
     * mtchPrc, mtchAmt and mtchTime are String here and Object in MatchingReadyItem, so their
     * getters return different types in the two classes.
     */
    @SerializedName("mtchPrc")
    @Expose
    private String mtchPrc;
    @SerializedName("mtchQty")
    @Expose
    private String mtchQty;
    @SerializedName("mtchAmt")
    @Expose
    private String mtchAmt;
    @SerializedName("mtchTime")
    @Expose
    private String mtchTime;
    /**
     * These three keys are not read by MatchingReadyItem; here they are kept as the received text.
     */
    @SerializedName("updnSign")
    @Expose
    private String updnSign;
    @SerializedName("updnPrice")
    @Expose
    private String updnPrice;
    @SerializedName("updnRate")
    @Expose
    private String updnRate;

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

    public Object getOrdrPrc() {
        return ordrPrc;
    }

    public String getOrdrQty() {
        return ordrQty;
    }

    public String getRemnQty() {
        return remnQty;
    }

    public Object getOrdrTime() {
        return ordrTime;
    }

    public String getMtchPrc() {
        return mtchPrc;
    }

    public String getMtchQty() {
        return mtchQty;
    }

    public String getMtchAmt() {
        return mtchAmt;
    }

    public String getMtchTime() {
        return mtchTime;
    }

    public String getUpdnSign() {
        return updnSign;
    }

    public String getUpdnPrice() {
        return updnPrice;
    }

    public String getUpdnRate() {
        return updnRate;
    }
}
