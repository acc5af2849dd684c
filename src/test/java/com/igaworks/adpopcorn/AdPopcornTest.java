/*
 * Drives the ad component inside Robolectric against a local AdServer created for each test. Each
 * test seeds the server with campaigns and calls the core's public methods. It then polls with
 * waitFor until a callback flag, a toast or the server's recorded inquiries and actions show the
 * outcome. setUp must run first: it publishes the server address, grants permissions and an
 * account, and builds an activity. It also creates a core that shares the singleton's config and
 * sets the app key. tearDown stops the server so that the next test's server starts fresh.
 */
package com.igaworks.adpopcorn;

import static com.igaworks.adpopcorn.AdTestSupport.allowAdPermissions;
import static com.igaworks.adpopcorn.AdTestSupport.openInquiryForm;
import static com.igaworks.adpopcorn.AdTestSupport.text;
import static com.igaworks.adpopcorn.AdTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.offerlist.OfferListAdapter;
import com.igaworks.adpopcorn.cores.AdPopcornConfig;
import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.APVideoError;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.network.ApiRequester;
import com.igaworks.adpopcorn.cores.parser.CampaignParser;
import com.igaworks.adpopcorn.interfaces.IAPLoadVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPShowVideoAdEventListener;
import com.igaworks.adpopcorn.server.AdServer;
import com.igaworks.core.DeviceIDManger;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPopcornTest {
	/**
	 * JUnit creates a new instance of this class for each test method, so every test gets its own
	 * server and its own seeded campaigns.
	 */
	private final AdServer server = new AdServer();
	private Activity activity;
	private AdPopcornCore core;

	@Before
	public void setUp() throws Exception {
		// start() returns the address handed to the component through this property, and it is set
		// before the core below is created.
		System.setProperty("adpopcorn.server", server.start());
		Application app = RuntimeEnvironment.getApplication();
		allowAdPermissions(app);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// a fresh component on this test's application, sharing the config getInstance made
		core = new AdPopcornCore(app, AdPopcornCore.getInstance(app).getConfig());
		core.updateConfig("igaworks_app_key", "test-app-key");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds one campaign entry in the server's field names. The type is the participation code;
	 * the tests use 1, 10 and 16, with 10 also needing a PackageName.
	 */
	private static JSONObject campaign(String key, String title, String reward, int type) throws Exception {
		return new JSONObject().put("Key", key).put("Title", title).put("Reward", reward).put("PartiTypeCode", type);
	}

	@Test
	public void inquiryWithAnEmptyRequiredFieldIsNotSent() throws Exception {
		server.addCsCampaign(new JSONObject().put("Auth", "cs-2").put("Title", "Missing reward").put("CSTypeCode", 2).put("CSSource", ""));
		View form = openInquiryForm(core, activity);
		CampaignLabels labels = CampaignLabels.getInstance(activity);
		text(form, labels.phoneHint + labels.requiredMark).setText("01012345678");
		text(form, labels.emailHint + labels.requiredMark).setText("user");
		text(form, labels.messageHint + labels.requiredMark).setText("Where is my reward?");
		text(form, labels.submitLabel).performClick(); // the name is left empty

		// The toast appears at once. The 200 ms sleep then gives any request that did start time
		// to reach the server, so the empty check below means something.
		assertEquals(labels.missingFieldsMessage, ShadowToast.getTextOfLatestToast());
		Thread.sleep(200);
		assertTrue(server.inquiries().isEmpty());
	}

	@Test
	public void videoAdLoadsAndStartsThePlayerWithTheCampaign() throws Exception {
		server.addVideoAd(new JSONObject().put("CKey", "video-1").put("Ptid", "pt-1").put("CampaignName", "Trailer").put("VideoURL", "http://127.0.0.1/trailer.mp4"));
		// One-element arrays let the anonymous listeners set flags, since captured locals must be
		// effectively final.
		final boolean[] loaded = { false }, shown = { false };
		core.loadVideoAd(activity, new IAPLoadVideoAdEventListener() {
			public void OnLoadVideoAdSuccess() { loaded[0] = true; }
			public void OnLoadVideoAdFailure(APVideoError error) { }
		});
		// showVideoAd is called only after the load callback fires; waitFor runs the main looper
		// so that the callback can be delivered.
		waitFor(() -> loaded[0]);
		core.showVideoAd(activity, new IAPShowVideoAdEventListener() {
			public void OnShowVideoAdSuccess() { shown[0] = true; }
			public void OnShowVideoAdFailure(APVideoError error) { }
			public void OnVideoAdClose() { }
		});
		waitFor(() -> shown[0]);

		// The launched intent must carry the seeded fields under lower-camel extra names: CKey
		// becomes cKey, CampaignName becomes campaignName and VideoURL becomes videoURL.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ApVideoAdActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("video-1", started.getStringExtra("cKey"));
		assertEquals("Trailer", started.getStringExtra("campaignName"));
		assertEquals("http://127.0.0.1/trailer.mp4", started.getStringExtra("videoURL"));
	}

	@Test
	public void videoAdLoadThatTimesOutShowsTheNetworkError() throws Exception {
		server.addVideoAd(new JSONObject().put("CKey", "video-1").put("Ptid", "pt-1").put("CampaignName", "Trailer").put("VideoURL", "http://127.0.0.1/trailer.mp4"));
		server.delay("videolist", 3500); // slower than the component's 3000 ms read timeout
		core.loadVideoAd(activity, new IAPLoadVideoAdEventListener() {
			public void OnLoadVideoAdSuccess() { }
			public void OnLoadVideoAdFailure(APVideoError error) { }
		});
		String networkError = CampaignLabels.getInstance(activity).networkErrorMessage;
		// The failure listener above does nothing, so the network error is seen only through the
		// toast text.
		waitFor(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rewardSummaryCountsTheServersCampaigns() throws Exception {
		server.addCampaign(campaign("c-1", "Install A", "100", 1));
		server.addCampaign(campaign("c-2", "Watch B", "50", 16));
		final Object[] summary = new Object[2];
		core.requestRewardInfo((result, totalCount, totalReward) -> { summary[0] = totalCount; summary[1] = totalReward; });
		waitFor(() -> summary[0] != null);

		assertEquals(2, summary[0]);
		// Worked numbers: rewards "100" and "50" give a count of 2 and a total of "150", which is
		// returned as a string rather than a number.
		assertEquals("150", summary[1]);
	}

	@Test
	public void campaignListIsParsedAndShown() throws Exception {
		server.addCampaign(campaign("c-1", "Install A", "100", 1));
		server.addCampaign(campaign("c-2", "Watch B", "50", 16));
		// c-3 names a package that is not installed, so the adapter should leave it out of the
		// list.
		server.addCampaign(campaign("c-3", "Open C", "10", 10).put("PackageName", "com.not.installed"));
		final String[] body = { null };
		new ApiRequester(activity).requestCampaigns(0, "", (type, response) -> body[0] = response.getBody());
		waitFor(() -> body[0] != null);

		List campaigns = CampaignParser.parseCampaigns(activity, body[0]);
		OfferListAdapter adapter = new OfferListAdapter(activity, campaigns, CampaignLabels.getInstance(activity), false, true);
		assertEquals(2, adapter.getCount()); // type 10 is listed only while its app is installed
		// Position 1 is the second listed campaign. In this adapter's rows, view id 4 holds the
		// title and id 2 the mark checked below.
		View row = adapter.getView(1, null, new ListView(activity));
		assertEquals("Watch B", ((TextView) row.findViewById(4)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(2).getVisibility()); // the video mark
	}

	@Test
	public void trackedActionsAreKeptUntilTheSessionEndsThenFlushed() throws Exception {
		core.trackEvent("click_special_campaign", "c-1");
		// After the sleep the server must still have nothing, because trackEvent only stores the
		// action on the device.
		Thread.sleep(200);
		assertTrue(server.actions().isEmpty());

		core.trackSession(false);
		// The default "x" means a missing key never counts as empty, so the wait ends only when
		// the stored list exists and has been emptied after the send.
		waitFor(() -> server.actions().size() == 1
				&& PreferenceStore.getInstance().getString(activity, "adpopcorn_action", "collected_action_list", "x").isEmpty());
		assertEquals("click_special_campaign", server.actions().get(0).getString("action_type"));
		assertEquals("c-1", server.actions().get(0).getString("additional_data"));
	}

	@Test
	public void actionsAreSentOnceWhenTheAdvertisingIdArrivesDuringTheFallbackSend() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DeviceIDManger ids = DeviceIDManger.getInstance(app);
		ids.hold(); // the app starts while the advertising ID is still being looked up
		try {
			// A core with a new config, built while the ID lookup is held, so that it starts
			// without an advertising ID.
			core = new AdPopcornCore(app, new AdPopcornConfig(app));
			core.updateConfig("igaworks_app_key", "test-app-key");
			// The 2000 ms delay keeps the fallback send in flight while the ID is released in the
			// finally block.
			server.delay("action", 2000);
			core.trackEvent("click_special_campaign", "c-1");
			core.trackSession(false);
			waitFor(() -> server.actions().size() == 1); // the 3 s fallback's request is being answered
		} finally {
			// Releasing in finally frees the held lookup even if the wait above fails.
			ids.release(app);
		}
		waitFor(() -> PreferenceStore.getInstance().getString(activity, "adpopcorn_action", "collected_action_list", "x").isEmpty());
		// A count still at 1 after the stored list empties shows that the ID's arrival did not
		// send the same action a second time.
		assertEquals(1, server.actions().size());
	}
}
