/*
 * Stand-in for the ad SDK's "don't show again" box: a square outlined in grey, filled in the theme
 * colour while selected.
 */
package com.igaworks.adpopcorn.activity.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.igaworks.adpopcorn.style.StyleConfig;

public class CheckBoxView extends View {
	public CheckBoxView(Context context) {
		super(context);
		setSelected(false);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		GradientDrawable box = new GradientDrawable();
		box.setColor(selected ? StyleConfig.getInstance().getInt("OFFERWALL_THEME_COLOR") : 0xffffffff);
		box.setStroke(2, 0xffadb5bd);
		setBackground(box);
	}
}
