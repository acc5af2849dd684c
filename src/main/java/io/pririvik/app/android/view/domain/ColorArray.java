/*
 * Holds a palette of seven opaque coin colours built from hex strings.
 */
package io.pririvik.app.android.view.domain;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorArray {
    public static final int[] COIN_COLORS = new int[]{
            rgb("#000000"),
            rgb("#00b9b2"),
            rgb("#FF9B00"),
            rgb("#719E71"),
            rgb("#FFB914"),
            rgb("#46B4B4"),
            rgb("#006400")
    };

    /**
     * Strips '#', parses the rest as hex and keeps the low 24 bits, so '#00b9b2' gives red 0,
     * green 185 and blue 178; empty or null input returns 0.
     */
    public static int rgb(String hex) {
        if (TextUtils.isEmpty(hex)) return 0;
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }
}
