/*
 * Shows a chart page in a web view. The chart address comes from the "candleUrl" extra, and the
 * toolbar title is built from the application's current symbol and symbol name. A missing or empty
 * address closes the screen, and the toolbar's home item also closes it.
 */
package io.pririvik.app.android.view;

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

public class GraphDetailActivity extends AppCompatActivity {

    WebView webView;

    Toolbar toolbar;

    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_detail);
        ButterKnife.bind(this);

        ActivityService.setToolbar(this, toolbar, false, true);


        GlobalApplication app = GlobalApplication.getInstance();
        String url = "";

        // Null and empty extras both leave url as "", which the check below treats as having no
        // chart.
        if(getIntent().getStringExtra("candleUrl") != null && !"".equals(getIntent().getStringExtra("candleUrl"))){
            url = getIntent().getStringExtra("candleUrl");
        }

        // Null symbol values become empty strings before formatting, so the title helper always
        // receives non-null text.
        String symbol = app.getSymbol() != null ? app.getSymbol() : "";

        String symbolName = app.getSymbolName() != null ? app.getSymbolName() : "";

        titleTxt.setText(ConverterService.textChangeToCoinText2(symbol, symbolName));


        if("".equals(url)){

            finish();
            return;
        }
        ConverterService.webViewSetting(this, url, webView);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Returning false leaves all other menu items to default handling.
                return false;
        }
    }
}
