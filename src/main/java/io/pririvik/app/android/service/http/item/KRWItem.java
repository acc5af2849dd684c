/*
 * Gson model with the same three string keys as AddAddrItem: returnYn, returnNo and returnMsg. An
 * absent key makes its getter return null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KRWItem {
    @Expose
    @SerializedName("returnYn")
    private String returnYn;
    @Expose
    @SerializedName("returnNo")
    private String returnNo;
    @Expose
    @SerializedName("returnMsg")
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
