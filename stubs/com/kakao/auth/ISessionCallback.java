// Stand-in for the Kakao login SDK's ISessionCallback (sign-in service, not served).
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
