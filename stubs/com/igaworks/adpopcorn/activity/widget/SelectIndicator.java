/*
 * Stand-in for the ad SDK's radio mark of the preset inquiry list: a round dot, filled in the
 * theme colour when marked and an outlined grey ring when not.
 */
package com.igaworks.adpopcorn.activity.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.igaworks.adpopcorn.style.StyleConfig;

public class SelectIndicator extends ImageView {
	public SelectIndicator(Context context) {
		super(context);
		setMarked(false);
	}

	public void setMarked(boolean marked) {
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(marked ? StyleConfig.getInstance().getInt("OFFERWALL_THEME_COLOR") : 0xffffffff);
		dot.setStroke(2, marked ? StyleConfig.getInstance().getInt("OFFERWALL_THEME_COLOR") : 0xffadb5bd);
		setImageDrawable(dot);
	}
}
