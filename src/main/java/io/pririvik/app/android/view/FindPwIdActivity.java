/*
 * Web page screen for recovering a password or an email, chosen by the "type" intent extra. The
 * extra selects both the toolbar title and the page that ConverterService.webViewSetting loads
 * into the web view.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;

public class FindPwIdActivity extends AppCompatActivity  {
    WebView webView;

    Toolbar toolbar;

    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pw_id);
        ButterKnife.bind(this);

        ActivityService.setToolbar(this, toolbar, false, true);

        // "pw" loads the password page and any other non-empty value loads the email page; a
        // missing or empty type leaves the url empty.
        String url = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "" :
                "pw".equals(getIntent().getStringExtra("type")) ? "https://exchange.example/mobile/findPw1" : "https://exchange.example/mobile/findEmail";
        // Follows the same three cases as the url: for example, "pw" gives login_find_pw and an
        // absent extra gives an empty title.
        String title = !TextUtils.isEmpty(getIntent().getStringExtra("type")) ? getString("pw".equals(getIntent().getStringExtra("type")) ?  R.string.login_find_pw : R.string.find_email ) : "";

        titleTxt.setText(title);

        ConverterService.webViewSetting(this, url, webView);

    }
}
