// Stand-in for MPAndroidChart 3.0's Legend (chart renderer, not served): keeps its settings; the
// stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private float textSize;
    private float formSize;
    private float xEntrySpace;
    private LegendPosition position;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }
}
