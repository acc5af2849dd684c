package io.pririvik.app.android.view;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.data.ExchangeTestBase;

/** The screens' set-up: the exchange stand-in as the app's server, clicks taken, and a user signed in as the app keeps it. */
public abstract class ScreenTestBase extends ExchangeTestBase {

    protected GlobalApplication app;

    protected void signInApp() throws Exception {
        signIn();
        useInApp();
    }

    /** Hands the signed-in user to the app, as LoginService does. */
    protected void useInApp() {
        app = GlobalApplication.getInstance();
        app.setUid(uid);
        app.setSessionId(sessionId);
        app.setDeviceSpec(device);
    }
}
