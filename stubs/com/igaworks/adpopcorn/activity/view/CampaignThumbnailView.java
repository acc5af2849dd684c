/*
 * Stand-in for the ad SDK's campaign thumbnail: an ImageView that fits the icon into its square.
 */
package com.igaworks.adpopcorn.activity.view;

import android.content.Context;
import android.widget.ImageView;

public class CampaignThumbnailView extends ImageView {
	public CampaignThumbnailView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
