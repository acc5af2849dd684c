/*
 * Holds a result read by Gson from a JSON reply. Because returnNo is typed Object, it arrives as a
 * String or a Double depending on whether the JSON value is quoted, unlike the String returnNo in
 * WalletExchangeItem.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletSendItem {

    @Expose
    @SerializedName("returnYn")
    private String returnYn;
    @Expose
    @SerializedName("returnNo")
    private Object returnNo;
    @Expose
    @SerializedName("returnMsg")
    private String returnMsg;

    public String getReturnYn() {
        return returnYn;
    }

    public Object getReturnNo() {
        return returnNo;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
