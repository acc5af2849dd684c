/*
 * Links the Kakao SDK session to this app's social login. Building the single instance registers a
 * session callback on the SDK's current session and sends one profile request whose result is only
 * logged or shown as a toast. When the session opens, the callback fetches the profile again and
 * fills empty strings for missing fields. It then passes a SocialUser to LoginService.socialLogin,
 * unless a different user id is already stored. logout asks the SDK to log out and drops the
 * instance, and removeSession detaches the callback; login and afterLogin do nothing here.
 */
package io.pririvik.app.android.service.kakao;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.kakao.auth.ErrorCode;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;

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

public class KaKaoService  implements Social {


    private SharedPreferenceService sharedPreferenceService;
    private SocialType type;

    /**
     * Shared instance; null until the first getInstance call, and null again after a completed
     * logout.
     */
    private static KaKaoService kaKaoService;

    /**
     * Replaced by each later getInstance call, so toasts and finish() act on the most recently
     * passed activity.
     */
    private Activity activity;

    private LoginService loginService;

    private KaKaoSessionCallback kakaoSessionCallback;



    private KaKaoService(Activity activity, SocialType type){
        this.activity = activity;
        this.type = type;
        this.sharedPreferenceService = SharedPreferenceService.getInstance(activity);
        this.kakaoSessionCallback = new KaKaoSessionCallback();
        // Registration happens once per constructed instance. The session invokes this callback
        // when it opens, and that callback is what drives the actual login.
        Session.getCurrentSession().addCallback(this.kakaoSessionCallback);
        this.loginService = LoginService.getInstance(activity,DataRepository.getInstance());
        KakaorequestMe();
    }

    /**
     * The type is used only when the instance is created. A later call with another type returns
     * the existing object with its first type and only swaps in the new activity.
     */
    public static KaKaoService getInstance(Activity activity,SocialType type){
        if(kaKaoService == null) {
            kaKaoService = new KaKaoService(activity, type);
        } else {
            kaKaoService.activity = activity;
        }
        return kaKaoService;
    }

    @Override
    public void afterLogin(Intent data) {

    }



    @Override
    public void login() {

    }

    @Override
    public void removeSession() {
        if(this.kakaoSessionCallback!=null) {
            Session.getCurrentSession().removeCallback(kakaoSessionCallback);
        }
    }

    private void KakaorequestMe() {

        UserManagement.getInstance().me(new MeV2ResponseCallback() {
                @Override
                public void onFailure(ErrorResult result) {
                    // The -777 code gets a user-facing toast; any other failure is only logged.
                    if(result.getErrorCode()==-777){
                        Toast.makeText(activity, R.string.alert_error_kakao,Toast.LENGTH_SHORT).show();
                    }
                    else {
                        LogService.e("카카오 서비스 오류"+result);
                    }
                }

                @Override
                public void onSessionClosed(ErrorResult result) {
                    LogService.e("onSessionClosed  : + 오류로 카카오로그인 실패 "+result);
                }

                @Override
                public void onSuccess(MeV2Response result) {
                    LogService.i("onSuccess 이미 로그인되있어서 자동로그인 시도");
                }
        });
    }

    @Override
    public void logout(){
        UserManagement.getInstance().requestLogout(new LogoutResponseCallback(){
            @Override
            public void onCompleteLogout() {
                Toast.makeText(activity,R.string.alert_ok_logout,Toast.LENGTH_SHORT).show();
                // Clearing the field makes the next getInstance build a new instance, which
                // registers one more session callback. The old callback stays on the session
                // unless removeSession was called on the old instance first.
                kaKaoService = null;
            }
        });
    }

    private class KaKaoSessionCallback implements ISessionCallback {
        @Override
        public void onSessionOpened() {
            UserManagement.getInstance().me(new MeV2ResponseCallback() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    String message = "failed to get user info. msg=" + errorResult;
                    Logger.d(message);

                    // The numeric SDK error code is mapped to the SDK's ErrorCode enum; only
                    // CLIENT_ERROR_CODE closes the current activity, and other codes are just
                    // logged.
                    ErrorCode result = ErrorCode.valueOf(Integer.valueOf(errorResult.getErrorCode()));
                    if (result == ErrorCode.CLIENT_ERROR_CODE) {
                     activity.finish();
                    } else {
                        LogService.d("테스트 22 : "+message);
                    }


                }

                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    LogService.d("테스트 :" + errorResult);
                }

                @Override
                public void onSuccess(MeV2Response result) {
                    // Any NullPointerException or NumberFormatException thrown in this block,
                    // including from socialLogin, is logged and swallowed here.
                    try {
                    final UserAccount kakaoAccount = result.getKakaoAccount();
                        // Without a Kakao account in the response, nothing happens at all: no
                        // login and no toast.
                        if (kakaoAccount != null) {
                            Device ds = GlobalApplication.getInstance().getDeviceSpec();
                            String uniqueId =String.valueOf(result.getId())==null?"":String.valueOf(result.getId());
                            String nickName = result.getNickname() == null ? "" :result.getNickname();
                            String email = kakaoAccount.getEmail() == null ? "" :kakaoAccount.getEmail();
                            // The SNS id sent to the server is the social name of the type fixed
                            // when the instance was created.
                            String snsId = type.getSocialName()==null?"":type.getSocialName();
                            String ip = IPService.getIPAddress(true);
                            LogService.d("카카오톡 추출 데이터 : uniqueId :" + uniqueId + "  email : " + email +"   nickName :" + nickName);
                            String savedId = sharedPreferenceService.getUserId();
                            // A stored id blocks a different account. If the stored id is "", or
                            // it is A and the email is A, the user logs in. If the stored id is A
                            // and the email is B, the duplicate-id toast is shown instead.
                            if (savedId.equals(email) || savedId.equals("")) {
                                loginService.socialLogin(ip,ds,new SocialUser(email, snsId, uniqueId, nickName, "1"));
                            }
                            else{
                                Toast.makeText(activity,R.string.alert_no_duplicate_id,Toast.LENGTH_LONG).show();
                            }
                        }
                    }catch (NullPointerException e){
                        LogService.e("카카오 onSuccess : NullPointException");
                    }catch (NumberFormatException e){
                        LogService.e("카카오 onSuccess : NumberException");
                    }
                }
            });
        }



        /**
         * Open failures are ignored, so a failed Kakao sign-in gives no feedback from this class.
         */
        @Override
        public void onSessionOpenFailed(KakaoException exception) {

        }
    }
}
