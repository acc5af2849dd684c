/*
 * Reads one JSON result through Gson into five String fields. uid, sessionId and userLevel are
 * Strings here, while MyinfoItem types them as Object, Object and Integer, so the same JSON gives
 * different Java types in the two classes.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLoginItem {
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("userLevel")
    @Expose
    private String userLevel;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("resultMsg")
    @Expose
    private String resultMsg;

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
