/*
 * Reads a three-key JSON result via Gson into String fields that its getters return unchanged.
 * None of them is parsed or checked here, so a missing key comes back as null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderAddItem {
    @SerializedName("returnYn")
    @Expose
    private String returnYn;
    @SerializedName("returnNo")
    @Expose
    private String returnNo;
    @SerializedName("returnMsg")
    @Expose
    private String returnMsg;

    public String getReturnYn() {
        return returnYn;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
