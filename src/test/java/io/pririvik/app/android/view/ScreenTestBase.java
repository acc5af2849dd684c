package io.pririvik.app.android.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.data.ExchangeTestBase;

import java.util.function.BooleanSupplier;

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

    /** Runs the main looper until the condition holds (answers come from the stand-in on other threads). */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
