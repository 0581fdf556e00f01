// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * Where a chart's legend goes. This stand-in keeps the settings but draws no legend.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_CENTER;
    private boolean mWordWrapEnabled;

    public void setPosition(LegendPosition pos) {
        mPosition = pos;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }
}
