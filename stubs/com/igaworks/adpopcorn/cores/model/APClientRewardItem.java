/*
 * Stand-in for the ad SDK's pending client reward item: one reward the server holds for the user,
 * handed to the host's IAPClientRewardCallbackListener.
 */
package com.igaworks.adpopcorn.cores.model;

public class APClientRewardItem {
	public final String itemKey, itemName, campaignTitle;
	public final int quantity;

	public APClientRewardItem(String itemKey, String itemName, String campaignTitle, int quantity) {
		this.itemKey = itemKey;
		this.itemName = itemName;
		this.campaignTitle = campaignTitle;
		this.quantity = quantity;
	}
}
