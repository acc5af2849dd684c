/*
 * Holds one JSON object read by Gson, with every field a String. readYn is the only field with a
 * setter, so it is the one value a caller can change after parsing.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushLogListItem {
    @SerializedName("sendDate")
    @Expose
    private String sendDate;
    @SerializedName("sendTime")
    @Expose
    private String sendTime;
    @SerializedName("msgType")
    @Expose
    private String msgType;
    @SerializedName("msgText")
    @Expose
    private String msgText;

    /**
     * Six generic slots kept as text; nothing here ties any of them to msgType.
     */
    @SerializedName("val1")
    @Expose
    private String val1;
    @SerializedName("val2")
    @Expose
    private String val2;
    @SerializedName("val3")
    @Expose
    private String val3;
    @SerializedName("val4")
    @Expose
    private String val4;
    @SerializedName("val5")
    @Expose
    private String val5;
    @SerializedName("val6")
    @Expose
    private String val6;

    @SerializedName("readYn")
    @Expose
    private String readYn;



    /**
     * resultCode and resultMsg are read from the same JSON object as the message fields. They stay
     * null when that object lacks those keys.
     */
    @SerializedName("resultCode")
    @Expose
    private String resultCode;
    @SerializedName("resultMsg")
    @Expose
    private String resultMsg;

    public String getSendDate() {
        return sendDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }

    public String getVal3() {
        return val3;
    }

    public String getVal4() {
        return val4;
    }

    public String getVal5() {
        return val5;
    }

    public String getVal6() {
        return val6;
    }

    public String getReadYn() {
        return readYn;
    }

    /**
     * Overwrites the parsed value on this instance only, and no check limits what text is stored.
     */
    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
