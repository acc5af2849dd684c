// Stand-in for the Kakao login SDK's UserManagement (sign-in service, not served). The signed-in
// Kakao account is the one a run or test sets with setAccount (null: nobody); me answers it while
// the session is open.
package com.kakao.usermgmt;

import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();
    private static MeV2Response account;

    public static UserManagement getInstance() {
        return instance;
    }

    public static void setAccount(MeV2Response signedIn) {
        account = signedIn;
    }

    public static MeV2Response getAccount() {
        return account;
    }

    public void me(MeV2ResponseCallback callback) {
        if (!Session.getCurrentSession().isOpened()) {
            callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(), "session is closed"));
        } else if (account == null) {
            callback.onFailure(new ErrorResult(ErrorCode.CLIENT_ERROR_CODE.getErrorCode(), "no Kakao account signed in"));
        } else {
            callback.onSuccess(account);
        }
    }

    public void requestLogout(LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        callback.onCompleteLogout();
    }
}
