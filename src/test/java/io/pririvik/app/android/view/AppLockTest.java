/*
 * Tests the PIN app lock through the real screens. A logged-in user turns the lock on with
 * lockWithPin, which stores PIN 1234 and check status "Y". An IntroActivity started over an open
 * screen then finishes without asking for the PIN. A cold start routes through PasswordActivity,
 * where a wrong PIN resets the input and 1234 leads to MainActivity. The second test sets the lock
 * state directly and checks the settings label before and after a full stop-and-resume cycle.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.pririvik.app.android.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AppLockTest extends LoginTestBase {

    /**
     * Four taps on the 9 key, a PIN different from the 1234 that lockWithPin stores.
     */
    private static final int[] PIN_9999 = {R.id.password_num9_txt, R.id.password_num9_txt, R.id.password_num9_txt, R.id.password_num9_txt};

    @Test
    public void pinLockIsSetThenAWrongPinShakesAndTheRightOneLogsIn() throws Exception {
        String id = register("secret-12");
        logInOnThisDevice(id, "secret-12");
        // With no lock yet, the intro goes straight to MainActivity.
        nextStarted(MainActivity.class, start(IntroActivity.class, null));

        ActivityController<AppSecurityActivity> security = lockWithPin();
        assertTrue(security.get().appSecuritySwitch.isChecked());
        assertEquals("Y", preferences.getCheckStatus());
        assertEquals("1234", preferences.getDevicePassword());
        // Starts the intro while the security screen is still alive, which must end with the intro
        // finishing.
        ActivityController<IntroActivity> overOpenScreen = start(IntroActivity.class, null); // asks no PIN and stays on no screen
        // Waits for the intro to finish before tearing it down together with the security screen,
        // so no screen stays open.
        until(() -> overOpenScreen.get().isFinishing());
        overOpenScreen.pause().stop().destroy();
        security.pause().stop().destroy();

        ActivityController<IntroActivity> intro = start(IntroActivity.class, null);
        // Starts the PasswordActivity that the cold-started intro asked for, using the intent it
        // sent.
        ActivityController<PasswordActivity> unlock = start(PasswordActivity.class, nextStarted(PasswordActivity.class, intro));
        tapKeys(unlock.get(), PIN_9999);
        assertEquals(app.getString(R.string.activity_password_check_app_password_detail_error), unlock.get().topTxt.getText().toString());
        // After the wrong PIN the input is reset, and the first digit shows an underscore.
        assertEquals("_", unlock.get().inputFirstTxt.getText().toString());
        tapKeys(unlock.get(), PIN_1234);
        assertEquals(app.getString(R.string.setting_app_success_certification), ShadowToast.getTextOfLatestToast());
        // The correct PIN leads on to MainActivity.
        nextStarted(MainActivity.class, unlock);
    }

    @Test
    public void settingsShowTheLockStateEachTimeTheyAreShown() {
        // The lock is turned on directly on the app object, without the PIN flow.
        app.setChecked(true);
        ActivityController<SettingsActivity> settings = start(SettingsActivity.class, null);
        assertEquals("ON", settings.get().onOffTxt.getText().toString());

        click(settings.get().findViewById(R.id.setting_app_security_layout));
        // Tapping the security row opens AppSecurityActivity.
        Intent security = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(AppSecurityActivity.class.getName(), security.getComponent().getClassName());
        app.setChecked(false);
        // The label must read OFF after the full pause, stop, restart and resume cycle shows the
        // screen again.
        settings.pause().stop().restart().start().resume();
        assertEquals("OFF", settings.get().onOffTxt.getText().toString());
    }
}
