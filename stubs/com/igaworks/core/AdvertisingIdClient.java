/*
 * Stand-in for the ad SDK's advertising ID types: the ID with its limit-ad-tracking flag, and the
 * callback that receives it.
 */
package com.igaworks.core;

public class AdvertisingIdClient {
	public interface ADIDCallbackListener {
		void onResult(AdInfo adInfo);
	}

	public static class AdInfo {
		private final String id;
		private final boolean limitAdTrackingEnabled;

		public AdInfo(String id, boolean limitAdTrackingEnabled) {
			this.id = id;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getId() { return id; }
		public boolean isLimitAdTrackingEnabled() { return limitAdTrackingEnabled; }
	}
}
