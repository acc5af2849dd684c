/*
 * Gathers, once at construction, the values that describe this device: the Android ID, a push
 * token, the SDK level, the fixed os name and the model, and logs them.
 */
package io.pririvik.app.android.view.domain;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.SharedPreferenceService;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class Device {
    private final String deviceId;
    private final String pushKey;
    private final String version;
    private final String os;
    private final String model;

    public Device(Context context){
        SharedPreferenceService preferences = SharedPreferenceService.getInstance(context);
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Uses the current Firebase token when one is available and otherwise falls back to the
        // push key saved in shared preferences.
        this.pushKey  = FirebaseInstanceId.getInstance().getToken() != null ? FirebaseInstanceId.getInstance().getToken() : preferences.getPushKey();
        // Stores the SDK level as text, so level 28 becomes "28".
        this.version  = "" + Build.VERSION.SDK_INT;
        this.os = "android";
        this.model = Build.MODEL;
        String token =  FirebaseInstanceId.getInstance().getToken();
        String push = preferences.getPushKey();

        LogService.d("구글 Token : "+ this.pushKey + "코드네임 : " + this.version + " os : " + this.os + "  deviceId  :"+deviceId + " 모델명" + this.model);
    }
}
