/*
 * Finds TripsLogFragment's four bound views by id in its inflated layout, assigns them to its
 * fields, and nulls them again on unbind.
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

public class TripsLogFragment_ViewBinding implements Unbinder {
  private TripsLogFragment target;

  @UiThread
  public TripsLogFragment_ViewBinding(TripsLogFragment target, View source) {
    this.target = target;

    // Each view is required. A missing id or a view of the wrong class throws, naming the quoted
    // field.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mainLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.noDetailsTitle = Utils.findRequiredViewAsType(source, R.id.noDetailsTitle, "field 'noDetailsTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsLogFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.calendarView = null;
    target.noDetailsTitle = null;
    target.recyclerView = null;
  }
}
