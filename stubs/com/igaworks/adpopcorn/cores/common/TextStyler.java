/*
 * Stand-in for the ad SDK's text helper: puts styled text into a TextView (size in design units
 * times the scale, colour, typeface, bold, line limit with ellipsis; the text may carry simple
 * HTML such as <u>), and gives each campaign type its label and colours.
 */
package com.igaworks.adpopcorn.cores.common;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextStyler {
	public static void applyStyle(TextView view, String text, int size, int style, int color, Typeface typeface, int unused, int maxLines, TextUtils.TruncateAt truncateAt, boolean bold, double scale) {
		view.setText(text == null ? "" : Html.fromHtml(text.replace("\n", "<br>")));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (size * scale));
		view.setTextColor(color);
		view.setTypeface(typeface, bold ? Typeface.BOLD : style);
		if (maxLines > 0) {
			view.setMaxLines(maxLines);
			view.setEllipsize(truncateAt);
		}
	}

	public static void applyText(TextView view, String text, int size, int style, int color, Typeface typeface, int unused, int maxLines, TextUtils.TruncateAt truncateAt, boolean bold, double scale) {
		applyStyle(view, text, size, style, color, typeface, unused, maxLines, truncateAt, bold, scale);
	}

	public static void setStyledText(TextView view, String text, int size, int unused, int color, Typeface typeface, int style, int maxLines, TextUtils.TruncateAt truncateAt, boolean bold, double scale) {
		applyStyle(view, text, size, style, color, typeface, unused, maxLines, truncateAt, bold, scale);
	}

	private static boolean isVideo(int type) {
		return type == 16 || type == 26 || type == 27;
	}

	private static boolean isAction(int type) {
		return type == 7 || type == 23 || type == 25;
	}

	public static String getCampaignTypeText(CampaignLabels labels, int type) {
		return isVideo(type) ? labels.videoTypeLabel : isAction(type) ? labels.actionTypeLabel : labels.installTypeLabel;
	}

	public static int getCampaignTypeTextColor(int type) {
		return isVideo(type) ? 0xff7048e8 : isAction(type) ? 0xff0c8599 : 0xff1c7ed6;
	}

	public static int getCampaignTypeBackgroundColor(int type) {
		return isVideo(type) ? 0xfff3f0ff : isAction(type) ? 0xffe3fafc : 0xffe7f5ff;
	}

	public static String getLabel(CampaignLabels labels, int type) {
		return getCampaignTypeText(labels, type);
	}

	public static int getTextColor(int type) {
		return getCampaignTypeTextColor(type);
	}

	public static int getBackgroundColor(int type) {
		return getCampaignTypeBackgroundColor(type);
	}
}
