/*
 * Stand-in for the ad SDK's offerwall campaign model: the fields CampaignParser sets and the
 * offerwall views (OfferListAdapter, CampaignDialog, PickDialog) read. Scheduled campaigns are the
 * ones shown as "coming soon".
 */
package com.igaworks.adpopcorn.cores.model;

public class Campaign {
	private String iconImgUrl, key, packageName, reward, title, scheduleTime, auth, desc;
	private String specialOfferImgUrl, rewardCondition, redirectUrl;
	private int partiTypeCode, scheduleTypeCode, badgeTypeCode;
	private boolean scheduled, choiceOffer, overseaOffer, specialOffer, useRedirectUrl;

	public void setIconImgUrl(String v) { iconImgUrl = v; }
	public void setKey(String v) { key = v; }
	public void setPackageName(String v) { packageName = v; }
	public void setPartiTypeCode(int v) { partiTypeCode = v; }
	public void setReward(String v) { reward = v; }
	public void setTitle(String v) { title = v; }
	public void setScheduleTime(String v) { scheduleTime = v; }
	public void setScheduleTypeCode(int v) { scheduleTypeCode = v; }
	public void setScheduled(boolean v) { scheduled = v; }
	public void setAuth(String v) { auth = v; }
	public void setDesc(String v) { desc = v; }
	public void setChoiceOffer(boolean v) { choiceOffer = v; }
	public void setBadgeTypeCode(int v) { badgeTypeCode = v; }
	public void setOverseaOffer(boolean v) { overseaOffer = v; }
	public void setSpecialOffer(boolean v) { specialOffer = v; }
	public void setSpecialOfferImgUrl(String v) { specialOfferImgUrl = v; }
	public void setRewardCondition(String v) { rewardCondition = v; }
	public void setUseRedirectUrl(boolean v) { useRedirectUrl = v; }
	public void setRedirectUrl(String v) { redirectUrl = v; }

	public String getKey() { return key; }
	public String getTitle() { return title; }
	public String getRewardText() { return reward; }
	public String getDescription() { return desc; }
	public String getImageUrl() { return iconImgUrl; }
	public String getThumbnailUrl() { return iconImgUrl; }
	public int getType() { return partiTypeCode; }
	public int getCampaignType() { return partiTypeCode; }
	public int getBadge() { return badgeTypeCode; }
	public boolean isComingSoon() { return scheduled; }
	public int getComingSoonType() { return scheduleTypeCode; }
	public String getScheduleText() { return scheduleTime; }
	public boolean isHighlighted() { return specialOffer; }
	public String getConditionText() { return rewardCondition; }
}
