/*
 * Shows the notice page in a WebView. It reads a language code and an optional date and time from
 * the launching intent and turns them into query parameters for a fixed notice address via
 * ConverterService.makeChartUrl. The resulting URL is handed to ConverterService.webViewSetting.
 * The toolbar home button closes the screen.
 */
package io.pririvik.app.android.view;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.ButterKnife;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;

/**
 * 공지사항 화면
 */
public class NoticeActivity extends AppCompatActivity{
    WebView webView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        // Set the toolbar
        ActivityService.setToolbar(this, toolbar, false, true);


        // A missing or empty "lang" extra falls back to "1".
        String language = TextUtils.isEmpty(getIntent().getStringExtra("lang"))? "1" : getIntent().getStringExtra("lang");
        String url  = null;
        String dtTm = "";

        // Date and time are only used together: if either is missing or empty, dtTm stays "" and
        // no DtTm parameter is put into param.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("date")) && !TextUtils.isEmpty(getIntent().getStringExtra("time"))){
            dtTm = getIntent().getStringExtra("date") + getIntent().getStringExtra("time");
        }


        ContentValues param = new ContentValues();
        param.put("lang", language);
        if(!"".equals(dtTm)){
            param.put("DtTm", dtTm);
            url  = ConverterService.makeChartUrl("https://app.example/mobile/notice", param);
        }else{
            url  = ConverterService.makeChartUrl("https://app.example/mobile/notice", param);
        }

        // Loads the page into the bound WebView, so this must run after ButterKnife.bind.
        ConverterService.webViewSetting(this, url, webView);


    }


    /**
     * toolbar menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled; returning false for others leaves them to the
        // framework.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return false;
        }
    }
}
