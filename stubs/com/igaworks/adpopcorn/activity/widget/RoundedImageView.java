/*
 * Stand-in for the ad SDK's thumbnail with rounded corners: an ImageView clipped to a rounded
 * rectangle of the given radius.
 */
package com.igaworks.adpopcorn.activity.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
	public RoundedImageView(Context context, final int radius) {
		super(context);
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
			}
		});
		setClipToOutline(true);
	}
}
