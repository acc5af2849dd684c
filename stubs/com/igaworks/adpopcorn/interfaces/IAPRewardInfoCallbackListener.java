/*
 * Stand-in for the ad SDK's reward summary callback, implemented by the host app.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IAPRewardInfoCallbackListener {
	void OnEarnableTotalRewardInfo(boolean queryResult, int totalCount, String totalReward);
}
