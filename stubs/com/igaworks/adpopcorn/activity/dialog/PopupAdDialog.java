/*
 * Stand-in for the ad SDK's popup ad window: the ad's image for the orientation, its title,
 * description and reward condition, and a close button. Showing it records the ad as seen today,
 * so the next load of the day leaves it out.
 */
package com.igaworks.adpopcorn.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.PopupAd;
import com.igaworks.adpopcorn.style.StyleConfig;

public class PopupAdDialog extends Dialog {
	private final Activity activity;
	private final boolean isLand;
	private final PopupAd popupAd;

	public PopupAdDialog(Activity activity, int theme, boolean isLand, PopupAd popupAd) {
		super(activity, theme);
		this.activity = activity;
		this.isLand = isLand;
		this.popupAd = popupAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		double w = DeviceMetrics.getWidthScale(), h = DeviceMetrics.getHeightScale();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding((int) (30 * w), (int) (30 * h), (int) (30 * w), (int) (30 * h));

		ImageView image = new ImageView(activity);
		layout.addView(image, new LinearLayout.LayoutParams((int) (600 * w), (int) ((isLand ? 340 : 600) * h)));
		ImageDownloader.downloadImage(activity, isLand ? popupAd.getLandscapeImageUrl() : popupAd.getPortraitImageUrl(), image, 0, 0, null);

		String[] texts = { popupAd.getPopupTitle(), popupAd.getPopupDesc(), popupAd.getPopupRewardCondition() };
		for (int i = 0; i < texts.length; i++) {
			TextView text = new TextView(activity);
			TextStyler.applyStyle(text, texts[i], i == 0 ? 32 : 24, 0, Color.parseColor("#343a40"), null, 0, 0, TextUtils.TruncateAt.END, i == 0, h);
			layout.addView(text);
		}

		TextView close = new TextView(activity);
		close.setGravity(Gravity.CENTER);
		close.setBackgroundColor(StyleConfig.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR"));
		TextStyler.applyStyle(close, CampaignLabels.getInstance(activity).negativeButtonText, 28, 0, Color.WHITE, null, 0, 1, TextUtils.TruncateAt.END, true, h);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(close, new LinearLayout.LayoutParams((int) (400 * w), (int) (70 * h)));
		setContentView(layout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PreferenceStore.getInstance().setPopupHiddenTime(activity, popupAd.getKey());
	}
}
