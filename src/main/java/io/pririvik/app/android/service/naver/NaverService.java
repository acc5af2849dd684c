/*
 * Drives Naver OAuth login and turns the returned profile into this app's social login. Building
 * the single instance deletes any stored Naver token on a worker thread and initializes the OAuth
 * module with the client id, secret and app name from resources. It also prepares a handler that
 * the OAuth activity calls back. On success the handler reads the access token, fetches the
 * profile on a new thread, and either calls LoginService.socialLogin or posts a duplicate-id toast
 * back through itself; JSON errors and a failed login show the cancel toast.
 */
package io.pririvik.app.android.service.naver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.SocialType;
import io.pririvik.app.android.factory.Social;
import io.pririvik.app.android.service.IPService;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.domain.SocialUser;

import org.json.JSONException;
import org.json.JSONObject;

public class NaverService implements Social {

    private static NaverService naverService;
    private SocialType type;

  private OAuthLoginButton naverBtn;

  private OAuthLoginHandler mOAuthLoginHandler;
  private OAuthLogin mOAuthLoginModule;

  private Context context;
  private DataRepository repository;
    private LoginService loginService;
  private SharedPreferenceService sharedPreferenceService;




    private NaverService(Context context, SocialType type){
        // Built before the module field is set. It only runs after startOauthLoginActivity, by
        // which time the module has been assigned.
        mOAuthLoginHandler=new OAuthLoginHandler() {
            @Override
            public void run(boolean success) {

                if (success) {
                    String accessToken = mOAuthLoginModule.getAccessToken(NaverService.this.context);

                    // The profile request is a blocking network call, so it runs on its own
                    // thread. Anything touching the UI from here goes through the handler's post.
                    new Thread(()->{
                        String responseBody= mOAuthLoginModule.requestApi(NaverService.this.context, accessToken, "https://openapi.naver.com/v1/nid/me");

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);

                            GlobalApplication globalApplication = GlobalApplication.getInstance();
                            Device ds = globalApplication.getDeviceSpec();
                            // getJSONObject and getString throw JSONException when "response" or
                            // any of these fields is absent. That lands in the cancel-toast
                            // branch, so a profile without an email never logs in.
                            String email = jsonObject.getJSONObject("response").getString("email");
                            String uniqueId = jsonObject.getJSONObject("response").getString("id");
                            String userName = jsonObject.getJSONObject("response").getString("name");
                            String snsId = type.getSocialName();
                            String ip = IPService.getIPAddress(true);

                            String savedId = sharedPreferenceService.getUserId();
                            // Same rule as the Kakao flow: an empty stored id, or one equal to
                            // this email, allows login. socialLogin is called on this worker
                            // thread, not the main thread.
                            if (savedId.equals(email) || savedId.equals("")) {
                                loginService.socialLogin(ip,ds,new SocialUser(email, snsId, uniqueId, userName, "1"));
                            }else{
                                mOAuthLoginHandler.post(() ->   Toast.makeText(globalApplication, R.string.alert_no_duplicate_id, Toast.LENGTH_LONG).show());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mOAuthLoginHandler.post(() -> Toast.makeText(NaverService.this.context, R.string.cancel, Toast.LENGTH_SHORT).show());
                        }


                    }).start();

                } else {
                    Toast.makeText(NaverService.this.context,R.string.cancel, Toast.LENGTH_SHORT).show();
                }

            }


        };


        this.context = context;
        this.type = type;
        this.repository = DataRepository.getInstance();
        this.sharedPreferenceService = SharedPreferenceService.getInstance(context);
        this.loginService = LoginService.getInstance(context,DataRepository.getInstance());
        //네이버 연동 로그인 시작

        mOAuthLoginModule =  OAuthLogin.getInstance();

        // A token left from an earlier login is deleted on a worker thread; init below runs
        // without waiting for it.
        if(mOAuthLoginModule.getAccessToken(context)!=null){
          new Thread(()->  mOAuthLoginModule.logoutAndDeleteToken(context)).start();
        }

        mOAuthLoginModule.init(
                context,
                context.getResources().getString(R.string.naver_app_Client_ID),
                context.getResources().getString(R.string.naver_app_Client_Secret),
                context.getResources().getString(R.string.app_name)
        );
        //네이버 연동 로그인 끝
    }

    /**
     * The type sticks from the first call, while the context is overwritten on every call. Later
     * login calls therefore cast and use the most recent context.
     */
    public static NaverService getInstance(Context context, SocialType type){
        if(naverService==null){
            naverService = new NaverService(context,type);
        }
        naverService.context = context;
        return naverService;
    }

    @Override
    public void afterLogin(Intent data) {

    }

    @Override
    public void logout() {
        // Only the token is removed; the singleton and its handler are kept for the next login.
        new Thread(() ->   mOAuthLoginModule.logoutAndDeleteToken(context)).start();

    }


    @Override
    public void removeSession() {

    }

    @Override
    public void login() {
    // With a token present, the OAuth activity starts only after logoutAndDeleteToken returns on
    // the worker, by posting back through the handler. Meanwhile init runs right away on the
    // calling thread.
    if(mOAuthLoginModule.getAccessToken(context)!=null){

      new Thread(() -> {
        mOAuthLoginModule.logoutAndDeleteToken(context);
        mOAuthLoginHandler.post(() -> mOAuthLoginModule.startOauthLoginActivity((Activity)context,mOAuthLoginHandler));
      }).start();

      mOAuthLoginModule.init(
        context,
        context.getResources().getString(R.string.naver_app_Client_ID),
        context.getResources().getString(R.string.naver_app_Client_Secret),
        context.getResources().getString(R.string.app_name)
      );
    }
    else{
      // The context must be an Activity here and in the posted start above, or the cast throws
      // ClassCastException.
      mOAuthLoginModule.startOauthLoginActivity((Activity)context,mOAuthLoginHandler);
    }
    }
}
