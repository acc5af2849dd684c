/*
 * Binds four JSON keys through Gson to String fields read by getters only. dpoQty keeps its JSON
 * text, so 1.5 comes back as "1.5", and status is not checked against any set of values.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenListItem {
    @SerializedName("symbol")
    @Expose
    private String symbol;
    @SerializedName("symbolName")
    @Expose
    private String symbolName;
    @SerializedName("dpoQty")
    @Expose
    private String dpoQty;
    @SerializedName("status")
    @Expose
    private String status;

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getDpoQty() {
        return dpoQty;
    }

    public String getStatus() {
        return status;
    }
}
