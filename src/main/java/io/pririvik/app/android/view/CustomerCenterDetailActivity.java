/*
 * Loads one customer-center web page chosen by the "type" extra and sets the toolbar title to
 * match. The string is mapped to a menu index, and that index selects both the address and the
 * title. The consultation and alliance pages also receive the stored session id and uid through
 * ConverterService.makeChartUrl, while the certification and logout pages load a fixed address.
 */
package io.pririvik.app.android.view;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;

public class CustomerCenterDetailActivity extends AppCompatActivity {

    WebView webView;
    Toolbar toolbar;
    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center_detail);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this, toolbar, false, true);
        // type must not be null, because a switch on a null String throws NullPointerException
        // inside makeWebView.
        String type = getIntent().getStringExtra("type");
        makeWebView(type);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }

    private void makeWebView(String type) {

        // A missing uid or session id becomes an empty string, so both parameters are always
        // present even when they are empty.
        String uid = "";
        if (GlobalApplication.getInstance().getUid() != null) {
            uid = GlobalApplication.getInstance().getUid();
        }
        String sessid = "";
        if (GlobalApplication.getInstance().getSessionId() != null) {
            sessid = GlobalApplication.getInstance().getSessionId();
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("sessid", sessid);
        contentValues.put("uid", uid);

        // -1 marks a type that no case matches; the second switch then does nothing, leaving the
        // WebView unloaded and the title unchanged.
        int menu = -1;
        switch (type) {
            case "consult":
                menu = 0;
                break;
            // "cert" maps to 1 and "alliance" to 2, so the index does not follow the order of the
            // menu's click handlers.
            case "cert":
                menu = 1;
                break;
            case "alliance":
                menu = 2;
                break;
            case "logout":
                menu = 3;
                break;
        }

        switch (menu) {
            case 0:
                ConverterService.webViewSetting(this, ConverterService.makeChartUrl("https://exchange.example/mobile/oneonone" , contentValues), webView);
                titleTxt.setText(getString(R.string.customer_center_man_to_man));
                break;
            case 1:
                // No session values are passed here, unlike cases 0 and 2.
                ConverterService.webViewSetting(this, "https://exchange.example/mobile/authCenter", webView);
                titleTxt.setText(getString(R.string.customer_center_cert_txt));
                break;
            case 2:
                ConverterService.webViewSetting(this, ConverterService.makeChartUrl("https://exchange.example/mobile/alliance" , contentValues), webView);
                titleTxt.setText(getString(R.string.customer_center_cert_alliance));
                break;
            case 3:
                ConverterService.webViewSetting(this, "https://exchange.example/mobile/out", webView);
                titleTxt.setText(getString(R.string.customer_center_cert_log_out));
                break;
        }
    }
}
