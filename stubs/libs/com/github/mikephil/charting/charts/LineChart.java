// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * One line per data set through the middle of each entry's x slot, with a dot on every entry.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValues(Canvas canvas, RectF content, float slotWidth, float min, float range) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(9f));
        mPaint.setStrokeWidth(dp(2f));
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getYVals();
            Path path = new Path();
            float lastX = 0f;
            float lastY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = content.left + slotWidth * (e.getXIndex() + 0.5f);
                float y = content.bottom - (e.getVal() - min) / range * content.height();
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    // smoothed: the curve leaves and enters each point level
                    float mid = (lastX + x) / 2f;
                    // Smoothing here always leaves and enters each point level; MPAndroidChart
                    // takes its control points from the neighbouring entries, scaled by the cubic
                    // intensity, so curves differ.
                    path.cubicTo(mid, lastY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = content.left + slotWidth * (e.getXIndex() + 0.5f);
                float y = content.bottom - (e.getVal() - min) / range * content.height();
                mPaint.setColor(set.getColor(0));
                // Dots are solid in this stub; MPAndroidChart cuts a hole in each circle by
                // default.
                canvas.drawCircle(x, y, dp(3f), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(formatValue(set, e.getVal()), x, y - dp(5f), mPaint);
                }
            }
        }
    }
}
