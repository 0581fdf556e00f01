// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

/**
 * A round chart.
 */
public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {

    private boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept only; there is no turning by touch in this stand-in.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }
}
