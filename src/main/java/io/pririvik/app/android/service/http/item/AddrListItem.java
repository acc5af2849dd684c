/*
 * Gson model for one entry with uid, addr, symbol and addrName, all read as strings. There are no
 * setters: Gson writes the fields by reflection, and absent keys stay null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddrListItem {
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("addr")
    private String addr;
    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("addrName")
    private String addrName;

    public String getSymbol() {
        return symbol;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddr() {
        return addr;
    }

    public String getUid() {
        return uid;
    }
}
