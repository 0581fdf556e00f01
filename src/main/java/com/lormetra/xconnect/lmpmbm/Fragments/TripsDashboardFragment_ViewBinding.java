/*
 * Finds the four attendance chart views in an inflated layout by id and stores them in a
 * TripsDashboardFragment's chart fields. unbind later sets those fields back to null. The
 * constructor needs a layout that contains all four ids. Each binding object can be unbound only
 * once.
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

public class TripsDashboardFragment_ViewBinding implements Unbinder {
  private TripsDashboardFragment target;

  @UiThread
  public TripsDashboardFragment_ViewBinding(TripsDashboardFragment target, View source) {
    this.target = target;

    // A missing id or a view of another chart type makes findRequiredViewAsType throw, and the
    // quoted field name appears in that error.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChartAttendance, "field 'pieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChartAttendance, "field 'barChart'", BarChart.class);
    target.LineChart = Utils.findRequiredViewAsType(source, R.id.lineChartAttendance, "field 'LineChart'", LineChart.class);
    target.pieChartCommune = Utils.findRequiredViewAsType(source, R.id.pieChartAttendanceCommute, "field 'pieChartCommune'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsDashboardFragment target = this.target;
    // The first unbind clears target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.barChart = null;
    target.LineChart = null;
    target.pieChartCommune = null;
  }
}
