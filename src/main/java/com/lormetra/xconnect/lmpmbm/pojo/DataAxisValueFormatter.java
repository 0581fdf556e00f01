/*
 * Implements the chart library's ValueFormatter interface and keeps, in a final field, the bar or
 * line chart passed to its constructor.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.utils.ValueFormatter;

public class DataAxisValueFormatter implements ValueFormatter {

    private final BarLineChartBase<?> chart;

    public DataAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float v) {
        return null;
    }



}
