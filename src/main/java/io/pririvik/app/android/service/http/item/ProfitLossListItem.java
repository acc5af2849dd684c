/*
 * Binds five JSON keys through Gson to String fields exposed by getters only. The amounts and rate
 * keep their JSON text, so 12.50 comes back as "12.50" and a missing key as null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfitLossListItem {
    @SerializedName("symbol")
    @Expose
    private String symbol;
    @SerializedName("buyAmt")
    @Expose
    private String buyAmt;
    @SerializedName("sellAmt")
    @Expose
    private String sellAmt;
    @SerializedName("profitAmt")
    @Expose
    private String profitAmt;
    @SerializedName("rate")
    @Expose
    private String rate;

    public String getSymbol() {
        return symbol;
    }

    public String getBuyAmt() {
        return buyAmt;
    }

    public String getSellAmt() {
        return sellAmt;
    }

    public String getProfitAmt() {
        return profitAmt;
    }

    public String getRate() {
        return rate;
    }
}
