// Stand-in for Firebase's FirebaseInstanceId (push SDK, not served at this API): the push token
// of this install, made on first use and made anew when the push host refreshes it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private volatile String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) refreshToken();
        return token;
    }

    synchronized void refreshToken() {
        token = UUID.randomUUID().toString().replace("-", "");
    }
}
