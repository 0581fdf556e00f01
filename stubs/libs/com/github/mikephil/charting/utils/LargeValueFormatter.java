// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Shortens large values with a thousands suffix: 1500 gives "1.5k", 2000000 gives "2m".
 */
public class LargeValueFormatter implements ValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("0.#");

    @Override
    public String getFormattedValue(float value) {
        double shown = value;
        int step = 0;
        while (Math.abs(shown) >= 1000 && step < SUFFIXES.length - 1) {
            shown /= 1000;
            step++;
        }
        return mFormat.format(shown) + SUFFIXES[step];
    }
}
