/*
 * Stand-in for the ad SDK's video ad model, filled from one entry of the video list response
 * (VideoAdListParser) and read by AdPopcornCore to start ApVideoAdActivity.
 */
package com.igaworks.adpopcorn.cores.model;

import org.json.JSONObject;

public class VideoAd {
	private String cKey, ptid, landscapeImageUrl, clickAction, campaignDescription, iconImageUrl, campaignName;
	private String numberOfDownloads, redirectUrl, videoUrl, rewardName, videoImpressionUrl, moreClickReportUrl;
	private String campaignCondition, auth;
	private double averageRating;
	private int adType, skipAllowSeconds, partiTypeCode;
	private boolean autoRedirect;

	public VideoAd(JSONObject o) {
		cKey = o.optString("CKey");
		ptid = o.optString("Ptid");
		averageRating = o.optDouble("AverageRating", 0);
		landscapeImageUrl = o.optString("LandscapeImageURL");
		clickAction = o.optString("ClickAction");
		campaignDescription = o.optString("CampaignDescription");
		iconImageUrl = o.optString("IconImageURL");
		campaignName = o.optString("CampaignName");
		numberOfDownloads = o.optString("NumberOfDownloads");
		redirectUrl = o.optString("RedirectURL");
		videoUrl = o.optString("VideoURL");
		adType = o.optInt("ADType");
		autoRedirect = o.optBoolean("AutoRedirect");
		rewardName = o.optString("RewardName");
		skipAllowSeconds = o.optInt("SkipAllowSeconds");
		partiTypeCode = o.optInt("PartiTypeCode");
		campaignCondition = o.optString("CampaignCondition");
	}

	public String getCKey() { return cKey; }
	public String getPtid() { return ptid; }
	public double getAverageRating() { return averageRating; }
	public String getLandscapeImageUrl() { return landscapeImageUrl; }
	public String getClickAction() { return clickAction; }
	public String getCampaignDescription() { return campaignDescription; }
	public String getIconImageUrl() { return iconImageUrl; }
	public String getCampaignName() { return campaignName; }
	public String getNumberOfDownloads() { return numberOfDownloads; }
	public String getRedirectUrl() { return redirectUrl; }
	public String getVideoUrl() { return videoUrl; }
	public int getAdType() { return adType; }
	public boolean isAutoRedirect() { return autoRedirect; }
	public String getRewardName() { return rewardName; }
	public int getSkipAllowSeconds() { return skipAllowSeconds; }
	public String getVideoImpressionUrl() { return videoImpressionUrl; }
	public String getMoreClickReportUrl() { return moreClickReportUrl; }
	public int getPartiTypeCode() { return partiTypeCode; }
	public String getCampaignCondition() { return campaignCondition; }

	public void setRedirectUrl(String v) { redirectUrl = v; }
	public void setAuth(String v) { auth = v; }
	public void setVideoImpressionUrl(String v) { videoImpressionUrl = v; }
	public void setMoreClickReportUrl(String v) { moreClickReportUrl = v; }
}
