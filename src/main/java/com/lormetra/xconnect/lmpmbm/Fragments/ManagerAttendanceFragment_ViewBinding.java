/*
 * Connects ManagerAttendanceFragment's four @BindView fields to views found by id in the inflated
 * layout, and clears them again on unbind. Binding happens when the object is created; unbind may
 * run only once.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerAttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ManagerAttendanceFragment target;

  @UiThread
  public ManagerAttendanceFragment_ViewBinding(ManagerAttendanceFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the expected type; the quoted field name
    // appears in that error.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.detailsBtn = Utils.findRequiredViewAsType(source, R.id.detailsBtn, "field 'detailsBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAttendanceFragment target = this.target;
    // A second unbind is rejected here instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the fragment drop its views once they are destroyed.
    target.mainLayout = null;
    target.calendarView = null;
    target.recyclerView = null;
    target.detailsBtn = null;
  }
}
