/*
 * Gson model for one device entry: uid, createDate, OS, id and model of the device, three flag
 * fields, its pushToken, and the OS and push token of a main device. Every field is a String with
 * a getter and no setter, so values come only from Gson's reflection and any absent key reads as
 * null.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceListItem {
    @Expose
    @SerializedName("uid")
    private String uid;
    /**
     * Kept as the raw text from the JSON; nothing here parses it into a date type.
     */
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("deviceOs")
    private String deviceOs;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;
    /**
     * deviceMainYn, privateKeyYn and deleteYn are raw strings, so comparing them needs equals
     * rather than ==.
     */
    @Expose
    @SerializedName("deviceMainYn")
    private String deviceMainYn;
    @Expose
    @SerializedName("privateKeyYn")
    private String privateKeyYn;
    @Expose
    @SerializedName("deleteYn")
    private String deleteYn;
    @Expose
    @SerializedName("pushToken")
    private String pushToken;
    @Expose
    @SerializedName("mainDeviceOs")
    private String mainDeviceOs;
    @Expose
    @SerializedName("mainPushToken")
    private String mainPushToken;

    public String getUid() {
        return uid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceMainYn() {
        return deviceMainYn;
    }

    public String getPrivateKeyYn() {
        return privateKeyYn;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getMainDeviceOs() {
        return mainDeviceOs;
    }

    public String getMainPushToken() {
        return mainPushToken;
    }
}
