/*
 * Stand-in for the ad SDK's built-in offerwall row, built in code. OfferListAdapter finds its
 * parts by the fixed ids 0 to 14: 0 row, 1 thumbnail, 2 video mark, 3 text area, 4 title,
 * 5 schedule, 6 reward area, 7 reward, 9 badge, 10 type label, 11 and 12 side icons, 13 bottom
 * line, 14 badge area. bindCampaign fills a row for one campaign.
 */
package com.igaworks.adpopcorn.activity.offerlist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.view.CampaignThumbnailView;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign;

public class CampaignItemView extends LinearLayout {
	private CampaignItemView(Context context) {
		super(context);
	}

	public static CampaignItemView create(Context context, int style) {
		return create(context, style != 0, true, false);
	}

	public static CampaignItemView create(Context context, boolean compact, boolean withIcons, boolean showBorder) {
		double w = DeviceMetrics.getWidthScale(), h = DeviceMetrics.getHeightScale();
		CampaignItemView root = new CampaignItemView(context);
		root.setOrientation(VERTICAL);
		root.setId(0);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding((int) (30 * w), (int) ((compact ? 16 : 24) * h), (int) (30 * w), (int) ((compact ? 16 : 24) * h));
		root.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout iconBox = new FrameLayout(context);
		int icon = (int) ((compact ? 96 : 128) * w);
		row.addView(iconBox, new LayoutParams(icon, icon));
		iconBox.addView(withId(new CampaignThumbnailView(context), 1), new FrameLayout.LayoutParams(icon, icon));
		iconBox.addView(withId(new ImageView(context), 2), new FrameLayout.LayoutParams(icon / 2, icon / 2, Gravity.CENTER));
		LinearLayout badgeArea = withId(new LinearLayout(context), 14);
		badgeArea.addView(withId(new ImageView(context), 9), new LayoutParams(icon / 3, icon / 3));
		iconBox.addView(badgeArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

		LinearLayout labelArea = withId(new LinearLayout(context), 3);
		labelArea.setOrientation(VERTICAL);
		labelArea.setPadding((int) (24 * w), 0, (int) (16 * w), 0);
		labelArea.addView(withId(new TextView(context), 4));
		labelArea.addView(withId(new TextView(context), 10), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		labelArea.addView(withId(new TextView(context), 5));
		row.addView(labelArea, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		LinearLayout rewardArea = withId(new LinearLayout(context), 6);
		TextView reward = withId(new TextView(context), 7);
		reward.setGravity(Gravity.CENTER);
		reward.setPadding((int) (16 * w), (int) (8 * h), (int) (16 * w), (int) (8 * h));
		rewardArea.addView(reward);
		row.addView(rewardArea);
		row.addView(withId(new ImageView(context), 11), new LayoutParams((int) (40 * w), (int) (40 * w)));
		row.addView(withId(new ImageView(context), 12), new LayoutParams((int) (40 * w), (int) (40 * w)));

		ImageView line = withId(new ImageView(context), 13);
		line.setVisibility(showBorder ? View.VISIBLE : View.INVISIBLE);
		root.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return root;
	}

	private static <T extends View> T withId(T view, int id) {
		view.setId(id);
		return view;
	}

	public void bindCampaign(CampaignItemView view, Context context, Campaign campaign, boolean showReward) {
		double scale = DeviceMetrics.getHeightScale();
		CampaignLabels labels = CampaignLabels.getInstance(context);
		TextStyler.applyStyle((TextView) view.findViewById(4), campaign.getTitle(), 27, 0, Color.parseColor("#495057"), null, 0, 2, TextUtils.TruncateAt.END, true, scale);
		TextStyler.applyStyle((TextView) view.findViewById(10), TextStyler.getLabel(labels, campaign.getType()), 23, 0, TextStyler.getTextColor(campaign.getType()), null, 0, 1, TextUtils.TruncateAt.END, false, scale);
		TextStyler.applyStyle((TextView) view.findViewById(7), showReward ? campaign.getRewardText() : "", 28, 0, Color.parseColor("#1c7ed6"), null, 0, 1, TextUtils.TruncateAt.END, true, scale);
		ImageView thumbnail = (ImageView) view.findViewById(1);
		thumbnail.setTag(campaign.getThumbnailUrl());
		ImageDownloader.downloadImage(context, campaign.getThumbnailUrl(), thumbnail, 0, 0, null);
	}
}
