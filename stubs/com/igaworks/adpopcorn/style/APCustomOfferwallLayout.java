/*
 * Stand-in for the ad SDK's custom offerwall row settings: a host app may name its own row layout
 * and the ids of the views in it; 0 keeps the SDK's built-in row.
 */
package com.igaworks.adpopcorn.style;

public class APCustomOfferwallLayout {
	public static int layoutResId, height;
	public static int backgroundLayoutResId, campaignIconIvResId, videoIconIvResId, titleTvResId, scheduleTvResId;
	public static int rewardTvResId, badgeIconIvResId, partiTypeTvResId, conditionTvResId;
}
