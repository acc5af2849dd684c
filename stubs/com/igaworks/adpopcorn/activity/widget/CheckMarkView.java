/*
 * Stand-in for the ad SDK's check mark of the list dialog rows: a solid square in the theme colour
 * when checked, nothing when not.
 */
package com.igaworks.adpopcorn.activity.widget;

import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.widget.ImageView;

import com.igaworks.adpopcorn.style.StyleConfig;

public class CheckMarkView extends ImageView {
	public CheckMarkView(Context context) {
		super(context);
	}

	public void setChecked(boolean checked) {
		setImageDrawable(checked ? new ColorDrawable(StyleConfig.getInstance().getInt("OFFERWALL_THEME_COLOR")) : null);
	}
}
