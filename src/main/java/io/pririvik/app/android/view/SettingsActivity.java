/*
 * Shows the app-lock state as ON or OFF and compares the installed app version with the store
 * version fetched by VersionCheckService. onCreate shows a progress dialog, binds views, reads the
 * installed versionName, and then starts the check. The check's callback toggles the update link,
 * fills in the current version and dismisses the dialog on both success and failure. The lock
 * label is refreshed again in onStart, so coming back from the security screen shows the new
 * state. updateClick opens the market URL that the same service instance reports.
 */
package io.pririvik.app.android.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.VersionCheckService;

public class SettingsActivity extends AppCompatActivity {

    Toolbar toolbar;

    TextView onOffTxt;

    SwitchCompat orderAlarmSwitch;

    TextView currentVersionTxt;

    TextView lastestVersionTxt;

    TextView updateTxt;

    private String deviceVersion;
    private String storeVersion;
    private VersionCheckService versionCheckService;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Shown before binding and dismissed inside the version-check callback, in both of
        // its branches, or in onDestroy if the screen goes away first.
        progressDialog = ProgressDialogService.makeProgressDialog(this, getString(R.string.setting_app_version_searching), false);
        progressDialog.show();

        // Must run before setToolbar and setAppLockOnOff, which read the bound toolbar and
        // onOffTxt fields.
        ButterKnife.bind(this);

        // toolbar
        ActivityService.setToolbar(SettingsActivity.this, toolbar, false, true);

        // set app lock on off
        setAppLockOnOff();

        // 버전 체크
        try {
            // 디바이스 버전 체크
            deviceVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            LogService.d(" 버전 체크  기기버전 :  " + deviceVersion);
        } catch (PackageManager.NameNotFoundException e) {
            LogService.e("디바이스 체크 에러 :" + e.getMessage());
            currentVersionTxt.setText("");
        }

        // 스토어 버전 체크
        versionCheckService = new VersionCheckService((isSuccess, result) -> {
            // On failure, neither the update link nor the version text changes. Only the dialog is
            // dismissed.
            if (progressDialog == null) {
                return;
            }
            if (isSuccess) {
                storeVersion = (String) result.get("marketVersion");

                //비교
                if (compareVersions(deviceVersion, storeVersion) < 0) {
                    // Versions are compared part by part as numbers. For example, device
                    // "1.9.0" against store "1.10.0" first differs at 9 < 10, so the result is
                    // negative and the update link is shown. An equal or larger version hides the
                    // link.
                    updateTxt.setVisibility(View.VISIBLE);
                } else {
                    updateTxt.setVisibility(View.GONE);
                }

                // The current version label is written only after a successful check.
                currentVersionTxt.setText(deviceVersion);

                progressDialog.dismiss();
            } else {
                // 에러팝업 미노출
                LogService.d("버전 체크 오류");
                progressDialog.dismiss();
            }
        }, getPackageName());

        versionCheckService.execute();
    }

    public void appSecurityClick() {
        Intent securityIntent = new Intent(SettingsActivity.this, AppSecurityActivity.class);
        startActivity(securityIntent);
    }

    @Override
    protected void onStart() {
        // Re-reads the lock flag on every start, not just on creation, so the label follows
        // changes made on the security screen.
        super.onStart();

        // set app lock on off
        setAppLockOnOff();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    public void updateClick() {

        // A null or empty market URL makes the tap do nothing.
        String url = versionCheckService.getMarketUrl();
        if (url != null && !"".equals(url)) {
            try {
                // If no installed app can handle the URL, the ActivityNotFoundException is only
                // logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogService.e(e.getMessage());
            }
        }
    }

    private void setAppLockOnOff() {
        // The label reads the global application's flag: ON is shown in red and OFF in blue.
        if (GlobalApplication.getInstance().isChecked()) {
            onOffTxt.setText("ON");
            onOffTxt.setTextColor(ContextCompat.getColor(this, R.color.tradeFragmentRed));
        } else {
            onOffTxt.setText("OFF");
            onOffTxt.setTextColor(ContextCompat.getColor(this, R.color.tradeFragmentBlue));
        }
    }

    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String da = i < pa.length ? pa[i].trim().replaceAll("\\D.*", "") : "";
            String db = i < pb.length ? pb[i].trim().replaceAll("\\D.*", "") : "";
            long na = da.isEmpty() ? 0 : Long.parseLong(da);
            long nb = db.isEmpty() ? 0 : Long.parseLong(db);
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled, and it closes this screen. Returning false
        // leaves all other items unhandled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }
}
