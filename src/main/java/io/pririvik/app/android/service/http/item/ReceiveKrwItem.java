/*
 * Reads one JSON object through Gson into six String fields returned as received. The amount and
 * dates stay raw text, so a numeric 30000 becomes "30000" and no date format is checked.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiveKrwItem {
    @SerializedName("applyNo")
    @Expose
    private String applyNo;
    @SerializedName("applyDate")
    @Expose
    private String applyDate;
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("updateDatetime")
    @Expose
    private String updateDatetime;
    /**
     * Held as text, so it must be parsed before any sum, allowing for null when the key is
     * missing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("name")
    @Expose
    private String name;

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }
}
