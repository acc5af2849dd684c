// Stand-in for MPAndroidChart 3.0's Easing (chart renderer, not served): the easing ChartService names.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear
    }
}
