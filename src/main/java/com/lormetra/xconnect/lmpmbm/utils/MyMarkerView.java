/*
 * A chart marker that shows the highlighted entry's value as a whole number, placed so its
 * horizontal centre and bottom edge sit at the touched point.
 */
package com.lormetra.xconnect.lmpmbm.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.lormetra.xconnect.lmpmbm.R;

/**
 * The dashboards' bar chart marker: the selected value, centred above its bar.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // The cast to int cuts off the fraction toward zero, so a bar of 12.9 is shown as 12.
        tvContent.setText(String.valueOf((int) e.getVal()));
    }

    @Override
    public int getXOffset() {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }
}
