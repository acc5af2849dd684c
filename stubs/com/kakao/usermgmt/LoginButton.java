// Stand-in for the Kakao login SDK's login button (sign-in service, not served): a button that
// opens the Kakao session when tapped.
package com.kakao.usermgmt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.kakao.auth.Session;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Kakao");
        setOnClickListener(view -> Session.getCurrentSession().open());
    }
}
