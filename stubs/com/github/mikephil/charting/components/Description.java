// Stand-in for MPAndroidChart 3.0's Description (chart renderer, not served); the stand-in chart
// draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
