// Stand-in for the Naver login SDK's OAuthLoginHandler (sign-in service, not served): hears
// whether signing in succeeded, on the thread that made it.
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;

public abstract class OAuthLoginHandler extends Handler {
    public OAuthLoginHandler() {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public abstract void run(boolean success);
}
