/*
 * Assigns the fragment's three chart fields from their view ids when ButterKnife.bind runs, and
 * sets them back to null on unbind.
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

public class LeaveDashboardFragment_ViewBinding implements Unbinder {
  private LeaveDashboardFragment target;

  @UiThread
  public LeaveDashboardFragment_ViewBinding(LeaveDashboardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the layout lacks the id or the
    // view has another type.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChartAttendance, "field 'pieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChartAttendance, "field 'barChart'", BarChart.class);
    target.LineChart = Utils.findRequiredViewAsType(source, R.id.lineChartAttendance, "field 'LineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDashboardFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.barChart = null;
    target.LineChart = null;
  }
}
