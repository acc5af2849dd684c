/*
 * Stand-in for the ad SDK's view cleanup: walks a closed view tree and lets go of its images and
 * backgrounds. Bitmaps are not recycled, as ImageLoader and ImageDownloader share them from their
 * caches.
 */
package com.igaworks.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class RecycleUtils {
	public static void recursiveRecycle(View view) {
		if (view == null)
			return;
		view.setBackground(null);
		if (view instanceof ImageView)
			((ImageView) view).setImageDrawable(null);
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				recursiveRecycle(group.getChildAt(i));
		}
	}
}
