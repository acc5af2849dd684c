/*
 * Receives Firebase instance ID token refreshes, saves the new push token to shared preferences,
 * then passes it to sendRegistrationToServer, which only logs it.
 */
package io.pririvik.app.android.service.google;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.SharedPreferenceService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogService.d(" 갱신된 푸쉬 토큰 : " + refreshedToken);
        // Saving first keeps the stored push key current whatever happens next.
        SharedPreferenceService.getInstance(this).savePushKey(refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }
    /**
     * 변경된 토큰을 로그로 남긴다.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        LogService.d(" 변경된 푸쉬 토큰 : " + token);

    }

}
