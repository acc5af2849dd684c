/*
 * Stand-in for the ad SDK's client reward session: the values of the last pending reward response,
 * used to confirm a reward that was given.
 */
package com.igaworks.adpopcorn.cores.reward.session;

public class RewardSessionParams {
	private boolean success;
	private String sessionId, userKey, appKey, message, hashKey;

	public boolean isSuccess() { return success; }
	public String getUserKey() { return userKey; }
	public String getAppKey() { return appKey; }
	public String getMessage() { return message; }
	public String getHashKey() { return hashKey; }

	public void setSuccess(boolean success) { this.success = success; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
	public void setUserKey(String userKey) { this.userKey = userKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setMessage(String message) { this.message = message; }
	public void setHashKey(String hashKey) { this.hashKey = hashKey; }
}
