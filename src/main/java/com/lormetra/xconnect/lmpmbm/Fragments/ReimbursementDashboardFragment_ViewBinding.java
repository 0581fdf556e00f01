/*
 * Connects ReimbursementDashboardFragment's two chart fields to views in the inflated layout: the
 * constructor looks up each by id and type, and unbind clears them again.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lormetra.xconnect.lmpmbm.R;

public class ReimbursementDashboardFragment_ViewBinding implements Unbinder {
  private ReimbursementDashboardFragment target;

  @UiThread
  public ReimbursementDashboardFragment_ViewBinding(ReimbursementDashboardFragment target,
      View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChartAttendance, "field 'pieChart'", PieChart.class);
    target.LineChart = Utils.findRequiredViewAsType(source, R.id.lineChartAttendance, "field 'LineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReimbursementDashboardFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.LineChart = null;
  }
}
