/*
 * Stand-in for the ad SDK's pending client reward parser: reads the session fields and the
 * RewardItems array of a clientpendingreward response.
 */
package com.igaworks.adpopcorn.cores.parser;

import android.content.Context;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientRewardParser {
	private final JSONObject json;
	private final List<APClientRewardItem> items = new ArrayList<APClientRewardItem>();

	public ClientRewardParser(Context context, String response) throws JSONException {
		json = new JSONObject(response);
		JSONArray array = json.optJSONArray("RewardItems");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			items.add(new APClientRewardItem(item.getString("RewardKey"), item.optString("ItemName"), item.optString("CampaignTitle"), item.optInt("Quantity")));
		}
	}

	public List getItems() { return items; }
	public boolean isSuccess() { return json.optBoolean("Result"); }
	public String getSessionId() { return json.optString("SessionId"); }
	public String getUserKey() { return json.optString("UserKey"); }
	public String getAppKey() { return json.optString("AppKey"); }
	public String getHashKey() { return json.optString("HashKey"); }
	public String getMessage() { return json.optString("ResultMsg"); }
}
