/*
 * Stand-in for the ad SDK's popup ad model: what PopupAdListParser sets and AdPopcornCore and
 * PopupAdDialog read.
 */
package com.igaworks.adpopcorn.cores.model;

public class PopupAd {
	private String key, auth, popupTitle, popupDesc, popupRewardCondition, portraitImgUrl, landscapeImgUrl, reward;

	public void setKey(String v) { key = v; }
	public void setAuth(String v) { auth = v; }
	public void setPopupTitle(String v) { popupTitle = v; }
	public void setPopupDesc(String v) { popupDesc = v; }
	public void setPopupRewardCondition(String v) { popupRewardCondition = v; }
	public void setPopupPortraitImgUrl(String v) { portraitImgUrl = v; }
	public void setPopupLandscapeImgUrl(String v) { landscapeImgUrl = v; }
	public void setReward(String v) { reward = v; }

	public String getKey() { return key; }
	public String getPopupTitle() { return popupTitle; }
	public String getPopupDesc() { return popupDesc; }
	public String getPopupRewardCondition() { return popupRewardCondition; }
	public String getPortraitImageUrl() { return portraitImgUrl; }
	public String getLandscapeImageUrl() { return landscapeImgUrl; }
	/** The impression's additional data: the ad's auth token. */
	public String getAdParams() { return auth; }
}
