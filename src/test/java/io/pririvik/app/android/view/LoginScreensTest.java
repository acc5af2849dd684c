/*
 * Walks the login flows as a user would: sign-up then login, a social sign-up, automatic login
 * from IntroActivity, a wrong password, a second account on one device and the find-password link.
 * Each screen is built from the Intent the previous screen started, taken with nextStarted, which
 * also tears down a screen that finished itself. The steps therefore have to run in the order a
 * user would take them. Results are read from toasts, the saved preferences and the application's
 * started activities.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ParseService;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginScreensTest extends LoginTestBase {

    /**
     * Fills both fields and taps the login button through click, which also runs the main looper
     * so the debounced listener fires.
     */
    private void logIn(LoginActivity login, String id, String password) {
        login.loginIdEdTxt.setText(id);
        login.passwordEdtxt.setText(password);
        click(login.findViewById(R.id.login_login_btn));
    }

    @Test
    public void newUserSignsUpThenLogsInToMainActivity() {
        ActivityController<LoginActivity> fromLogin = openLogin();
        click(fromLogin.get().findViewById(R.id.login_register_txt));
        ActivityController<RegisterActivity> controller = start(RegisterActivity.class, nextStarted(RegisterActivity.class, fromLogin));
        RegisterActivity register = controller.get();
        // A random UUID gives an id that no earlier run has registered.
        String id = UUID.randomUUID() + "@mail.example";
        register.userNickEdTxt.setText("newbie");
        register.userIdEdTxt.setText(id);
        register.userPwEdTxt.setText("secret-12");
        register.userRePwEdTxt.setText("secret-12");
        // join waits for the id to be reported available before it presses join, so all fields
        // must be set before this call.
        join(register);
        Intent toLogin = nextStarted(LoginActivity.class, controller);

        ActivityController<LoginActivity> login = start(LoginActivity.class, toLogin);
        // Logs in with the id and password just registered, on the LoginActivity that the sign-up
        // screen started.
        logIn(login.get(), id, "secret-12");
        nextStarted(MainActivity.class, login);
        assertEquals(id, preferences.getUserId());
        until(() -> ParseService.getInstance().getSqlitePrivateKey(app, "BTC") != null); // the PK sync keeps the server's wallets
    }

    @Test
    public void socialSignUpWithANonEmailIdAsksForAnEmail() {
        // The id passed here has no "@"; the screen must still take the nickname from the extras,
        // disable the password field and show the duplicate-check text.
        Intent social = new Intent().putExtra("type", "social").putExtra("userId", "kakao-1234").putExtra("nickName", "kim");
        RegisterActivity register = start(RegisterActivity.class, social).get();
        assertEquals("kim", register.userNickEdTxt.getText().toString());
        assertFalse(register.userPwEdTxt.isEnabled());
        assertEquals(View.VISIBLE, register.duplicateTxt.getVisibility());
        assertEquals(app.getString(R.string.duplicate), register.duplicateTxt.getText().toString());
    }

    @Test
    public void savedUserLogsInAutomaticallyFromIntro() throws Exception {
        String id = register("secret-12");
        // The login is saved through the repository rather than the login screen, which leaves
        // IntroActivity to find the saved user and start MainActivity by itself.
        logInOnThisDevice(id, "secret-12");
        ActivityController<IntroActivity> intro = start(IntroActivity.class, null);
        nextStarted(MainActivity.class, intro);
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        String id = register("secret-12");
        ActivityController<LoginActivity> login = openLogin();
        logIn(login.get(), id, "not-it-12");
        until(() -> app.getString(R.string.login_fail_pw).equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave the stored uid empty.
        assertEquals("", preferences.getUid());
    }

    @Test
    public void aSecondAccountIsRefusedOnThisDevice() throws Exception {
        String first = register("secret-12");
        String second = register("secret-12");
        ActivityController<LoginActivity> login = openLogin();
        logIn(login.get(), first, "secret-12");
        nextStarted(MainActivity.class, login);

        // The same LoginActivity is reused after the first login succeeded, so the second attempt
        // runs with the first user already saved on the device.
        logIn(login.get(), second, "secret-12");
        assertEquals(app.getString(R.string.alert_no_duplicate_id), ShadowToast.getTextOfLatestToast());
        assertEquals(first, preferences.getUserId());
        // MainActivity's start for the first login was already taken by nextStarted, so any
        // further start here would mean the second account got in.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void findLinksOpenTheirPages() {
        ActivityController<LoginActivity> login = openLogin();
        click(login.get().findViewById(R.id.login_find_pw_txt));
        FindPwIdActivity find = start(FindPwIdActivity.class, nextStarted(FindPwIdActivity.class, login)).get();
        assertEquals(app.getString(R.string.login_find_pw), find.titleTxt.getText().toString());
        // The title and the page both come from the Intent that the find-password link started.
        assertTrue(shadowOf(find.webView).getLastLoadedUrl().endsWith("/mobile/findPw1"));
    }
}
