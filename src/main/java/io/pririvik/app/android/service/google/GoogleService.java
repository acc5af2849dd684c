/*
 * Drives Google sign-in from an activity and passes the signed-in account to the login service.
 * getInstance keeps one static instance per Context and rebuilds it when a different Context
 * arrives. The constructor asks for an ID token and email, and builds a GoogleApiClient that is
 * auto-managed by that activity. login opens the sign-in screen for a result with request code
 * 1002. afterLogin takes the returned Intent, uses the ID token's subject as the unique id and
 * calls socialLogin. logout and removeSession only drop the static instance.
 */
package io.pririvik.app.android.service.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.auth0.android.jwt.JWT;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.SocialType;
import io.pririvik.app.android.factory.Social;
import io.pririvik.app.android.service.IPService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.domain.SocialUser;

public class GoogleService extends FirebaseInstanceIdService implements GoogleApiClient.OnConnectionFailedListener, Social {
    /**
     * Request code handed to startActivityForResult so the returned sign-in result can be matched
     * to this request.
     */
    private static final int RC_SIGN_IN_GOOGLE = 1002; //Google sign In  request code

    /**
     * Static instance shared by every caller; getInstance replaces it for a new Context, and
     * logout and removeSession set it to null.
     */
    private static GoogleService googleService;
    /* Google API Client object. */
    GoogleApiClient mGoogleApiClient;
    private Context context;
    /* Firebase Auth object */
    private FirebaseAuth mAuth;
    SocialType type;
    SharedPreferenceService sharedPreferenceService;

    private LoginService loginService;

    /**
     * The Context must be a FragmentActivity because enableAutoManage casts it, so any other
     * Context throws ClassCastException here.
     */
    private GoogleService(Context context, SocialType type) {
        this.context = context;
        this.type = type;
        sharedPreferenceService = SharedPreferenceService.getInstance(context);
        loginService = LoginService.getInstance(context, DataRepository.getInstance());

        // Login with Google.
        /**
         * 로그인 옵션
         */
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        /**
         * 로그인 엑티비티와 구글 서비스와 연동 인스턴스 생성
         */
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage(((FragmentActivity) context), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * 구글 인스턴스 생성
     */
    public static GoogleService getInstance(Context context, SocialType type) {
        // Contexts are compared by reference, so a call from another activity builds a new client
        // bound to it; when the instance is reused, the type argument passed in is ignored.
        if (googleService == null || googleService.context != context) {
            googleService = new GoogleService(context, type);
        }
        return googleService;
    }


    /**
     * 구글 로그인 접속 에러
     * @param connectionResult
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Called by the auto-managed client when it cannot connect; the user sees a short toast
        // and a warning is logged.
        Toast.makeText(context, R.string.alert_fail_google, Toast.LENGTH_SHORT).show();
        LogService.w("구글 접속 불가");
    }

    /**
     * logout
     * := 인스턴스를 NULL 로 초기화
     */
    @Override
    public void logout() {
        // Only the static reference is cleared; the client and the Google session are left alone,
        // and the next getInstance builds a fresh instance.
        googleService = null;
    }

    /**
     * remove session
     * := 인스턴스를 NULL 로 초기화
     */
    @Override
    public void removeSession() {
        googleService = null;
    }
    /**
     * login after
     * := 로그인 시 소셜 창이 열리면서 데이터를 담아서 보내줌 그 데이터를 추출하는 function
     * @param data
     */
    @Override
    public void afterLogin(Intent data) {

        // A null result Intent is rejected here, before it reaches the Google API.
        if (data == null) throw new NullPointerException("Intent Data not null");

        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // On failure only a toast is shown and socialLogin is never called.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            Device deviceSpec = GlobalApplication.getInstance().getDeviceSpec();


            // Every field defaults to an empty string so that no null reaches the log or
            // SocialUser; the nickname is filled from the display name.
            String displayName = "", email = "", idToken = "", nickName = "", socialType = "";


            displayName = acct.getDisplayName() == null ? "" : acct.getDisplayName();
            email = acct.getEmail() == null ? "" : acct.getEmail();
            idToken = acct.getIdToken() == null ? "" : acct.getIdToken();
            nickName = acct.getDisplayName() == null ? "" : acct.getDisplayName();
            socialType =  type.getSocialName();


            /** ip 주소 */
            String ip = IPService.getIPAddress(true);


            /** uniqueId 사용자 번호 대용*/
            JWT parsed = new JWT(idToken);
            // The subject claim of the Google ID token serves as the user's unique id.
            String uniqueId = parsed.getSubject();
            LogService.d("uniqueId : " + uniqueId + " 구글 이메일  :" + email + " 구글 이름  : " + displayName + " socialType : " + socialType);

            // Login goes ahead only when no user id is stored yet or the stored id equals this
            // Google email; a stored id that differs from the email shows the duplicate-id toast
            // instead.
            String userId = sharedPreferenceService.getUserId();
            if (userId.equals(email) || "".equals(userId)) {

                loginService.socialLogin(ip,deviceSpec, new SocialUser(email, socialType, uniqueId, nickName, "1"));

            } else {
                Toast.makeText(context, R.string.alert_no_duplicate_id, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(context, "Google Login Failed...", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 구글 로그인 창 실행
     */
    @Override
    public void login() {
        // Does nothing when no Context was set.
        if (context != null) {

            // Signing out a connected client first clears the account used last time, so the
            // sign-in screen starts afresh.
            if (mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }

            ((Activity) context).startActivityForResult(new Intent(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)), RC_SIGN_IN_GOOGLE);
        }
    }





}
