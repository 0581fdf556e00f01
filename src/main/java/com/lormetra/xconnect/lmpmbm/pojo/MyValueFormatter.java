/*
 * Formats chart values as whole numbers followed by a fixed suffix label.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter implements ValueFormatter {

    private DecimalFormat mFormat;
    private String suffix;

    public MyValueFormatter(String label){
        // No fraction digits are kept, so 42.6 with label "%" becomes "43%".
        mFormat = new DecimalFormat("##");
        suffix = label;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) +suffix;
    }
}
