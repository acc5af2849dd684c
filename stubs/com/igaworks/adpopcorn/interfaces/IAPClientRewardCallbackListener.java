/*
 * Stand-in for the ad SDK's client reward callback, implemented by the host app.
 */
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;

public interface IAPClientRewardCallbackListener {
	void onGetRewardInfo(boolean isSuccess, String message, APClientRewardItem[] items);

	void onDidGiveRewardItemResult(boolean isSuccess, String message, int resultCode, String rewardKey);
}
