/*
 * Gson model for one connection record with deviceTp, deviceNm, pcAddr, connTm and connTp, all
 * plain strings taken as they arrive. The getters are in a different order from the fields, which
 * has no effect on how Gson maps them.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRecordItem {
    @Expose
    @SerializedName("deviceTp")
    private String deviceTp;
    @Expose
    @SerializedName("deviceNm")
    private String deviceNm;
    @Expose
    @SerializedName("pcAddr")
    private String pcAddr;
    @Expose
    @SerializedName("connTm")
    private String connTm;
    @Expose
    @SerializedName("connTp")
    private String connTp;

    public String getConnTm() {
        return connTm;
    }

    public String getConnTp() {
        return connTp;
    }

    public String getDeviceTp() {
        return deviceTp;
    }

    public String getDeviceNm() {
        return deviceNm;
    }

    public String getPcAddr() {
        return pcAddr;
    }
}
