/*
 * Binds six views of AttendanceDashboardFragment's layout to its fields and clears them again. The
 * constructor looks each id up in the given root view and casts it, and unbind must be called
 * once, after which the fragment holds no references to these views.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lormetra.xconnect.lmpmbm.R;

public class AttendanceDashboardFragment_ViewBinding implements Unbinder {
  private AttendanceDashboardFragment target;

  @UiThread
  public AttendanceDashboardFragment_ViewBinding(AttendanceDashboardFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw
    // instead of leaving the field null.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChartAttendance, "field 'pieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChartAttendance, "field 'barChart'", BarChart.class);
    target.LineChart = Utils.findRequiredViewAsType(source, R.id.lineChartAttendance, "field 'LineChart'", LineChart.class);
    target.spinnerUserType = Utils.findRequiredViewAsType(source, R.id.spinnerUserType, "field 'spinnerUserType'", Spinner.class);
    target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinnerLocation, "field 'spinnerLocation'", Spinner.class);
    target.spinnerBU = Utils.findRequiredViewAsType(source, R.id.spinnerBU, "field 'spinnerBU'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind call fail with the exception above.
    this.target = null;

    target.pieChart = null;
    target.barChart = null;
    target.LineChart = null;
    target.spinnerUserType = null;
    target.spinnerLocation = null;
    target.spinnerBU = null;
  }
}
