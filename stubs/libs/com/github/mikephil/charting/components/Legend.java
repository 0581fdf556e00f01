// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A chart's legend. Bar and line charts draw it centred below the chart, wrapped to their width;
 * pie charts label their slices instead and draw none. The position and word wrap are kept only.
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
