package io.pririvik.app.android.factory;

import android.content.Intent;

public interface Social {

    // 소셜 로그인 처리
    void login();

    void afterLogin(Intent imageReturnIntent);

    //소셜 로그인 세션 destroy
    void removeSession();

    // 소셜 로그아웃
    void logout();
}
