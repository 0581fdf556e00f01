// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Bar series drawn side by side in one group per x index.
 */
public class BarData extends ChartData<BarDataSet> {

    private float mGroupSpace = 80f;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /**
     * The space between two groups, in percent of one bar's width.
     */
    public float getGroupSpace() {
        return mGroupSpace;
    }

    public void setGroupSpace(float percent) {
        mGroupSpace = percent;
    }
}
