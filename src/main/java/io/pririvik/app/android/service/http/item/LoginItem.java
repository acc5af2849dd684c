/*
 * Gson model for a login reply with uid, sessionId and result as strings. resultMsg is Object, so
 * Gson gives a String, Double, map or list depending on the JSON token, and callers must check its
 * type.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginItem implements HttpItem {
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("sessionId")
    private String sessionId;
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("resultMsg")
    private Object resultMsg;

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getResult() {
        return result;
    }

    public Object getResultMsg() {
        return resultMsg;
    }
}
