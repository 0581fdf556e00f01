/*
 * Binds LeavesFragment's five view fields to views of its inflated layout and clears them on
 * unbind. Every lookup is required, so a layout that lacks any listed id makes the binding fail.
 * unbind is allowed once per binding and throws on a second call.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class LeavesFragment_ViewBinding implements Unbinder {
  private LeavesFragment target;

  @UiThread
  public LeavesFragment_ViewBinding(LeavesFragment target, View source) {
    this.target = target;

    // The field is named mainLayout but its view is found under R.id.layout, so renaming either
    // side means editing this line.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mainLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.requestForLeaveBtn = Utils.findRequiredViewAsType(source, R.id.requestForLeave, "field 'requestForLeaveBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that a repeated unbind reaches the null check above
    // and throws.
    this.target = null;

    target.mainLayout = null;
    target.calendarView = null;
    target.detailsLayout = null;
    target.recyclerView = null;
    target.requestForLeaveBtn = null;
  }
}
