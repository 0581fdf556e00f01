// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * A view that keeps its chart data and settings and draws them plainly: the description at the
 * top right, then the chart itself in the rest of the view. There is no animation, touch or
 * selection handling; the animate calls just redraw.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T mData;
    private String mDescription = "";
    private MarkerView mMarkerView;
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.#");

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc;
        invalidate();
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Kept for a selected value; nothing is selected in this stand-in, so it is never shown.
     */
    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Kept only; nothing is selected in this stand-in, so the listener is never called.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(10f));
        mPaint.setColor(Color.DKGRAY);
        if (mData == null) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The app passes descriptions such as "\nGEO Summary\n"; each non-empty line is drawn.
        mPaint.setTextAlign(Paint.Align.RIGHT);
        // This stub draws each line at the top right. MPAndroidChart draws the description as a
        // single text at the bottom right.
        for (String line : mDescription.split("\n")) {
            if (line.trim().length() > 0) {
                content.top += mPaint.getFontSpacing();
                canvas.drawText(line.trim(), content.right, content.top - mPaint.descent(), mPaint);
            }
        }
        drawChart(canvas, content);
    }

    /**
     * Draws the data inside content, which is the view less its padding and the description.
     */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /**
     * The text for a value: the data set's formatter if it has one, else the number.
     */
    protected String formatValue(DataSet<?> set, float value) {
        if (set.getValueFormatter() != null) {
            return set.getValueFormatter().getFormattedValue(value);
        }
        return mDefaultFormat.format(value);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
