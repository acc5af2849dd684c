/*
 * Stand-in for the ad SDK's client reward result parser: Result, ResultCode and ResultMsg of a
 * clientcompletereward response; a response that is not JSON counts as a failure.
 */
package com.igaworks.adpopcorn.cores.parser;

import android.content.Context;

import org.json.JSONObject;

public class RewardResultParser {
	private final String response;
	private boolean success;
	private int resultCode;
	private String resultMessage = "";

	public RewardResultParser(Context context, String response) {
		this.response = response;
	}

	public void parse() {
		try {
			JSONObject json = new JSONObject(response);
			success = json.optBoolean("Result");
			resultCode = json.optInt("ResultCode");
			resultMessage = json.optString("ResultMsg");
		} catch (Exception e) {
			success = false;
		}
	}

	public boolean isSuccess() { return success; }
	public int getResultCode() { return resultCode; }
	public String getResultMessage() { return resultMessage; }
}
