/*
 * Stand-in for the ad SDK's offerwall style table: one shared map from style keys to values, with
 * plain defaults. Colours are kept as "#rrggbb" text and read as text or as colour ints.
 */
package com.igaworks.adpopcorn.style;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class StyleConfig {
	private static StyleConfig instance;
	private final Map<String, Object> values = new HashMap<String, Object>();

	private StyleConfig() {
		String[][] colors = {
				{ "OFFERWALL_THEME_COLOR", "#1c7ed6" }, { "TOP_BAR_BG_COLOR", "#1c7ed6" }, { "TOP_BAR_TEXT_COLOR", "#ffffff" },
				{ "REWARD_VIEW_LINE_COLOR", "#1c7ed6" }, { "REWARD_VIEW_TEXT_COLOR", "#1c7ed6" }, { "REWARD_VIEW_CHECKED_TEXT_COLOR", "#ffffff" },
				{ "COMING_SOON_BADGE_LINE_COLOR", "#868e96" }, { "COMING_SOON_BADGE_TEXT_COLOR", "#495057" },
				{ "COMMON_DIALOG_POSITIVE_BTN_BG_COLOR", "#1c7ed6" }, { "COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR", "#ffffff" },
				{ "COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR", "#ffffff" }, { "COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR", "#495057" },
				{ "COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR", "#ced4da" },
				{ "CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR", "#f1f3f5" }, { "CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR", "#ffffff" },
				{ "CAMPAIGN_DIALOG_TITLE_TEXT_COLOR", "#212529" }, { "CAMPAIGN_DIALOG_REWARD_VIEW_LINE_COLOR", "#1c7ed6" },
				{ "CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_COLOR", "#1c7ed6" },
				{ "CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR", "#1c7ed6" }, { "CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_COLOR", "#ffffff" },
				{ "CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR", "#ffffff" }, { "CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_COLOR", "#495057" },
				{ "CAMPAIGN_DIALOG_NEGATIVE_BTN_LINE_COLOR", "#ced4da" } };
		for (String[] c : colors)
			values.put(c[0], c[1]);
		values.put("TOP_BAR_HEIGHT", 56);
		values.put("TOP_BAR_TEXT_SIZE_DP", 18);
		values.put("TOP_BAR_TEXT_BOLD", true);
		values.put("TOP_BAR_SHADOW", true);
		// -100: the bundled close icon; otherwise a drawable resource id and its size in dp
		values.put("TOP_BAR_CLOSE_BTN_RESOURCE_ID", -100);
		values.put("TOP_BAR_CLOSE_BTN_RESOURCE_WIDTH", 28);
		values.put("TOP_BAR_CLOSE_BTN_RESOURCE_HEIGHT", 28);
	}

	public static synchronized StyleConfig getInstance() {
		if (instance == null)
			instance = new StyleConfig();
		return instance;
	}

	public String getString(String key) {
		return String.valueOf(values.get(key));
	}

	/** A colour key gives its colour int. */
	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof String ? Color.parseColor((String) value) : (Integer) value;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public String getColor(String key) {
		return getString(key);
	}

	public String getColorString(String key) {
		return getString(key);
	}

	public int getColorInt(String key) {
		return getInt(key);
	}
}
