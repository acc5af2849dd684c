/*
 * Tests the fingerprint unlock on PasswordActivity using Robolectric's shadow FingerprintManager.
 * lockedAppStarted gives the device a sensor and one enrolled finger. It then logs in, locks the
 * app with a PIN and turns the fingerprint switch on by entering the PIN. After that it
 * cold-starts the intro, which opens PasswordActivity. The tests make the shadow succeed or fail
 * authentication. The third test has no sensor set up and checks that the switch is refused with a
 * toast.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import io.pririvik.app.android.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

public class FingerprintUnlockTest extends LoginTestBase {
    /**
     * Set in lockedAppStarted and used by the tests to make authentication succeed or fail.
     */
    private ShadowFingerprintManager sensor;

    /**
     * A device with a sensor and one enrolled finger: the user logs in, locks the app with a PIN, turns the fingerprint
     * switch on, which asks for the PIN while it covers (stops) the security screen, then starts the app again.
     */
    private ActivityController<PasswordActivity> lockedAppStarted() throws Exception {
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One enrolled fingerprint, so the fingerprint option is available.
        sensor.setDefaultFingerprints(1);
        logInOnThisDevice(register("secret-12"), "secret-12");
        nextStarted(MainActivity.class, start(IntroActivity.class, null));
        ActivityController<AppSecurityActivity> security = lockWithPin();
        // Turning the switch on asks for the PIN, which is entered as 1234.
        switchWithPin(security, security.get().fingerPrintSwitch, pin -> tapKeys(pin, PIN_1234));
        assertTrue(security.get().fingerPrintSwitch.isChecked());
        security.pause().stop().destroy();
        // Cold-starts the intro and starts the PasswordActivity it requests, which is now waiting
        // for a finger or a PIN.
        return start(PasswordActivity.class, nextStarted(PasswordActivity.class, start(IntroActivity.class, null)));
    }

    @Test
    public void aRecognizedFingerUnlocksTheApp() throws Exception {
        ActivityController<PasswordActivity> unlock = lockedAppStarted();
        // A recognized finger leads straight to MainActivity.
        sensor.authenticationSucceeds();
        nextStarted(MainActivity.class, unlock);
    }

    @Test
    public void anUnrecognizedFingerShowsTheSensorsMessageAndStaysLocked() throws Exception {
        ActivityController<PasswordActivity> unlock = lockedAppStarted();
        sensor.authenticationFails();
        // Runs the main looper so the failure callback can show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fingerprint not recognized.", ShadowToast.getTextOfLatestToast());
        // After the failed match the unlock screen stays open.
        assertFalse(unlock.get().isFinishing());
    }

    @Test
    public void introFindsNoSensorSoTheFingerprintLockIsRefused() {
        // No one is logged in, so the intro goes to LoginActivity.
        nextStarted(LoginActivity.class, start(IntroActivity.class, null));
        // The lock is turned on directly, so the security screen lets the fingerprint switch be
        // tapped.
        app.setChecked(true);
        click(start(AppSecurityActivity.class, null).get().fingerPrintSwitch);
        // Without a sensor the switch is refused, and the no-fingerprint message is shown as a
        // toast.
        assertEquals(app.getString(R.string.alert_no_fingerprint_available), ShadowToast.getTextOfLatestToast());
    }
}
