/*
 * Reads five JSON keys through Gson into String fields returned unchanged. Numbers keep their
 * literal JSON text, so 21000 becomes "21000", and nothing here derives fee from the other values.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendFeeItem {
    @SerializedName("gwei")
    @Expose
    private String gwei;
    @SerializedName("gasLimit")
    @Expose
    private String gasLimit;
    @SerializedName("fee")
    @Expose
    private String fee;
    @SerializedName("minQty")
    @Expose
    private String minQty;
    @SerializedName("miningFee")
    @Expose
    private String miningFee;

    public String getFee() {
        return fee;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGwei() {
        return gwei;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getMiningFee() {
        return miningFee;
    }
}
