/*
 * Stand-in for the ad SDK's support information page, opened by the inquiry form's back button:
 * the information lines, the user id the inquiry is sent for when one was given, and a close
 * button.
 */
package com.igaworks.adpopcorn.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.TextStyler;

public class InfoDialog extends Dialog {
	private final Context context;
	private final CampaignLabels labels;
	private final double density, scale;
	private final boolean stripLineBreaks, fullScreen;
	private String usn = "";

	public InfoDialog(Context context, int theme, boolean stripLineBreaks, CampaignLabels labels, double density, double scale, boolean fullScreen) {
		super(context, theme);
		this.context = context;
		this.stripLineBreaks = stripLineBreaks;
		this.labels = labels;
		this.density = density;
		this.scale = scale;
		this.fullScreen = fullScreen;
	}

	public InfoDialog(Context context, int theme, boolean stripLineBreaks, CampaignLabels labels, double density, double scale, boolean fullScreen, String usn) {
		this(context, theme, stripLineBreaks, labels, density, scale, fullScreen);
		this.usn = usn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (fullScreen)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding((int) (40 * density), (int) (40 * scale), (int) (40 * density), (int) (40 * scale));
		String text = labels.infoLine1 + "\n" + labels.infoLine2 + "\n" + labels.infoLine3 + "\n" + labels.infoLine4;
		if (usn != null && usn.length() > 0)
			text += "\nID: " + usn;
		TextView info = new TextView(context);
		TextStyler.applyStyle(info, stripLineBreaks ? text.replace("\n", " ") : text, 24, 0, Color.parseColor("#495057"), null, 0, 0, TextUtils.TruncateAt.END, false, scale);
		layout.addView(info);
		TextView close = new TextView(context);
		TextStyler.applyStyle(close, labels.okButtonLabel, 28, 0, Color.parseColor("#1c7ed6"), null, 0, 1, TextUtils.TruncateAt.END, true, scale);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(close);
		setContentView(layout);
	}
}
