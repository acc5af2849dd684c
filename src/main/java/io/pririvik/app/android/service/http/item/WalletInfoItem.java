/*
 * Describes one wallet record as Gson reads it from JSON, with every value except userIdx held as
 * a String. Unlike the other item classes here, each field has a public setter as well as a
 * getter. An instance can therefore be built or changed in code and then serialized back under the
 * same JSON keys, or updated after Gson fills it. The fields are plain mutable state with no
 * checks, so any caller holding the object can overwrite a value, including with null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletInfoItem {

    /**
     * Boxed, so a missing userIdx reads as null rather than 0. When the object is serialized, a
     * null field is left out unless the Gson instance was built with serializeNulls.
     */
    @Expose
    @SerializedName("userIdx")
    private Integer userIdx;
    @Expose
    @SerializedName("simbol")
    private String simbol;
    @Expose
    @SerializedName("simbolName")
    private String simbolName;
    @Expose
    @SerializedName("wletMakeYn")
    private String wletMakeYn;
    @Expose
    @SerializedName("wletAddr")
    private String wletAddr;
    @Expose
    @SerializedName("wletPrikey")
    private String wletPrikey;
    @Expose
    @SerializedName("argPrice")
    private String argPrice;
    /**
     * Numeric values such as this one are stored as text. Gson accepts a JSON number for a String
     * field, but when serializing it writes the string back quoted. A value read as the number 10
     * is therefore written out as "10", changing its JSON type across a round trip.
     */
    @Expose
    @SerializedName("openQty")
    private String openQty;
    @Expose
    @SerializedName("openAmt")
    private String openAmt;
    @Expose
    @SerializedName("longPdngQty")
    private String longPdngQty;
    @Expose
    @SerializedName("shrtPdngQty")
    private String shrtPdngQty;
    @Expose
    @SerializedName("pdngQty")
    private String pdngQty;
    @Expose
    @SerializedName("feeRate")
    private String feeRate;
    @Expose
    @SerializedName("evalAmt")
    private String evalAmt;
    @Expose
    @SerializedName("evalPl")
    private String evalPl;
    @Expose
    @SerializedName("evalPlRt")
    private String evalPlRt;

    public Integer getUserIdx() {
        return userIdx;
    }

    /**
     * Setters store the given reference as is, with no validation or formatting, so a caller can
     * put any text, including a non-numeric string, into a quantity field.
     */
    public void setUserIdx(Integer userIdx) {
        this.userIdx = userIdx;
    }

    public String getSimbol() {
        return simbol;
    }

    public void setSimbol(String simbol) {
        this.simbol = simbol;
    }

    public String getSimbolName() {
        return simbolName;
    }

    public void setSimbolName(String simbolName) {
        this.simbolName = simbolName;
    }

    public String getWletMakeYn() {
        return wletMakeYn;
    }

    public void setWletMakeYn(String wletMakeYn) {
        this.wletMakeYn = wletMakeYn;
    }

    public String getWletAddr() {
        return wletAddr;
    }

    public void setWletAddr(String wletAddr) {
        this.wletAddr = wletAddr;
    }

    public String getWletPrikey() {
        return wletPrikey;
    }

    public void setWletPrikey(String wletPrikey) {
        this.wletPrikey = wletPrikey;
    }

    public String getArgPrice() {
        return argPrice;
    }

    public void setArgPrice(String argPrice) {
        this.argPrice = argPrice;
    }

    public String getOpenQty() {
        return openQty;
    }

    public void setOpenQty(String openQty) {
        this.openQty = openQty;
    }

    public String getOpenAmt() {
        return openAmt;
    }

    public void setOpenAmt(String openAmt) {
        this.openAmt = openAmt;
    }

    public String getLongPdngQty() {
        return longPdngQty;
    }

    public void setLongPdngQty(String longPdngQty) {
        this.longPdngQty = longPdngQty;
    }

    public String getShrtPdngQty() {
        return shrtPdngQty;
    }

    public void setShrtPdngQty(String shrtPdngQty) {
        this.shrtPdngQty = shrtPdngQty;
    }

    public String getPdngQty() {
        return pdngQty;
    }

    public void setPdngQty(String pdngQty) {
        this.pdngQty = pdngQty;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getEvalAmt() {
        return evalAmt;
    }

    public void setEvalAmt(String evalAmt) {
        this.evalAmt = evalAmt;
    }

    public String getEvalPl() {
        return evalPl;
    }

    public void setEvalPl(String evalPl) {
        this.evalPl = evalPl;
    }

    public String getEvalPlRt() {
        return evalPlRt;
    }

    public void setEvalPlRt(String evalPlRt) {
        this.evalPlRt = evalPlRt;
    }
}
