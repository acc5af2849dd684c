/*
 * Represents one wallet record that Gson reads into private fields matched by their
 * @SerializedName keys. It uses the same sixteen keys as WalletInfoItem and adds lastPrice,
 * dpoQty, dpoPdngQty, wthrAbleQty, ableQty, coinType and editFlag. Unlike WalletInfoItem it has no
 * setters, so values come only from deserialization. Any key missing from the JSON leaves its
 * field null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletListItem {

    /**
     * Boxed Integer, so a missing key leaves it null, and a caller that unboxes it into an int
     * gets a NullPointerException in that case.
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
    /**
     * Like the other String fields, this one accepts a JSON number and keeps it as text.
     * Comparisons or sums need a parse that copes with both null and non-numeric text.
     */
    @Expose
    @SerializedName("lastPrice")
    private String lastPrice;
    @Expose
    @SerializedName("dpoQty")
    private String dpoQty;
    @Expose
    @SerializedName("dpoPdngQty")
    private String dpoPdngQty;
    @Expose
    @SerializedName("wthrAbleQty")
    private String wthrAbleQty;
    @Expose
    @SerializedName("ableQty")
    private String ableQty;
    @Expose
    @SerializedName("coinType")
    private String coinType;
    /**
     * Kept as a String with no parsing. A JSON true or false also lands here, as the text "true"
     * or "false", because Gson's string adapter converts booleans to strings.
     */
    @Expose
    @SerializedName("editFlag")
    private String editFlag;

    public Integer getUserIdx() {
        return userIdx;
    }

    public String getSimbol() {
        return simbol;
    }

    public String getSimbolName() {
        return simbolName;
    }

    public String getWletMakeYn() {
        return wletMakeYn;
    }

    public String getWletAddr() {
        return wletAddr;
    }

    public String getWletPrikey() {
        return wletPrikey;
    }

    public String getArgPrice() {
        return argPrice;
    }

    public String getOpenQty() {
        return openQty;
    }

    public String getOpenAmt() {
        return openAmt;
    }

    public String getLongPdngQty() {
        return longPdngQty;
    }

    public String getShrtPdngQty() {
        return shrtPdngQty;
    }

    public String getPdngQty() {
        return pdngQty;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getEvalAmt() {
        return evalAmt;
    }

    public String getEvalPl() {
        return evalPl;
    }

    public String getEvalPlRt() {
        return evalPlRt;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getDpoQty() {
        return dpoQty;
    }

    public String getDpoPdngQty() {
        return dpoPdngQty;
    }

    public String getWthrAbleQty() {
        return wthrAbleQty;
    }

    public String getAbleQty() {
        return ableQty;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getEditFlag() {
        return editFlag;
    }
}
