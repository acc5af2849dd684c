/*
 * Stand-in for the ad SDK's offerwall page layout: the inquiry form calls exitOfferwall after the
 * user withdrew consent, which closes the page's activity.
 */
package com.igaworks.adpopcorn.activity.layout;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public class ApOfferWallLayout extends LinearLayout {
	public ApOfferWallLayout(Context context) {
		super(context);
	}

	public void exitOfferwall() {
		if (getContext() instanceof Activity)
			((Activity) getContext()).finish();
	}
}
