/*
 * Connects the fragment's three chart fields to views in the inflated layout and clears those
 * fields again on unbind.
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

public class GeoDashboardFragment_ViewBinding implements Unbinder {
  private GeoDashboardFragment target;

  @UiThread
  public GeoDashboardFragment_ViewBinding(GeoDashboardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected chart type, naming
    // the field in the message.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChartAttendance, "field 'pieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChartAttendance, "field 'barChart'", BarChart.class);
    target.LineChart = Utils.findRequiredViewAsType(source, R.id.lineChartAttendance, "field 'LineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeoDashboardFragment target = this.target;
    // A second unbind throws because the target was already cleared. Setting the chart fields to
    // null drops the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.barChart = null;
    target.LineChart = null;
  }
}
