/*
 * Four-digit app lock screen that both checks and sets the app password and also accepts a
 * fingerprint. With a stored password, an empty or "finger" extra means verify it. "check" sets a
 * new password, "uncheck" verifies and then clears the password and fingerprint flag, and "save"
 * verifies the old password before a new one is set. Digit buttons feed setNum, which fills the
 * four child TextViews of inputLayout in order and acts once count reaches four, while deleteNum
 * and deleteAllNum undo that. Fingerprint listening runs between onResume and onPause, and a
 * successful read is handled in onAuthSuccess.
 */
package io.pririvik.app.android.view;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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

/**
 * App 비밀번호,지문 설정 화면
 */
public class PasswordActivity extends AppCompatActivity implements FingerPrintAuthCallback{
    /**
     * Its children are the digit slots; setNum and deleteNum index them by count, so the layout
     * must hold at least four TextViews.
     */
    LinearLayout inputLayout;
    TextView topTxt;
    TextView inputFirstTxt;
    TextView inputSecondTxt;
    TextView inputThird;
    TextView inputForthTxt;
    ImageView fingerPrintImg;
    TextView fingerPrintTxt;


    // 지문 인식
    FingerPrintAuthHelper mFingerPrintAuthHelper;

    boolean hasFingerPrint;
    boolean hasPassword;
    boolean isChecked;

    // 현재 입력된 자리 수
    int count = 0;
    /**
     * Digits typed so far, at most four; reset to "" by deleteAllNum.
     */
    String password = "";
    /**
     * First of the two entries when setting a password; the second entry is compared against it.
     */
    String firstPassword = "";
    /**
     * Mode taken from the "check" extra; setNum rewrites "check" to "checks" and "save" to "saves"
     * so follow-up entries no longer hit those switch cases.
     */
    String dataFromOtherAct = "";
    String appPassword;

    private String ip;

    // 비밀번호를 처음 입력하는 경우 (true:처음, false:다시 비밀번호 입력)
    boolean isFirst = true;

    GlobalApplication app;
    SharedPreferenceService sharedPreferenceService;

    LoginService loginService;

    private String userId,userPw;
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        ButterKnife.bind(this);


        // The helper is only created above KitKat, and onResume and onPause use the same check, so
        // they never call a null helper.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            // fingerprint
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
        }

        // SharedPreferences
        sharedPreferenceService = SharedPreferenceService.getInstance(this);

        app = GlobalApplication.getInstance();

        userId = app.getUserId_2();
        userPw = app.getUserPw();
        device = app.getDeviceSpec();
        ip = IPService.getIPAddress(true);
        loginService = LoginService.getInstance(this, DataRepository.getInstance());

        appPassword = app.getAppPassword();
        // A stored value of "" or "N" means no password. For example, "N" gives hasPassword false,
        // so isFirst starts true and the first four digits are taken as a new password.
        hasPassword = (!(appPassword.equals("") || appPassword.equals("N")));
        hasFingerPrint = app.isHasFingerPrint();
        isFirst = !hasPassword;
        isChecked = app.isChecked();


        if(hasFingerPrint){
            fingerPrintImg.setVisibility(View.VISIBLE);
        }else{
            fingerPrintImg.setVisibility(View.GONE);
        }

        LogService.d("hasPass : "+hasPassword + "  isChecked : "+isChecked);


        // 현재 화면의 목적을 저장
        dataFromOtherAct = getIntent().getStringExtra("check") != null ? getIntent().getStringExtra("check") : "";
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            // 지문인식 시작
            mFingerPrintAuthHelper.startAuth();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            // 지문인식 stop
            mFingerPrintAuthHelper.stopAuth();
        }
    }

    /**
     * Each digit button passes its digit to setNum; backSpaceClick maps to deleteNum.
     */
    public void num0Click(){
        setNum(0);
    }

    public void num1Click(){
        setNum(1);
    }

    public void num2Click(){
        setNum(2);
    }

    public void num3Click(){
        setNum(3);
    }

    public void num4Click(){
        setNum(4);
    }

    public void num5Click(){
        setNum(5);
    }

    public void num6Click(){
        setNum(6);
    }

    public void num7Click(){
        setNum(7);
    }

    public void num8Click(){setNum(8);}

    public void num9Click(){
        setNum(9);
    }

    public void backSpaceClick(){
        deleteNum();
    }

    /**
     * 숫자 입력
     */
    private void setNum(int num){
        // Digits pressed after the fourth are ignored until a reset or backspace.
        if(count < 4) {
            TextView textView = (TextView) inputLayout.getChildAt(count);
            // A filled slot is masked with the password transformation; deleteNum and deleteAllNum
            // switch slots back to plain text showing "_".
            textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            textView.setText(String.valueOf(num));
            count++;
            password += num;
            LogService.d("현재 비번 자리 수 : "+count);

            // 비밀번호 입력을 끝낸 경우
            if(count == 4){

                // 이전 비밀번호 상태
                if((hasPassword  && dataFromOtherAct.equals(""))
                        || (hasPassword  && dataFromOtherAct.equals("finger"))){

                    // 일치하는 경우
                    if (password.equals(appPassword)) {
                        // Reached only in verify mode, with a stored password and an empty or
                        // "finger" extra, when the entry matches.
                        Toast.makeText(this, getString(R.string.setting_app_success_certification), Toast.LENGTH_SHORT).show();

                        // If other activities are still open, the lock screen just closes over
                        // them; if this is the only one, a login is sent with the stored
                        // credentials before closing.
                        int activityCnt = app.getCurrentActCount();
                        LogService.d("현재 존재하는 액티비 수 : "+activityCnt);

                        // 다른 화면이 남아 있으면 현재 화면만 종료, 아니면 로그인 요청
                        if(activityCnt > 1){
                            // In "finger" mode a correct password also turns fingerprint unlocking
                            // on and returns result "success" to the caller.
                            if(dataFromOtherAct.equals("finger")){
                                setResult(RESULT_OK, new Intent().putExtra("result", "success"));
                                sharedPreferenceService.saveFingerPrint("Y");
                                app.setHasFingerPrint(true);
                                finish();
                            }
                            finish();
                        }else{
                            // 로그인요청
                            loginService.login(userId, userPw, device, ip);
                            finish();
                        }
                    }

                    // 비밀번호가 일치하지 않는 경우
                    else{
                        // A wrong entry shakes the digit row, shows the error in red and clears
                        // all slots for another try; the mode is unchanged.
                        inputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                        topTxt.setText(getResources().getString(R.string.activity_password_check_app_password_detail_error));
                        topTxt.setTextColor(ContextCompat.getColor(this, R.color.tradeFragmentRed));
                        deleteAllNum();
                    }
                }

                // 이전 비밀번호 상태가 아닌 처음 비밀번호의 상태인 경우
                else {

                    // Reached when no password is stored or the extra asks to set, clear or change
                    // one. Only "uncheck" and "save" return from here; "check" and any other value
                    // fall through to the two-entry setting logic below.
                    switch (dataFromOtherAct){
                        case "check":
                            // Setting starts at the first entry even if a password exists. The
                            // mode becomes "checks", so the second entry skips this case and a
                            // success result is returned at the end.
                            isFirst=true;
                            dataFromOtherAct = "checks";
                            break;

                        case "uncheck":
                            // 일치하는 경우
                            if (password.equals(appPassword)) {
                                // Clearing removes the stored password and the fingerprint flag
                                // both in preferences and in GlobalApplication.
                                sharedPreferenceService.saveDevicePassword(null);   // 저장된 비밀번호 초기화
                                sharedPreferenceService.saveFingerPrint("N");
                                app.setAppPassword("");
                                app.setHasFingerPrint(false);
                                setResult(RESULT_OK, new Intent().putExtra("result", "success"));
                                finish();
                            }

                            // 비밀번호가 일치하지 않는 경우
                            else{
                                inputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                                topTxt.setText(getResources().getString(R.string.activity_password_check_app_password_detail_error));
                                topTxt.setTextColor(ContextCompat.getColor(this, R.color.tradeFragmentRed));
                                deleteAllNum();
                            }
                            return;

                        case "save":

                            topTxt.setText(getResources().getString(R.string.password_pw_correct_title));

                            // A correct old password switches the mode to "saves", which no case
                            // matches, so the next two entries go through the first/second entry
                            // logic below. Example: 1234 matching the old password, then 5678
                            // twice, stores 5678.
                            if (password.equals(appPassword)) {
                                topTxt.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                                topTxt.setText(getResources().getString(R.string.password_pw_correct));
                                isFirst = true;
                                dataFromOtherAct = "saves";
                                deleteAllNum();
                            }else{
                                inputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                                topTxt.setText(getResources().getString(R.string.activity_password_check_app_password_detail_error));
                                topTxt.setTextColor(ContextCompat.getColor(this, R.color.tradeFragmentRed));
                                deleteAllNum();
                            }
                            return;
                    }

                    // 비밀번호 첫번째 입력한 경우 -> 두번째 입력할 것을 알림
                    if (isFirst) {
                        // The first entry is kept and the slots are cleared; the next four digits
                        // are compared against it.
                        firstPassword = password;
                        topTxt.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                        topTxt.setText(getResources().getString(R.string.password_pw_re_confirm));
                        deleteAllNum();
                        isFirst = false;
                    }

                    // 비밀번호 두번째 입력한 경우 -> 첫번째 입력했던 값과 비교
                    else {
                        // 비밀번호 일치하는 경우 -> 비밀번호 저장 후 종료
                        if (password.equals(firstPassword)) {
                            // A matching second entry is stored in preferences and
                            // GlobalApplication, and the lock is marked on with check status "Y".
                            sharedPreferenceService.saveDevicePassword(password);
                            sharedPreferenceService.saveCheckStatus("Y");
                            app.setAppPassword(password);
                            app.setChecked(true);

                            // 다른 화면이 시켜서 checking 한 경우
                            if (dataFromOtherAct.equals("checks")) {
                                // Only a caller that opened the screen with "check" gets the
                                // success result.
                                setResult(RESULT_OK, new Intent().putExtra("result", "success"));
                            }
                            finish();
                        }

                        // 비밀번호 일치하지 않는 경우 -> 다시 입력할 것을 알림
                        else {
                            // On a mismatch both entries are discarded and isFirst goes back to
                            // true. Example: 1234 then 1235 shows the mismatch text and starts
                            // over with a new first entry.
                            topTxt.setTextColor(ContextCompat.getColor(this, R.color.tradeFragmentRed));
                            topTxt.setText(getResources().getString(R.string.password_mismatch));
                            deleteAllNum();
                            isFirst = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * 마지막으로 입력한 숫자를 삭제
     */
    private void deleteNum(){
        // Backspace with no digits does nothing; otherwise the last filled slot goes back to "_"
        // and password is cut to count digits, e.g. "123" with count 3 becomes "12".
        if(count != 0) {
            count--;
            TextView textView = (TextView) inputLayout.getChildAt(count);
            textView.setInputType(InputType.TYPE_CLASS_TEXT);
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            textView.setText("_");
            password = password.substring(0, count).equals("_") ? "" : password.substring(0, count);
        }
    }

    /**
     * 현재 썼던 모든 비밀번호를 삭제(password, count 0으로 초기화)
     */
    private void deleteAllNum(){
        // Resets every child of inputLayout, then zeroes count and password so setNum starts again
        // at the first slot.
        for(int i = 0 ; i < inputLayout.getChildCount() ; i++){
            TextView textView = (TextView) inputLayout.getChildAt(i);
            textView.setInputType(InputType.TYPE_CLASS_TEXT);
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            textView.setText("_");
        }

        count = 0;
        password = "";
    }

    /**
     * 지문인증 true
     */
    private void authFingerPrint(){
        // Shows the confirmed state, turns fingerprint unlocking on in preferences and
        // GlobalApplication, and closes the screen.
        fingerPrintImg.setBackgroundResource(R.drawable.check_blue);
        fingerPrintTxt.setVisibility(View.VISIBLE);
        sharedPreferenceService.saveFingerPrint("Y");
        app.setHasFingerPrint(true);
        finish();
    }

    /**
     * The back key is consumed without action, so it cannot dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onNoFingerPrintHardwareFound() {
        LogService.d(getResources().getString(R.string.finger_print_no_sensor_inform));
    }

    @Override
    public void onNoFingerPrintRegistered() {
        LogService.d(getResources().getString(R.string.finger_print_no_finger_print_inform));
    }

    @Override
    public void onBelowMarshmallow() {
        Toast.makeText(this, getResources().getString(R.string.finger_print_no_support_inform),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {

        // A fingerprint only counts when the app lock is on and fingerprint unlocking is enabled,
        // and it is ignored when the screen was opened with any "check" extra. With one activity
        // left, authFingerPrint calls finish and the login request still runs, since finish does
        // not end the method.
        if(GlobalApplication.getInstance().isChecked() && GlobalApplication.getInstance().isHasFingerPrint()){

            int activityCnt = app.getCurrentActCount();
            if(!dataFromOtherAct.equals("")){
                // 다른 화면에서 요청한 경우 지문 인증은 처리하지 않음
            }else if(activityCnt > 1){
                authFingerPrint();
            }else{
                authFingerPrint();
                // 로그인요청
                loginService.login(userId, userPw, device, ip);
            }
        }
    }

    @Override
    public void onAuthFailed(int i, String s) {
        // The failure message from the helper is shown as a toast; the keypad stays usable.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
