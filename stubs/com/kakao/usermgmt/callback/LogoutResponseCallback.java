// Stand-in for the Kakao login SDK's LogoutResponseCallback (sign-in service, not served).
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
