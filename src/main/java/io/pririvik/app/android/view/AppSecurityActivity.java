/*
 * Settings screen for the app lock and fingerprint unlock. The app-lock switch launches
 * PasswordActivity with a "check" extra ("check" or "uncheck"). onActivityResult turns a RESULT_OK
 * with result "success" into viewSet, which updates GlobalApplication, saves "Y" or "N" through
 * SharedPreferenceService and refreshes the switches and row visibility. Turning fingerprint off
 * happens at once. Turning it on first checks for a sensor and an enrolled finger, then asks for
 * the password with "finger". onStart reloads both switches from GlobalApplication so they match
 * the stored state.
 */
package io.pririvik.app.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.SharedPreferenceService;

public class AppSecurityActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_password)
    Toolbar toolbar;
    @BindView(R.id.app_security_switch)
    SwitchCompat appSecuritySwitch;
    @BindView(R.id.app_security_finger_print_switch)
    SwitchCompat fingerPrintSwitch;
    @BindView(R.id.app_security_password_change_layout)
    LinearLayout changePasswordLayout;
    @BindView(R.id.app_security_finger_print_layout)
    LinearLayout fingerPrintLayout;

    GlobalApplication app;
    SharedPreferenceService sharedPreferenceService;

    private boolean isAppChecked;
    private boolean hasFingerPrint;

    /**
     * Request codes that onActivityResult uses to tell which PasswordActivity launch has returned.
     */
    public static final int REQUEST_CODE_CHECK = 1004;
    public static final int REQUEST_CODE_UNCHECK = 1005;
    public static final int REQUEST_CODE_FINGER = 1006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_security);
        ButterKnife.bind(this);

        ActivityService.setToolbar(this, toolbar, false, true);

        app = GlobalApplication.getInstance();
        sharedPreferenceService = SharedPreferenceService.getInstance(this);

        hasFingerPrint = app.isHasFingerPrint();
        isAppChecked = app.isChecked();

        Log.d("AppSecurityAct : ", "ischecked :" + isAppChecked);

        // With the lock off, the fingerprint switch is not set here, and the fingerprint and
        // change-password rows are hidden.
        if (isAppChecked) {
            appSecuritySwitch.setChecked(true);
            fingerPrintSwitch.setChecked(hasFingerPrint);
            changeView(0);
        } else {
            appSecuritySwitch.setChecked(false);
            changeView(1);
        }

        // The branch depends on the state held in GlobalApplication, not on the switch's own
        // checked state. The switch itself is corrected later by viewSet or onStart.
        appSecuritySwitch.setOnClickListener(v -> {
            if (app.isChecked()) {
                startActivityForResult(new Intent(AppSecurityActivity.this, PasswordActivity.class)
                        .putExtra("check", "uncheck"), REQUEST_CODE_UNCHECK);
            } else {
                startActivityForResult(new Intent(AppSecurityActivity.this, PasswordActivity.class)
                        .putExtra("check", "check"), REQUEST_CODE_CHECK);
            }
        });

        fingerPrintSwitch.setOnClickListener(view -> {
            // Disabling the fingerprint needs no password: the flag is cleared in memory and "N"
            // is saved right away.
            if (app.isHasFingerPrint()) {
                fingerPrintSwitch.setChecked(false);
                app.setHasFingerPrint(false);
                sharedPreferenceService.saveFingerPrint("N");
            } else {
                boolean hasFingerSensor = app.isHasFingerSensor();
                boolean hasRegisterFinger = app.isHasRegisterFinger();

                // A missing sensor is checked before an enrolled finger, so a device with neither
                // shows the no-sensor message.
                if (!hasFingerSensor) {
                    Toast.makeText(app,
                                   getString(R.string.alert_no_fingerprint_available),
                                   Toast.LENGTH_SHORT).show();
                    fingerPrintSwitch.setChecked(false);
                } else if (!hasRegisterFinger) {
                    Toast.makeText(app,
                                   getString(R.string.alert_no_fingerprint),
                                   Toast.LENGTH_SHORT).show();
                    fingerPrintSwitch.setChecked(false);
                } else {
                    if (hasFingerSensor) {
                        startActivityForResult(new Intent(
                                this, PasswordActivity.class)
                                .putExtra("check", "finger"), REQUEST_CODE_FINGER);
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The switches are synced from GlobalApplication each time the screen starts, which undoes
        // any visual toggle that did not lead to a saved change.
        appSecuritySwitch.setChecked(app.isChecked());
        fingerPrintSwitch.setChecked(app.isHasFingerPrint());
    }

    /**
     * 0 shows the fingerprint and change-password rows; any other value hides them.
     */
    public void changeView(int check) {
        if (check == 0) {
            fingerPrintLayout.setVisibility(View.VISIBLE);
            changePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            fingerPrintLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 0 turns the app lock on and any other value turns it off. Both the in-memory flag and the
     * saved "Y"/"N" are updated before the switches and rows change.
     */
    private void viewSet(int check) {
        if (check == 0) {
            GlobalApplication.getInstance().setChecked(true);
            sharedPreferenceService.saveCheckStatus("Y");
            appSecuritySwitch.setChecked(true);

            // When the lock is turned on, the fingerprint switch is checked only if
            // GlobalApplication already reports fingerprint enabled.
            if (app.isHasFingerPrint()) {
                fingerPrintSwitch.setChecked(true);
            }

            changeView(check);
        } else {
            GlobalApplication.getInstance().setChecked(false);
            sharedPreferenceService.saveCheckStatus("N");
            appSecuritySwitch.setChecked(false);
            fingerPrintSwitch.setChecked(false);
            changeView(check);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; any other result code leaves the state as it was.
        switch (resultCode) {
            case RESULT_OK:
                String result = data.getStringExtra("result");
                switch (requestCode) {
                    case REQUEST_CODE_CHECK:
                        if ("success".equals(result)) {
                            viewSet(0);
                        } else {
                            viewSet(1);
                        }
                        break;
                    case REQUEST_CODE_UNCHECK:
                        // For UNCHECK, success turns the lock off (viewSet(1)), while any other
                        // result keeps it on (viewSet(0)).
                        if ("success".equals(result)) {
                            viewSet(1);
                        } else {
                            viewSet(0);
                        }
                        break;
                    case REQUEST_CODE_FINGER:
                        if ("success".equals(result)) {
                            viewSet(0);
                        } else {
                            // A failed fingerprint confirmation just unchecks the fingerprint
                            // switch and leaves the app-lock state alone.
                            fingerPrintSwitch.setChecked(false);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.app_security_password_change_btn)
    public void changeBtnClick() {
        // "save" tells PasswordActivity to run the password-change flow. No result is expected, so
        // startActivity is used.
        Intent changePassword = new Intent(this, PasswordActivity.class).putExtra("check", "save");
        startActivity(changePassword);
    }
}
