package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.domain.Device;

import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The login screens' set-up: the app installed with a signature on a device with nothing saved. */
public abstract class LoginTestBase extends ScreenTestBase {
    protected static final int[] PIN_1234 = {R.id.password_num1_txt, R.id.password_num2_txt, R.id.password_num3_txt, R.id.password_num4_txt};
    protected SharedPreferenceService preferences;

    @Before
    public void startOnAFreshDevice() throws Exception {
        app = GlobalApplication.getInstance();
        // Android installs an app with its signing certificate; Robolectric's package has none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        preferences = SharedPreferenceService.getInstance(app);
        wipeDevice();
    }

    /** Starts the app from IntroActivity, as Android does, and opens the login screen it routes to. */
    protected static ActivityController<LoginActivity> openLogin() {
        ActivityController<IntroActivity> intro = start(IntroActivity.class, null);
        return start(LoginActivity.class, nextStarted(LoginActivity.class, intro));
    }

    /** Logs in on this device as LoginService does, which saves the user in the preferences. */
    protected void logInOnThisDevice(String id, String password) {
        boolean[] done = {false};
        DataRepository.getInstance().login(id, password, "127.0.0.1", new Device(app), app, (ok, map) -> done[0] = true);
        until(() -> done[0]);
    }

    /** Gives the mobile number, accepts the terms and joins once the id is found free, confirming the app's dialog. */
    protected void join(RegisterActivity register) {
        register.userMobileEdTxt.setText("01012345678");
        click(register.termsCheckBox);
        click(register.myInfoCheckBox);
        until(() -> app.getString(R.string.available).contentEquals(register.duplicateTxt.getText()));
        click(register.findViewById(R.id.register_join_btn));
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Taps a switch of AppSecurityActivity that asks for the PIN: the PIN screen covers (stops) the security screen
     * while the keys are typed, hands its own result back and closes, and the security screen shows again.
     */
    protected void switchWithPin(ActivityController<AppSecurityActivity> security, View toggle, Consumer<PasswordActivity> typeIn) {
        click(toggle);
        Intent asked = nextStarted(PasswordActivity.class, security);
        security.pause().stop();
        ActivityController<PasswordActivity> pin = start(PasswordActivity.class, asked);
        typeIn.accept(pin.get());
        shadowOf(security.get()).receiveResult(asked, shadowOf(pin.get()).getResultCode(), shadowOf(pin.get()).getResultIntent());
        pin.pause().stop().destroy();
        security.restart().resume();
    }

    /** Turns the app lock on in AppSecurityActivity with the PIN 1234, typed twice as the PIN screen asks; returns the security screen. */
    protected ActivityController<AppSecurityActivity> lockWithPin() {
        ActivityController<AppSecurityActivity> security = start(AppSecurityActivity.class, null);
        switchWithPin(security, security.get().appSecuritySwitch, setPin -> {
            tapKeys(setPin, PIN_1234);
            assertEquals(app.getString(R.string.password_pw_re_confirm), setPin.topTxt.getText().toString());
            tapKeys(setPin, PIN_1234);
            assertTrue(setPin.isFinishing());
        });
        return security;
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a view and lets the main looper run, as the debounced click listeners need. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapKeys(Activity activity, int... ids) {
        for (int id : ids) click(activity.findViewById(id));
    }

    /**
     * Waits for the next activity the app starts and checks its class. The activity that asked,
     * if it finished itself, is taken down as Android does.
     */
    protected static Intent nextStarted(Class<? extends Activity> expected, ActivityController<?> from) {
        Intent[] started = {null};
        until(() -> (started[0] = shadowOf(GlobalApplication.getInstance()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        if (from != null && from.get().isFinishing()) from.pause().stop().destroy();
        return started[0];
    }
}
