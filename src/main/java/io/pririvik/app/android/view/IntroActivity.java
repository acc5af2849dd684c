/*
 * Shows a splash screen for one second, then loads saved login state into the application object
 * and chooses the next screen. onCreate records the device spec and schedules startIntro's
 * runnable on a main-thread Handler, and onDestroy cancels it if the activity goes away first.
 * Above KITKAT a fingerprint helper reports through the callbacks below whether a sensor and an
 * enrolled finger exist, setting registerCheck and sensorCheck, which the delayed runnable reads
 * when it runs. The runnable then opens LoginActivity, starts auto-login or opens
 * PasswordActivity, and finishes this activity in every branch except auto-login.
 */
package io.pririvik.app.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.kakao.util.helper.Utility;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.IPService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.domain.Device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IntroActivity extends AppCompatActivity implements FingerPrintAuthCallback{

  /**
   * Set to true once the splash has been scheduled, and not reset anywhere in this class.
   */
  public static boolean mIsIntroActivityStarted = false;

  /**
   * Both flags stay false unless a fingerprint callback fires before the delayed runnable reads
   * them.
   */
  private boolean registerCheck;
  private boolean sensorCheck;
  //splash
  private static final int SPLASH_TERM = 1000;
  private FingerPrintAuthHelper mFingerPrintAuthHelper;

  private GlobalApplication app;

  /**
   * Created by the field initializer on the thread that builds the activity, which is the main
   * thread, so posted runnables can start activities.
   */
  private final Handler mIntroHandler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intro);

    // The helper exists only above KITKAT, and onResume and onPause use the same test, so they
    // never touch a null helper.
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this,this);
    }

    app = GlobalApplication.getInstance();
    Device device = new Device(this);
    app.setDeviceSpec(device);

    Log.d("릴리즈 :", getKeyHash(this));

    startIntro();
    mIsIntroActivityStarted = true;
  }

  /**
   * Returns the Base64 form, without line breaks, of the SHA digest of the first signature that
   * hashes. It returns null when package info is missing or no signature could be hashed.
   */
  public static String getKeyHash(final Context context) {
    PackageInfo packageInfo = Utility.getPackageInfo(context, PackageManager.GET_SIGNATURES);
    if (packageInfo == null)
      return null;

    for (Signature signature : packageInfo.signatures) {
      try {
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
      } catch (NoSuchAlgorithmException e) {
        LogService.w("Unable to get MessageDigest. signature=" + signature + e);
      }
    }
    return null;
  }


  private void startIntro() {
    // The Thread object serves only as the Runnable here, and the handler runs its body on the
    // main thread after SPLASH_TERM milliseconds.
    mIntroHandler.postDelayed(new Thread(() -> {

      SharedPreferenceService preference = SharedPreferenceService.getInstance(IntroActivity.this);
      final String savedID = preference.getUserId();
      final String savedPW = preference.getUserPassword();
      final String uid = preference.getUid();
      final String sessionId = preference.getSessionId();
      Device device = app.getDeviceSpec();
      final String macAddress = IPService.getIPAddress(true);

      LoginService loginService = LoginService.getInstance(IntroActivity.this, DataRepository.getInstance());
      String devicePassword = preference.getDevicePassword();
      // Any stored value other than exactly "N" counts as fingerprint enabled, e.g. "Y" or an
      // empty string.
      boolean fingerPrint = !preference.getFingerPrint().equals("N");

      app.setAppPassword(devicePassword);
      app.setHasFingerPrint(fingerPrint);

      app.setUid(uid);
      app.setSessionId(sessionId);
      app.setUserId(savedID);
      app.setUserPw(savedPW);

      String isChecked = preference.getCheckStatus();

      // If no callback has marked a missing sensor or finger by the time this runs, the app
      // assumes both are present.
      if (!registerCheck && !sensorCheck) {
        app.setHasFingerSensor(true);
        app.setHasRegisterFinger(true);
      }

      LogService.d("fingerPrint : " + fingerPrint + "  isChecked : " + isChecked + "  uid : " + uid + " userId : " + savedID);

      // isChecked "N" with any of uid, sessionId or savedID empty goes to login; e.g. uid "42",
      // sessionId "" and savedID "a" lands here, not in auto-login. As a result, the second branch
      // sees all three filled. "Y" with two or more running activities, or any other isChecked
      // value, only finishes.
      if (isChecked.equals("N") && (uid.equals("") || sessionId.equals("") || savedID.equals(""))) {
        app.setChecked(false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
      } else if (isChecked.equals("N") && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(savedID)) {
        // This branch does not finish the activity; the next step is left to autologin.
        loginService.autologin(savedID, device, macAddress);
      } else if (isChecked.equals("Y") && app.getRunActivities() < 2) {
        app.setChecked(true);
        startActivity(new Intent(this, PasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
      } else {
        finish();
      }
    }), SPLASH_TERM);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      mFingerPrintAuthHelper.startAuth();
    }
  }
  @Override
  protected void onPause() {
    super.onPause();
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      mFingerPrintAuthHelper.stopAuth();
    }
  }

  @Override
  protected void onDestroy() {
    // A null token removes every pending runnable, so the routing never runs after the activity is
    // destroyed.
    mIntroHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onNoFingerPrintHardwareFound() {
    GlobalApplication.getInstance().setHasFingerSensor(false);
    GlobalApplication.getInstance().setHasRegisterFinger(false);
    LogService.d("센서 유무 :: false");

    sensorCheck = true;


  }

  @Override
  public void onNoFingerPrintRegistered() {
    GlobalApplication.getInstance().setHasFingerSensor(true);
    GlobalApplication.getInstance().setHasRegisterFinger(false);
    LogService.d("손가락 등록여부 : false");

    registerCheck = true;

  }



  @Override
  public void onBelowMarshmallow() {
    Toast.makeText(this, "your device doesn't supprot fingerprint authentication", Toast.LENGTH_SHORT).show();
    app.setHasFingerSensor(false);

    registerCheck = true;
    sensorCheck = true;

  }

  @Override
  public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

  }

  @Override
  public void onAuthFailed(int errorCode, String errorMessage) {

  }
}
