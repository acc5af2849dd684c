package com.igaworks.adpopcorn;

import static com.igaworks.adpopcorn.AdTestSupport.allowAdPermissions;
import static com.igaworks.adpopcorn.AdTestSupport.openInquiryForm;
import static com.igaworks.adpopcorn.AdTestSupport.text;
import static com.igaworks.adpopcorn.AdTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.igaworks.adpopcorn.activity.dialog.PopupAdDialog;
import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.common.APPopupAdError;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.interfaces.IAPPopupAdEventListener;
import com.igaworks.adpopcorn.server.AdServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example of README: what a host app writes to use the ad/offerwall component, run against the
 * ad server stand-in. The app opens the offerwall's inquiry form, the user sends an inquiry, and
 * the app loads a popup ad and shows it once it is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostAppExample {
	@Test
	public void hostAppSendsAnInquiryAndShowsAPopupAd() throws Exception {
		AdServer server = new AdServer();
		System.setProperty("adpopcorn.server", server.start());
		server.addCsCampaign(new JSONObject().put("Auth", "cs-1").put("Title", "Missing reward").put("CSTypeCode", 1).put("CSSource", ""));
		server.addPopupAd(new JSONObject().put("Key", "popup-1").put("Auth", "a-1").put("PopupTitle", "Spring event").put("PopupDesc", "Double points"));
		allowAdPermissions(RuntimeEnvironment.getApplication());
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The host app: the component with its app key, the offerwall's inquiry form for the user.
		final AdPopcornCore adPopcorn = AdPopcornCore.getInstance(activity);
		adPopcorn.updateConfig("igaworks_app_key", "host-app-key");
		View form = openInquiryForm(adPopcorn, activity); // adPopcorn.openOfferWall(activity, "user-42")

		// The user writes an inquiry and sends it.
		CampaignLabels labels = CampaignLabels.getInstance(activity);
		text(form, labels.emailHint + labels.requiredMark).setText("user");
		text(form, labels.messageHint + labels.requiredMark).setText("My reward did not arrive.");
		text(form, labels.submitLabel).performClick();
		waitFor(() -> server.inquiries().size() == 1);
		assertEquals("user@mail.example", server.inquiries().get(0).getString("customer_email"));

		// The host app: a popup ad, shown once loaded.
		final boolean[] shown = { false };
		adPopcorn.loadPopupAd(activity, new IAPPopupAdEventListener() {
			public void OnLoadPopupAdSuccess() { adPopcorn.displayPopupAd(activity); }
			public void OnLoadPopupAdFailure(APPopupAdError error) { }
			public void OnShowPopupAdSuccess() { shown[0] = true; }
			public void OnShowPopupAdFailure(APPopupAdError error) { }
			public void OnPopupAdClose() { }
		});
		waitFor(() -> shown[0]);
		PopupAdDialog popup = (PopupAdDialog) ShadowDialog.getLatestDialog();
		assertNotNull(text(popup.getWindow().getDecorView(), "Spring event"));
		server.stop();
	}
}
