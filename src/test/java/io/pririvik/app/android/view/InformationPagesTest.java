/*
 * Drives the notice, customer-center and guide screens under Robolectric and checks which page
 * each screen's WebView was last asked to load, read through the WebView's shadow. Screens are
 * built straight from an Intent, or, for the customer-center rows, from the Intent the clicked row
 * started, so each check covers both the extras a screen reads and the URL it builds from them.
 * The customer-center test sets a user ID and session ID on the GlobalApplication before building
 * any screen, because the consultation page's address must carry them.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InformationPagesTest extends ScreenTestBase {

    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void noticeLoadsTheNoticeOfItsLanguageAndTime() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
                new Intent().putExtra("lang", "2").putExtra("date", "20240102").putExtra("time", "0930")).setup().get();
        // The date and time extras are joined into one DtTm parameter: "20240102" and "0930" give
        // DtTm=202401020930.
        String url = loaded(notice.webView);
        assertTrue(url, url.startsWith("https://app.example/mobile/notice?"));
        assertTrue(url, url.contains("lang=2") && url.contains("DtTm=202401020930"));
    }

    @Test
    public void eachCustomerCenterRowOpensItsPage() {
        GlobalApplication.getInstance().setUid("7");
        GlobalApplication.getInstance().setSessionId("s7");
        CustomerCenterActivity center = Robolectric.buildActivity(CustomerCenterActivity.class).setup().get();
        // The three arrays are read by the same index, so row i must open page i under title i;
        // the logout row's page only has to start with "out".
        int[] rows = {R.id.customer_consultation_layout, R.id.customer_certification_layout, R.id.customer_alliance_layout, R.id.customer_logout_layout};
        String[] pages = {"oneonone?", "authCenter", "alliance?", "out"};
        int[] titles = {R.string.customer_center_man_to_man, R.string.customer_center_cert_txt, R.string.customer_center_cert_alliance, R.string.customer_center_cert_log_out};
        for (int i = 0; i < rows.length; i++) {
            center.findViewById(rows[i]).performClick();
            // The click only records the Intent, and building the detail screen from it checks the
            // extras the row put in.
            Intent opened = shadowOf(center).getNextStartedActivity();
            CustomerCenterDetailActivity detail = Robolectric.buildActivity(CustomerCenterDetailActivity.class, opened).setup().get();
            String url = loaded(detail.webView);
            assertTrue(url, url.startsWith("https://exchange.example/mobile/" + pages[i]));
            assertEquals(center.getString(titles[i]), detail.titleTxt.getText().toString());
        }
        // The "consult" type is built on its own to check that the uid and session ID set above, 7
        // and s7, reach its query string.
        String consult = loaded(Robolectric.buildActivity(CustomerCenterDetailActivity.class,
                new Intent().putExtra("type", "consult")).setup().get().webView);
        assertTrue(consult, consult.contains("uid=7") && consult.contains("sessid=s7"));
    }

    @Test
    public void guideTabsLoadTheirPages() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The first tab's page loads during setup, before any click.
        assertEquals("https://exchange.example/mobile/infomation", loaded(guide.webView));
        guide.tradeInfoBtn.performClick();
        assertEquals("https://exchange.example/mobile/dealinfo", loaded(guide.webView));
        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one click a frame
        guide.walletInfoBtn.performClick();
        assertEquals("https://exchange.example/mobile/walletinfo", loaded(guide.webView));
    }
}
