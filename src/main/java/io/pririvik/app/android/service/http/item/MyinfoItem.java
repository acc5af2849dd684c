/*
 * Holds one JSON object read by Gson, mixing String, Integer and Object fields, with getters as
 * the only access. Unlike MatchingItem, it does not implement HttpItem. A key absent from the JSON
 * leaves its field null, Integer fields included, so unboxing one of those without a check throws
 * NullPointerException.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyinfoItem {
    /**
     * Object-typed, so a numeric id such as 42 comes back as the Double 42.0, whose toString is
     * "42.0", not "42". SocialLoginItem reads uid into a String, and sessionId below follows the
     * same Object rule.
     */
    @SerializedName("uid")
    @Expose
    private Object uid;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userNick")
    @Expose
    private String userNick;
    /**
     * Integer rather than int, so a missing key yields null instead of 0. A fractional JSON number
     * such as 1.5 makes Gson fail with JsonSyntaxException. SocialLoginItem reads userLevel as a
     * String instead.
     */
    @SerializedName("userLevel")
    @Expose
    private Integer userLevel;
    @SerializedName("talkLevel")
    @Expose
    private Integer talkLevel;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("sessionId")
    @Expose
    private Object sessionId;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;
    @SerializedName("userMobile")
    @Expose
    private String userMobile;
    @SerializedName("userPswd")
    @Expose
    private Object userPswd;
    /**
     * All the amount and quantity fields from here through account are Object-typed. Each may hold
     * a String, a Double, a map or null depending on the JSON, so callers must test the type
     * before using the value.
     */
    @SerializedName("dpoAmt")
    @Expose
    private Object dpoAmt;
    @SerializedName("ordrAbleAmt")
    @Expose
    private Object ordrAbleAmt;
    @SerializedName("wthrAbleAmt")
    @Expose
    private Object wthrAbleAmt;
    @SerializedName("openQty")
    @Expose
    private Object openQty;
    @SerializedName("pdngQty")
    @Expose
    private Object pdngQty;
    @SerializedName("account")
    @Expose
    private Object account;
    /**
     * The two Yn fields and the bank fields hold the received text unchanged; nothing here checks
     * their values.
     */
    @SerializedName("certMobileYn")
    @Expose
    private String certMobileYn;
    @SerializedName("certAccountYn")
    @Expose
    private String certAccountYn;
    @SerializedName("bankCustName")
    @Expose
    private String bankCustName;
    @SerializedName("bankCode")
    @Expose
    private String bankCode;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("bankAccountNo")
    @Expose
    private String bankAccountNo;
    /**
     * One String field per fee key. Gson ignores JSON keys that have no matching field, so a rate
     * sent under any other key is dropped.
     */
    @SerializedName("feeRateKRW")
    @Expose
    private String feeRateKRW;
    @SerializedName("feeRateBTC")
    @Expose
    private String feeRateBTC;
    @SerializedName("feeRateETH")
    @Expose
    private String feeRateETH;
    @SerializedName("feeRateKDA")
    @Expose
    private String feeRateKDA;
    @SerializedName("defaultLocale")
    @Expose
    private String defaultLocale;
    @SerializedName("locale")
    @Expose
    private String locale;

    public Object getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public Integer getTalkLevel() {
        return talkLevel;
    }

    public String getUserId() {
        return userId;
    }

    public Object getSessionId() {
        return sessionId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public Object getUserPswd() {
        return userPswd;
    }

    public Object getDpoAmt() {
        return dpoAmt;
    }

    public Object getOrdrAbleAmt() {
        return ordrAbleAmt;
    }

    public Object getWthrAbleAmt() {
        return wthrAbleAmt;
    }

    public Object getOpenQty() {
        return openQty;
    }

    public Object getPdngQty() {
        return pdngQty;
    }

    public Object getAccount() {
        return account;
    }

    public String getCertMobileYn() {
        return certMobileYn;
    }

    public String getCertAccountYn() {
        return certAccountYn;
    }

    public String getBankCustName() {
        return bankCustName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getFeeRateKRW() {
        return feeRateKRW;
    }

    public String getFeeRateBTC() {
        return feeRateBTC;
    }

    public String getFeeRateETH() {
        return feeRateETH;
    }

    public String getFeeRateKDA() {
        return feeRateKDA;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public String getLocale() {
        return locale;
    }
}
