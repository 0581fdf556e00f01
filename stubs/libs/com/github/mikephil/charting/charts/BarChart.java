// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Solid bars, the data sets side by side within each x slot, the group space split either side.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With the shadow on, each bar's full height is shaded grey behind it.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    @Override
    protected void drawValues(Canvas canvas, RectF content, float slotWidth, float min, float range) {
        List<BarDataSet> sets = mData.getDataSets();
        float space = mData.getGroupSpace() / 100f;
        float barWidth = slotWidth / (sets.size() + space);
        float zero = content.bottom + min / range * content.height();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(9f));
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = content.left + e.getXIndex() * slotWidth + barWidth * (space / 2f + s);
                float top = content.bottom - (e.getVal() - min) / range * content.height();
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawRect(left, content.top, left + barWidth, content.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), left + barWidth, Math.max(top, zero), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(formatValue(set, e.getVal()), left + barWidth / 2f, Math.min(top, zero) - mPaint.descent(), mPaint);
                }
            }
        }
    }
}
