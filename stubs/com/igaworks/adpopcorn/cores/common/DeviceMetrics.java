/*
 * Stand-in for the ad SDK's screen metrics: the SDK lays its views out in design units of a
 * 720 x 1280 screen, and these scales turn them into pixels of the current screen.
 */
package com.igaworks.adpopcorn.cores.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DeviceMetrics {
	private static double screenWidth = 720, screenHeight = 1280;

	public static void init(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static double getScreenWidth() { return screenWidth; }
	public static double getScreenHeight() { return screenHeight; }
	public static double getWidthScale() { return screenWidth / 720d; }
	public static double getHeightScale() { return screenHeight / 1280d; }
	public static double getHorizontalScale() { return getWidthScale(); }
	public static double getVerticalScale() { return getHeightScale(); }
	public static double getWidth() { return getWidthScale(); }
	public static double getHeight() { return getHeightScale(); }
	public static double getScale() { return getHeightScale(); }

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
