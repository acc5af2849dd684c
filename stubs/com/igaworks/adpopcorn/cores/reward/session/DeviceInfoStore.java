/*
 * Stand-in for the ad SDK's client reward identity: keeps the app key and user, and
 * builds the body of the pending reward request; with no app key or user there is nothing to ask.
 */
package com.igaworks.adpopcorn.cores.reward.session;

import android.content.Context;

import org.json.JSONObject;

public class DeviceInfoStore {
	private String appKey, usn;

	public void init(String appKey, String hashKey, String usn, Context context) {
		this.appKey = appKey;
		this.usn = usn;
	}

	public JSONObject buildRequest(String adid) throws Exception {
		if (appKey == null || appKey.length() == 0 || usn == null || usn.length() == 0)
			return null;
		return new JSONObject().put("app_key", appKey).put("usn", usn).put("adid", adid);
	}
}
