/*
 * Stand-in for the ad server the offerwall component talks to (the ad service itself is not
 * rebuilt). A plain HTTP server on 127.0.0.1 (port 0 picks a free one) that answers the endpoints
 * the component calls, matched by the last part of the path, from the state it keeps: the
 * campaigns, inquiry types, popup and video ads and pending rewards it holds, and the inquiries,
 * video joins and actions it received. Point the component at it with the system property
 * adpopcorn.server set to url().
 */
package com.igaworks.adpopcorn.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServer {
	private HttpServer server;
	private final List<JSONObject> campaigns = new ArrayList<JSONObject>(), csCampaigns = new ArrayList<JSONObject>();
	private final List<JSONObject> popupAds = new ArrayList<JSONObject>(), videoAds = new ArrayList<JSONObject>();
	private final List<JSONObject> pendingRewards = new ArrayList<JSONObject>();
	private final List<JSONObject> inquiries = new ArrayList<JSONObject>(), actions = new ArrayList<JSONObject>();
	private final Set<String> joinedVideos = new HashSet<String>();
	private final Map<String, Long> delays = new ConcurrentHashMap<String, Long>();

	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> handle(exchange));
		server.start();
		return url();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** An offerwall campaign in the parser's shape: Key, Title, Reward, PartiTypeCode, IconImgURL... */
	public synchronized void addCampaign(JSONObject campaign) { campaigns.add(campaign); }

	/** An inquiry type: Auth, Title, CSTypeCode (1 email, 2 name, phone and email, 3 web, 4 mail), CSSource. */
	public synchronized void addCsCampaign(JSONObject csCampaign) { csCampaigns.add(csCampaign); }

	/** A popup ad: Key, Auth, PopupTitle, PopupDesc, PopupRewardCondition, PopupPortraitImgURL... */
	public synchronized void addPopupAd(JSONObject popupAd) { popupAds.add(popupAd); }

	/** A video ad: CKey, Ptid, CampaignName, VideoURL, RedirectURL... */
	public synchronized void addVideoAd(JSONObject videoAd) { videoAds.add(videoAd); }

	/** A reward kept for a user until the app confirms it: UserKey, RewardKey, ItemName, Quantity. */
	public synchronized void addPendingReward(JSONObject reward) { pendingRewards.add(reward); }

	/** Makes the server answer endpoint (the last part of the path, such as "videolist") only ms milliseconds after taking the request in. */
	public void delay(String endpoint, long ms) { delays.put(endpoint, ms); }

	public synchronized List<JSONObject> inquiries() { return new ArrayList<JSONObject>(inquiries); }

	public synchronized List<JSONObject> actions() { return new ArrayList<JSONObject>(actions); }

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		int status = 200;
		try {
			JSONObject request = new JSONObject(read(exchange.getRequestBody()));
			String endpoint = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
			synchronized (this) {
				reply = answer(endpoint, request).toString().getBytes("UTF-8");
			}
			Thread.sleep(delays.getOrDefault(endpoint, 0L));
		} catch (Exception e) {
			status = 400;
			reply = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private JSONObject answer(String endpoint, JSONObject request) throws JSONException {
		if (endpoint.equals("addcs"))
			return addInquiry(request);
		if (endpoint.equals("joinvideocampaign"))
			return joinVideo(request.optString("auth"));
		if (endpoint.equals("clientcompletereward"))
			return completeReward(request);
		if (request.optString("app_key").length() == 0)
			return result(false, 100, "app_key is missing");
		if (endpoint.equals("cscampaign"))
			return result(true, 1, "").put("CSCampaigns", new JSONArray(csCampaigns));
		if (endpoint.equals("offerwall"))
			return result(true, 1, "").put("TotalPageIdx", 1).put("Campaigns", new JSONArray(campaigns));
		if (endpoint.equals("popup"))
			return result(true, 1, "").put("Campaigns", new JSONArray(popupAds));
		if (endpoint.equals("videolist"))
			return result(!videoAds.isEmpty(), videoAds.isEmpty() ? 1000 : 1, videoAds.isEmpty() ? "no video ad" : "").put("VideoCampaigns", new JSONArray(videoAds));
		if (endpoint.equals("offerwallsummary"))
			return summary();
		if (endpoint.equals("clientpendingreward"))
			return pending(request);
		if (endpoint.equals("action")) {
			JSONArray received = request.getJSONArray("action");
			for (int i = 0; i < received.length(); i++)
				actions.add(received.getJSONObject(i).put("usn", request.optString("usn")));
			return result(true, 1, "");
		}
		return result(false, 404, "unknown endpoint " + endpoint);
	}

	private JSONObject addInquiry(JSONObject inquiry) throws JSONException {
		for (JSONObject type : csCampaigns) {
			if (!type.optString("Auth").equals(inquiry.optString("auth")))
				continue;
			boolean contact = type.optInt("CSTypeCode") != 2 || (inquiry.optString("customer_name").length() > 0 && inquiry.optString("customer_phone").length() >= 10);
			if (!contact || !inquiry.optString("customer_email").contains("@") || inquiry.optString("message").length() == 0)
				return result(false, 200, "missing fields");
			inquiries.add(inquiry.put("Title", type.optString("Title")));
			return result(true, 1, "");
		}
		return result(false, 999, "unknown inquiry type");
	}

	private JSONObject joinVideo(String ptid) throws JSONException {
		for (JSONObject video : videoAds) {
			if (!video.optString("Ptid").equals(ptid))
				continue;
			if (!joinedVideos.add(ptid))
				return result(false, 2000, "already completed campaign");
			return result(true, 1, "").put("Auth", UUID.randomUUID().toString()).put("RedirectURL", video.optString("RedirectURL"))
					.put("VideoImpressionURL", url() + "/impression/" + ptid).put("MoreClickReportURL", url() + "/click/" + ptid);
		}
		return result(false, 999, "terminated or invalid campaign");
	}

	private JSONObject summary() throws JSONException {
		long total = 0;
		for (JSONObject campaign : campaigns) {
			String digits = campaign.optString("Reward").replaceAll("[^0-9]", "");
			total += digits.length() > 0 ? Long.parseLong(digits) : 0;
		}
		return result(true, 1, "").put("TotalCount", campaigns.size()).put("TotalReward", String.valueOf(total));
	}

	private JSONObject pending(JSONObject request) throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject reward : pendingRewards)
			if (reward.optString("UserKey").equals(request.optString("usn")))
				items.put(reward);
		return result(true, 1, "").put("SessionId", UUID.randomUUID().toString()).put("AppKey", request.optString("app_key"))
				.put("UserKey", request.optString("usn")).put("RewardItems", items);
	}

	private JSONObject completeReward(JSONObject request) throws JSONException {
		for (JSONObject reward : pendingRewards) {
			if (reward.optString("RewardKey").equals(request.optString("reward_key")) && reward.optString("UserKey").equals(request.optString("usn"))) {
				pendingRewards.remove(reward);
				return result(true, reward.optInt("Quantity"), reward.optString("ItemName"));
			}
		}
		return result(false, 0, "no such reward");
	}

	private static JSONObject result(boolean result, int code, String message) throws JSONException {
		return new JSONObject().put("Result", result).put("ResultCode", code).put("ResultMsg", message);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}
}
