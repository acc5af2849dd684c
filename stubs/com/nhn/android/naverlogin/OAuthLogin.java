// Stand-in for the Naver login SDK's OAuthLogin (sign-in service, not served). The Naver account is
// the one a run or test sets with setAccount (id null: nobody). Signing in gives that account a new
// access token; requestApi answers the profile API's JSON for the account that holds the token.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OAuthLogin {
    private static final OAuthLogin instance = new OAuthLogin();
    private static String accountId;
    private static String accountEmail;
    private static String accountName;

    private String clientId;
    private volatile String accessToken;

    public static OAuthLogin getInstance() {
        return instance;
    }

    public static synchronized void setAccount(String id, String email, String name) {
        accountId = id;
        accountEmail = email;
        accountName = name;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        boolean success = clientId != null && accountId != null;
        accessToken = success ? UUID.randomUUID().toString() : null;
        handler.run(success);
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public String requestApi(Context context, String accessToken, String url) {
        try {
            synchronized (OAuthLogin.class) {
                if (accessToken == null || !accessToken.equals(this.accessToken) || accountId == null) {
                    return new JSONObject().put("resultcode", "024").put("message", "Authentication failed").toString();
                }
                JSONObject profile = new JSONObject().put("id", accountId).put("email", accountEmail).put("name", accountName);
                return new JSONObject().put("resultcode", "00").put("message", "success").put("response", profile).toString();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean logoutAndDeleteToken(Context context) {
        accessToken = null;
        return true;
    }
}
