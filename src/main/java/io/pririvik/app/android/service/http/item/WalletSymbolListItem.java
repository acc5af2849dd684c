/*
 * Represents one symbol entry that Gson reads from JSON, where only userIdx, simbol, wletNo and
 * order have fixed types and every other field is declared as Object. For an Object field Gson
 * chooses the runtime type from the JSON value, so one getter can return a String, Double,
 * Boolean, map, list or null depending on what was sent. Callers therefore need instanceof checks
 * or String.valueOf before use. A numeric value arrives as a Double, which can lose digits that a
 * String field would keep. There are no setters, so values come only from deserialization.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletSymbolListItem {

    @Expose
    @SerializedName("userIdx")
    private Integer userIdx;
    @Expose
    @SerializedName("simbol")
    private String simbol;
    /**
     * This field is Object here but a String in the other wallet classes, so code shared across
     * these classes cannot assume its type.
     */
    @Expose
    @SerializedName("simbolName")
    private Object simbolName;
    @Expose
    @SerializedName("wletNo")
    private String wletNo;
    @Expose
    @SerializedName("wletTp")
    private Object wletTp;
    @Expose
    @SerializedName("wletMakeYn")
    private Object wletMakeYn;
    @Expose
    @SerializedName("wletAddr")
    private Object wletAddr;
    @Expose
    @SerializedName("wletPrikey")
    private Object wletPrikey;
    /**
     * A JSON number such as 1500 arrives here as the Double 1500.0, so String.valueOf gives
     * "1500.0" rather than "1500". Any display or comparison must allow for that.
     */
    @Expose
    @SerializedName("argPrice")
    private Object argPrice;
    @Expose
    @SerializedName("openQty")
    private Object openQty;
    @Expose
    @SerializedName("openAmt")
    private Object openAmt;
    @Expose
    @SerializedName("longPdngQty")
    private Object longPdngQty;
    @Expose
    @SerializedName("shrtPdngQty")
    private Object shrtPdngQty;
    @Expose
    @SerializedName("pdngQty")
    private Object pdngQty;
    /**
     * A quoted JSON value stays a String here while an unquoted one becomes a Double. The same key
     * can therefore yield different Java types from one reply to the next, and each use must
     * handle both.
     */
    @Expose
    @SerializedName("ableQty")
    private Object ableQty;
    @Expose
    @SerializedName("feeRate")
    private Object feeRate;
    @Expose
    @SerializedName("evalAmt")
    private Object evalAmt;
    @Expose
    @SerializedName("evalPl")
    private Object evalPl;
    @Expose
    @SerializedName("evalPlRt")
    private Object evalPlRt;
    @Expose
    @SerializedName("dpoQty")
    private Object dpoQty;
    @Expose
    @SerializedName("dpoPdngQty")
    private Object dpoPdngQty;
    @Expose
    @SerializedName("wthrAbleQty")
    private Object wthrAbleQty;
    @Expose
    @SerializedName("longMnthQty")
    private Object longMnthQty;
    @Expose
    @SerializedName("shortMnthQty")
    private Object shortMnthQty;
    @Expose
    @SerializedName("editFlag")
    private Object editFlag;
    @Expose
    @SerializedName("lastPrice")
    private Object lastPrice;
    @Expose
    @SerializedName("coinType")
    private Object coinType;
    @Expose
    @SerializedName("minPrice")
    private Object minPrice;
    /**
     * Boxed, so an entry whose JSON lacks order returns null from getOrder, and unboxing that null
     * into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("order")
    private Integer order;

    public Integer getUserIdx() {
        return userIdx;
    }

    public String getSimbol() {
        return simbol;
    }

    public Object getSimbolName() {
        return simbolName;
    }

    public String getWletNo() {
        return wletNo;
    }

    public Object getWletTp() {
        return wletTp;
    }

    public Object getWletMakeYn() {
        return wletMakeYn;
    }

    public Object getWletAddr() {
        return wletAddr;
    }

    public Object getWletPrikey() {
        return wletPrikey;
    }

    public Object getArgPrice() {
        return argPrice;
    }

    public Object getOpenQty() {
        return openQty;
    }

    public Object getOpenAmt() {
        return openAmt;
    }

    public Object getLongPdngQty() {
        return longPdngQty;
    }

    public Object getShrtPdngQty() {
        return shrtPdngQty;
    }

    public Object getPdngQty() {
        return pdngQty;
    }

    public Object getAbleQty() {
        return ableQty;
    }

    public Object getFeeRate() {
        return feeRate;
    }

    public Object getEvalAmt() {
        return evalAmt;
    }

    public Object getEvalPl() {
        return evalPl;
    }

    public Object getEvalPlRt() {
        return evalPlRt;
    }

    public Object getDpoQty() {
        return dpoQty;
    }

    public Object getDpoPdngQty() {
        return dpoPdngQty;
    }

    public Object getWthrAbleQty() {
        return wthrAbleQty;
    }

    public Object getLongMnthQty() {
        return longMnthQty;
    }

    public Object getShortMnthQty() {
        return shortMnthQty;
    }

    public Object getEditFlag() {
        return editFlag;
    }

    public Object getLastPrice() {
        return lastPrice;
    }

    public Object getCoinType() {
        return coinType;
    }

    public Object getMinPrice() {
        return minPrice;
    }

    public Integer getOrder() {
        return order;
    }
}
