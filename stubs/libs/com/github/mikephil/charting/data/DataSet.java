// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A labelled series of entries with its colours and value text settings.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> mYVals;
    private final String mLabel;
    private List<Integer> mColors = Collections.singletonList(Color.rgb(140, 234, 255));
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Takes colour resource ids and resolves them through the context.
     */
    public void setColors(int[] colors, Context c) {
        List<Integer> resolved = new ArrayList<>();
        for (int color : colors) {
            resolved.add(c.getColor(color));
        }
        mColors = resolved;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        mColors = Collections.singletonList(color);
    }

    public List<Integer> getColors() {
        return mColors;
    }

    /**
     * The colour for the entry at index; the colours repeat when there are fewer than entries.
     */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    /**
     * Null until one is set; the charts then use their own plain number format.
     */
    public ValueFormatter getValueFormatter() {
        // MPAndroidChart returns a default formatter here instead of null.
        return mValueFormatter;
    }
}
