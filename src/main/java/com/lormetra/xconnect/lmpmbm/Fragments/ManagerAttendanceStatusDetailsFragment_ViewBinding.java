/*
 * Wires ManagerAttendanceStatusDetailsFragment's list, calendar and layout fields to views found
 * under source, and sets them back to null when unbind is called.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerAttendanceStatusDetailsFragment_ViewBinding implements Unbinder {
  private ManagerAttendanceStatusDetailsFragment target;

  @UiThread
  public ManagerAttendanceStatusDetailsFragment_ViewBinding(ManagerAttendanceStatusDetailsFragment target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and the stated class; the quoted field name only
    // appears in the error raised when the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAttendanceStatusDetailsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment let go of its views once they are destroyed.
    target.recyclerView = null;
    target.calendarView = null;
    target.mainLayout = null;
  }
}
