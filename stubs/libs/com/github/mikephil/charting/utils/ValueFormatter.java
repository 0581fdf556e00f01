// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.utils;

/**
 * Turns a chart value into the text drawn for it.
 */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
