/*
 * Connects fourteen views of AttendanceFragment's layout, from the root layout and the date, clock
 * and address labels to the toggle, refresh layout and location rows, to the fragment's fields.
 * The constructor fills every field from the given source view, and unbind empties them all, so
 * the fragment must not touch these fields after unbind. The two calls form a pair, and a binding
 * object can be unbound only once.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.DigitalClock;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  @UiThread
  public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
    // The target is kept only so unbind can reach the same fragment later.
    this.target = target;

    // Every lookup throws if the id is absent from source or the view has a different class, so a
    // layout change that drops one of these ids fails here when the binding is made.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTxt'", TextView.class);
    target.simpleDigitalClock = Utils.findRequiredViewAsType(source, R.id.simpleDigitalClock, "field 'simpleDigitalClock'", DigitalClock.class);
    target.gpsAddress = Utils.findRequiredViewAsType(source, R.id.gpsAddress, "field 'gpsAddress'", TextView.class);
    target.checkInTitle = Utils.findRequiredViewAsType(source, R.id.checkInTitle, "field 'checkInTitle'", TextView.class);
    target.checkOutTitle = Utils.findRequiredViewAsType(source, R.id.checkOutTitle, "field 'checkOutTitle'", TextView.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLl, "field 'switchLayout'", LinearLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", ToggleButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtloc = Utils.findRequiredViewAsType(source, R.id.txtloc, "field 'txtloc'", TextView.class);
    target.txttrip = Utils.findRequiredViewAsType(source, R.id.txttrip, "field 'txttrip'", TextView.class);
    target.gpsAddressLabel = Utils.findRequiredViewAsType(source, R.id.gpsAddressLabel, "field 'gpsAddressLabel'", TextView.class);
    target.layoutlocation = Utils.findRequiredViewAsType(source, R.id.layoutlocation, "field 'layoutlocation'", LinearLayout.class);
    target.updated_on = Utils.findRequiredViewAsType(source, R.id.updated_on, "field 'updated_on'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceFragment target = this.target;
    // A null target means unbind already ran; repeating it throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the released views be collected while the fragment object itself
    // lives on.
    target.mainLayout = null;
    target.dateTxt = null;
    target.simpleDigitalClock = null;
    target.gpsAddress = null;
    target.checkInTitle = null;
    target.checkOutTitle = null;
    target.switchLayout = null;
    target.switchBtn = null;
    target.swipeRefreshLayout = null;
    target.txtloc = null;
    target.txttrip = null;
    target.gpsAddressLabel = null;
    target.layoutlocation = null;
    target.updated_on = null;
  }
}
