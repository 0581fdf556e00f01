// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart over x index slots: one slot per x label (or per x index used, if more), values from
 * the lowest (at most 0) to the highest (at least 0) going up. Everything is always visible but
 * an x label that would overlap the last one drawn. The legend, if on, goes below it all.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private boolean mPinchZoom;
    private boolean mDrawGridBackground = true;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept only; there is no zooming in this stand-in.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This is always 0 because this stub has no zoom or scroll. In MPAndroidChart it follows the
     * visible viewport.
     */
    public int getLowestVisibleXIndex() {
        return 0;
    }

    public int getHighestVisibleXIndex() {
        return getSlotCount() - 1;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int slots = getSlotCount();
        float slotWidth = content.width() / Math.max(1, slots);
        if (getLegend().isEnabled()) {
            drawLegend(canvas, content);
        }
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.DKGRAY);
            float lineHeight = mPaint.getFontSpacing();
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float y = bottom ? content.bottom - mPaint.descent() : content.top + lineHeight - mPaint.descent();
            List<String> xVals = mData.getXVals();
            float lastRight = Float.NEGATIVE_INFINITY;
            for (int i = 0; i < xVals.size(); i++) {
                float x = content.left + slotWidth * (i + 0.5f);
                float half = mPaint.measureText(xVals.get(i)) / 2f;
                if (x - half >= lastRight) {
                    canvas.drawText(xVals.get(i), x, y, mPaint);
                    lastRight = x + half + dp(4f);
                }
            }
            if (bottom) {
                content.bottom -= lineHeight;
            } else {
                content.top += lineHeight;
            }
        }
        // room above the highest value for its text
        content.top += mPaint.getFontSpacing();
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        // MPAndroidChart draws y-axis labels and grid lines by default; this stub draws neither,
        // only this line for the right axis.
        if (mAxisRight.isEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }

        float min = 0f;
        float max = 0f;
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        float range = max > min ? max - min : 1f;
        drawValues(canvas, content, slotWidth, min, range);
    }

    /**
     * Draws the legend centred at the bottom of content and takes its rows off content: each data
     * set's label after a square of its colour, the labels that fit the width on each row.
     */
    private void drawLegend(Canvas canvas, RectF content) {
        List<? extends DataSet<?>> sets = mData.getDataSets();
        mPaint.setTextSize(dp(getLegend().getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float box = mPaint.getTextSize() * 0.8f;
        float gap = dp(6f);
        // each row: the index of its first data set and its width
        List<Integer> firsts = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        for (int i = 0; i < sets.size(); i++) {
            float width = box + gap / 2f + mPaint.measureText(sets.get(i).getLabel()) + gap;
            int row = widths.size() - 1;
            if (row >= 0 && widths.get(row) + width <= content.width()) {
                widths.set(row, widths.get(row) + width);
            } else {
                firsts.add(i);
                widths.add(width);
            }
        }
        float lineHeight = mPaint.getFontSpacing();
        content.bottom -= firsts.size() * lineHeight;
        for (int row = 0; row < firsts.size(); row++) {
            float x = content.centerX() - (widths.get(row) - gap) / 2f;
            float y = content.bottom + (row + 1) * lineHeight - mPaint.descent();
            int end = row + 1 < firsts.size() ? firsts.get(row + 1) : sets.size();
            for (int i = firsts.get(row); i < end; i++) {
                DataSet<?> set = sets.get(i);
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(x, y - box, x + box, y, mPaint);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x + box + gap / 2f, y, mPaint);
                x += box + gap / 2f + mPaint.measureText(set.getLabel()) + gap;
            }
        }
    }

    /**
     * Draws the data sets; slot i spans slotWidth from content.left + i * slotWidth, and a value v
     * sits at content.bottom - (v - min) / range * content.height().
     */
    protected abstract void drawValues(Canvas canvas, RectF content, float slotWidth, float min, float range);

    private int getSlotCount() {
        if (mData == null) {
            return 0;
        }
        int slots = mData.getXVals().size();
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                slots = Math.max(slots, e.getXIndex() + 1);
            }
        }
        return slots;
    }
}
