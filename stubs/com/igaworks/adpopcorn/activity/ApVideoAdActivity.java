/*
 * Stand-in for the ad SDK's video ad player: plays the campaign's video URL under its name and
 * description, with a close button; closing tells AdPopcornCore, which calls the host's
 * OnVideoAdClose.
 */
package com.igaworks.adpopcorn.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;

public class ApVideoAdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.BLACK);
		String[] texts = { getIntent().getStringExtra("campaignName"), getIntent().getStringExtra("campaignDescription"),
				CampaignLabels.getInstance(this).negativeButtonText };
		for (String text : texts) {
			TextView view = new TextView(this);
			view.setText(text);
			view.setTextColor(Color.WHITE);
			layout.addView(view);
		}
		layout.getChildAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		VideoView video = new VideoView(this);
		layout.addView(video, 2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		String url = getIntent().getStringExtra("videoURL");
		if (url != null && url.length() > 0) {
			video.setVideoURI(Uri.parse(url));
			video.start();
		}
		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdPopcornCore.getInstance(this).notifyVideoAdClosed();
	}
}
