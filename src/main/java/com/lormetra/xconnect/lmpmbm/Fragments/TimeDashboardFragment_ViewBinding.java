/*
 * Binds the six chart views of TimeDashboardFragment, two each of pie, bar and line charts. The
 * constructor looks each one up by id and stores it in the fragment's field, and unbind clears
 * them again.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lormetra.xconnect.lmpmbm.R;

public class TimeDashboardFragment_ViewBinding implements Unbinder {
    private TimeDashboardFragment target;

    @UiThread
    public TimeDashboardFragment_ViewBinding(TimeDashboardFragment target, View source) {
        this.target = target;

        target.pieChartTime = Utils.findRequiredViewAsType(source, R.id.pieChartTime, "field 'pieChartTime'", PieChart.class);
        target.barChartTime = Utils.findRequiredViewAsType(source, R.id.barChartTime, "field 'barChartTime'", BarChart.class);
        // The field LineChartTime starts with a capital letter while its id is lineChartTime; the
        // quoted string names the field and appears in the lookup's error message.
        target.LineChartTime = Utils.findRequiredViewAsType(source, R.id.lineChartTime, "field 'LineChartTime'", LineChart.class);
        target.pieChartTimeSnapshot = Utils.findRequiredViewAsType(source, R.id.pieChartTimeSnapshot, "field 'pieChartTimeSnapshot'", PieChart.class);
        target.barChartTimeSummary = Utils.findRequiredViewAsType(source, R.id.barChartTimeSummary, "field 'barChartTimeSummary'", BarChart.class);
        target.LineChartTimeTrend = Utils.findRequiredViewAsType(source, R.id.lineChartTimeTrend, "field 'LineChartTimeTrend'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeDashboardFragment target = this.target;
        // unbind can run only once: this.target is nulled next, so a later call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pieChartTime = null;
        target.barChartTime = null;
        target.LineChartTime = null;
        target.pieChartTimeSnapshot = null;
        target.barChartTimeSummary = null;
        target.LineChartTimeTrend = null;
    }
}
