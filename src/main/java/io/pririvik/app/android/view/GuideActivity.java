/*
 * Guide screen with a row of three tab buttons above one web view. Each tab handler does two steps
 * in a fixed pairing: changeView highlights the button at an index, and makeWebView loads the page
 * for a type key. Index 0 goes with "register", 1 with "trade" and 2 with "wallet", and the screen
 * opens on the first pair.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;

public class GuideActivity extends AppCompatActivity {

    LinearLayout btnLayout;
    Button regiBtn;
    Button tradeInfoBtn;
    Button walletInfoBtn;
    WebView webView;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);


        ActivityService.setToolbar(this, toolbar, false, true);
        // Opens on the register tab so the highlight and the page match before any tap.
        changeView(0);
        makeWebView("register");
    }

    public void registerInfoClick(){
        changeView(0);
        makeWebView("register");
    }

    public void tradeInfoClick(){
        changeView(1);
        makeWebView("trade");
    }

    public void walletInfoClick(){
        changeView(2);
        makeWebView("wallet");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Other menu items are not handled here.
                return false;
        }
    }


    // highlights the selected tab button and dims the others
    private void changeView(int selcetedIndex) {
        // Indexes follow child order in btnLayout, and every child is cast to Button, so the
        // layout must hold only Buttons in tab order; an index outside the range leaves all
        // buttons dimmed.
        for (int i = 0; i < btnLayout.getChildCount(); i++) {
            if (selcetedIndex == i) {
                Button child =(Button) btnLayout.getChildAt(i);
                child.setBackgroundResource(R.drawable.base_blue_bot_line);
                child.setTextColor(ContextCompat.getColor(this, R.color.base_text_color));
            } else {
                Button child =(Button) btnLayout.getChildAt(i);
                child.setBackgroundResource(R.color.base_activity_color);
                child.setTextColor(ContextCompat.getColor(this,R.color.base_hint_text_color));
            }
        }
    }


    /**
     * An unknown type matches no case and leaves the web view showing whatever it already had.
     */
    private void makeWebView(String type) {
        switch (type) {
            case "register":
                ConverterService.webViewSetting(this, "https://exchange.example/mobile/infomation", webView);
                break;
            case "trade":
                ConverterService.webViewSetting(this, "https://exchange.example/mobile/dealinfo", webView);
                break;
            case "wallet":
                ConverterService.webViewSetting(this, "https://exchange.example/mobile/walletinfo", webView);
                break;
        }
    }

}
