/*
 * Stand-in for the ad SDK's dialog style access: the common dialog colours, read from the same
 * table as StyleConfig, as colour ints or as text.
 */
package com.igaworks.adpopcorn.style;

public class AdPopcornStyle {
	private static final AdPopcornStyle instance = new AdPopcornStyle();

	public static AdPopcornStyle getInstance() {
		return instance;
	}

	public int getColor(String key) {
		return StyleConfig.getInstance().getInt(key);
	}

	public String getColorString(String key) {
		return StyleConfig.getInstance().getString(key);
	}
}
