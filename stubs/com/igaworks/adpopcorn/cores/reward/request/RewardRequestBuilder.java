/*
 * Stand-in for the ad SDK's client reward confirmation: the body of the clientcompletereward
 * request for one reward key; the user and app key of init stand in when the session has none.
 */
package com.igaworks.adpopcorn.cores.reward.request;

import android.content.Context;

import org.json.JSONObject;

public class RewardRequestBuilder {
	private String appKey, usn;

	public void init(String appKey, String usn, Context context) {
		this.appKey = appKey;
		this.usn = usn;
	}

	public JSONObject build(String userKey, String appKey, String itemOrHashKey, String rewardKey, String adid) throws Exception {
		return new JSONObject().put("usn", userKey != null ? userKey : usn).put("app_key", appKey != null ? appKey : this.appKey).put("item", itemOrHashKey)
				.put("reward_key", rewardKey).put("adid", adid);
	}
}
