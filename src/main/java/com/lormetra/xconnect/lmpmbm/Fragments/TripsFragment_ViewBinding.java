/*
 * Looks up TripsFragment's nine @BindView views in its inflated layout by id and assigns them to
 * the fragment's fields; unbind nulls the same nine fields.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class TripsFragment_ViewBinding implements Unbinder {
  private TripsFragment target;

  @UiThread
  public TripsFragment_ViewBinding(TripsFragment target, View source) {
    this.target = target;

    // Every lookup is required. If an id is absent or its view is not of the stated class,
    // findRequiredViewAsType throws and names the quoted field in the message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mainLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.noDetailsTitle = Utils.findRequiredViewAsType(source, R.id.noDetailsTitle, "field 'noDetailsTitle'", TextView.class);
    target.distanceDetailsLl = Utils.findRequiredViewAsType(source, R.id.distanceDetailsLl, "field 'distanceDetailsLl'", LinearLayout.class);
    target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distanceTxt, "field 'distanceTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addNewTripBtn = Utils.findRequiredViewAsType(source, R.id.addNewTripBtn, "field 'addNewTripBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsFragment target = this.target;
    // target is read and cleared before the fields, so a repeated unbind throws here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are cleared; the views themselves are not changed.
    target.mainLayout = null;
    target.calendarView = null;
    target.noDetailsTitle = null;
    target.distanceDetailsLl = null;
    target.distanceTxt = null;
    target.timeTxt = null;
    target.detailsLayout = null;
    target.recyclerView = null;
    target.addNewTripBtn = null;
  }
}
