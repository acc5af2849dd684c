// Stand-in for the Kakao login SDK's Session (sign-in service, not served). The session opens when
// the login button is tapped: with the account a run set by UserManagement.setAccount, the
// callbacks hear onSessionOpened; with none, onSessionOpenFailed.
package com.kakao.auth;

import android.content.Intent;

import com.kakao.usermgmt.UserManagement;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private boolean opened;

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = UserManagement.getAccount() != null;
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            if (opened) callback.onSessionOpened();
            else callback.onSessionOpenFailed(new KakaoException("no Kakao account signed in"));
        }
    }

    public void close() {
        opened = false;
    }

    /** The session opens without another activity here, so no activity result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
