// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Solid slices clockwise from the top, each sized by its share of the total, with a white hole
 * in the middle holding the centre text. On each slice go its value and, if slice text is on,
 * its x label.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private String mCenterText = "";
    private boolean mDrawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    public String getCenterText() {
        return mCenterText;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSets().get(0);
        List<Entry> entries = set.getYVals();
        List<String> xVals = mData.getXVals();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0f;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(10f));
        float angle = 270f;
        for (int i = 0; total > 0f && i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);

            double middle = Math.toRadians(angle + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.75f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.75f;
            mPaint.setColor(Color.WHITE);
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(formatValue(set, e.getVal()), tx, ty, mPaint);
            }
            if (mDrawSliceText && i < xVals.size()) {
                canvas.drawText(xVals.get(i), tx, ty + mPaint.getFontSpacing(), mPaint);
            }
            angle += sweep;
        }

        mPaint.setColor(Color.WHITE);
        // Only the hole is drawn here; MPAndroidChart by default also draws a half-transparent
        // ring around it.
        canvas.drawCircle(cx, cy, radius * 0.5f, mPaint);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(mCenterText, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
    }
}
