/*
 * Runs the Google, Kakao and Naver sign-in flows from LoginActivity against the sign-in SDK test
 * doubles and the test exchange server. Before each test all three SDKs are signed out and the
 * app's static social-service instances are cleared, so every test builds them fresh. A known user
 * reaches MainActivity with their email saved as the user id. An unknown Kakao user goes through
 * RegisterActivity first and then logs in.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.UserAccount;
import com.nhn.android.naverlogin.OAuthLogin;

import io.pririvik.app.android.R;
import io.pririvik.app.android.factory.Social;
import io.pririvik.app.android.service.google.GoogleService;
import io.pririvik.app.android.service.kakao.KaKaoService;
import io.pririvik.app.android.service.naver.NaverService;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SocialLoginTest extends LoginTestBase {

    /** Nobody signed in to the sign-in services, and the app's services made anew, as in a new process. */
    @Before
    public void signedOutOfTheSignInServices() throws Exception {
        UserManagement.setAccount(null);
        Session.getCurrentSession().close();
        OAuthLogin.setAccount(null, null, null);
        OAuthLogin.getInstance().logoutAndDeleteToken(app);
        // Each static field whose type is its own class holds that service's instance. An existing
        // instance has its session removed before the field is nulled, so no session carries over
        // into the next test.
        for (Class<?> type : new Class<?>[] {GoogleService.class, KaKaoService.class, NaverService.class}) {
            for (Field instance : type.getDeclaredFields()) {
                if (instance.getType() != type) continue;
                instance.setAccessible(true);
                if (instance.get(null) != null) ((Social) instance.get(null)).removeSession();
                instance.set(null, null);
            }
        }
    }

    @Test
    public void googleSignInOfASignedUpUserOpensMain() throws Exception {
        // A random subject makes each run register a fresh user, so reruns don't collide with an
        // existing account.
        String sub = "g-" + UUID.randomUUID();
        String email = register(sub);
        ActivityController<LoginActivity> login = openLogin();
        click(login.get().findViewById(R.id.login_google_btn));
        Intent signIn = shadowOf(app).getNextStartedActivity();

        // Play services' sign-in host answers with the account the user chose.
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        // The id token is unsigned: a base64url header with alg none, a payload carrying only sub,
        // and an empty signature after the final dot.
        String idToken = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"sub\":\"" + sub + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
        JSONObject account = new JSONObject().put("id", sub).put("tokenId", idToken).put("email", email).put("displayName", "Lee")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", "obfuscated-" + sub).put("grantedScopes", new JSONArray());
        // GoogleSignInAccount.zaa turns the JSON into an account, which is handed back as the
        // result of the sign-in intent that the Google button started.
        Intent answer = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
        shadowOf(login.get()).receiveResult(signIn, Activity.RESULT_OK, answer);

        nextStarted(MainActivity.class, login);
        assertEquals(email, preferences.getUserId());
    }

    @Test
    public void unknownKakaoUserSignsUpWithTheirKakaoDetailsThenLogsIn() {
        String email = UUID.randomUUID() + "@kakao.example";
        // Kakao id 77 with this new email is unknown to the exchange, so the Kakao button opens
        // RegisterActivity with those details instead of MainActivity.
        UserManagement.setAccount(new MeV2Response(77, "kakao-kim", new UserAccount(email)));
        ActivityController<LoginActivity> login = openLogin();
        click(login.get().findViewById(R.id.login_kakao_btn));
        Intent join = nextStarted(RegisterActivity.class, login);
        assertEquals("social", join.getStringExtra("type"));
        assertEquals(email, join.getStringExtra("userId"));
        assertEquals("77", join.getStringExtra("socialUniqueId"));
        assertEquals("kakao-kim", join.getStringExtra("nickName"));

        ActivityController<RegisterActivity> controller = start(RegisterActivity.class, join);
        RegisterActivity register = controller.get();
        assertEquals(email, register.userIdEdTxt.getText().toString());
        join(register);

        // After joining, the register screen starts LoginActivity. The same Kakao account now
        // matches the joined user and opens MainActivity.
        ActivityController<LoginActivity> again = start(LoginActivity.class, nextStarted(LoginActivity.class, controller));
        click(again.get().findViewById(R.id.login_kakao_btn));
        nextStarted(MainActivity.class, again);
        assertEquals(email, preferences.getUserId());
    }

    @Test
    public void naverLoginOfASignedUpUserOpensMain() throws Exception {
        String naverId = "n-" + UUID.randomUUID();
        String email = register(naverId);
        OAuthLogin.setAccount(naverId, email, "Park");
        ActivityController<LoginActivity> login = openLogin();
        // The Naver account is preset in OAuthLogin, so clicking the fake button signs in with no
        // activity result fed back.
        click(login.get().findViewById(R.id.login_naver_fake_btn));
        nextStarted(MainActivity.class, login);
        assertEquals(email, preferences.getUserId());
    }
}
