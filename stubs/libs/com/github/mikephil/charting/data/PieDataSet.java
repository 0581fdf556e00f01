// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie, one per entry.
 */
public class PieDataSet extends DataSet<Entry> {

    private float mSliceSpace;
    private float mSelectionShift;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * The gap left between neighbouring slices, in degrees.
     */
    public void setSliceSpace(float degrees) {
        // Not clamped, unlike MPAndroidChart's 0–45 degrees.
        mSliceSpace = degrees;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /**
     * How far a selected slice moves out. Nothing is selected in this stand-in, so it is only kept.
     */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }
}
