/*
 * Holds one response record that Gson fills by reflection from JSON, matching each key in
 * @SerializedName to the private field below it. There are no setters and no explicit constructor,
 * so values arrive only through the implicit no-argument constructor and reflective field writes,
 * and callers read them back through the getters. A key that is absent from the JSON leaves its
 * field null, so any getter here may return null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements HttpItem, as UserAmountItem does, so an instance can be passed wherever that type is
 * expected.
 */
public class UserAbleAmountItem implements HttpItem {

    /**
     * Boxed Integer rather than int, so a missing userIdx stays null instead of becoming 0. A
     * value that is not a whole number in int range makes Gson throw while parsing.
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
    /**
     * Quantities and rates are kept as String. Gson's string adapter also accepts a JSON number
     * here and stores it as text, so no rounding happens on the way in. Any arithmetic needs an
     * explicit parse by the caller, and that parse must handle null.
     */
    @Expose
    @SerializedName("openQty")
    private String openQty;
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
    @SerializedName("ableQty")
    private String ableQty;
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
    @SerializedName("shortMnthQty")
    private String shortMnthQty;
    @Expose
    @SerializedName("minPrice")
    private String minPrice;
    @Expose
    @SerializedName("kdaDBamount")
    private String kdaDBamount;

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

    public String getOpenQty() {
        return openQty;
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

    public String getAbleQty() {
        return ableQty;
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

    public String getShortMnthQty() {
        return shortMnthQty;
    }

    public String getMinPrice() {
        return minPrice;
    }

    /**
     * Like every getter in this class, it returns the stored reference directly. No method here
     * changes a field after Gson has set it.
     */
    public String getKdaDBamount() {
        return kdaDBamount;
    }
}
