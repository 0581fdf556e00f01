/*
 * Connects the fragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in the given root view and casts it to the field's type,
 * throwing if a view is missing or of the wrong type. unbind nulls every field and may run only
 * once.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerLeaveRequestDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ManagerLeaveRequestDetailsFragment target;

  @UiThread
  public ManagerLeaveRequestDetailsFragment_ViewBinding(ManagerLeaveRequestDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup names its field, so the error for a missing or mistyped view points at the right
    // one.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.leaveTypeAns = Utils.findRequiredViewAsType(source, R.id.leaveTypeAns, "field 'leaveTypeAns'", TextView.class);
    target.leaveForAns = Utils.findRequiredViewAsType(source, R.id.leaveForAns, "field 'leaveForAns'", TextView.class);
    target.startDateAns = Utils.findRequiredViewAsType(source, R.id.startDateAns, "field 'startDateAns'", TextView.class);
    target.endDateAns = Utils.findRequiredViewAsType(source, R.id.endDateAns, "field 'endDateAns'", TextView.class);
    target.reasonTitleAns = Utils.findRequiredViewAsType(source, R.id.reasonTitleAns, "field 'reasonTitleAns'", TextView.class);
    target.leavesTakenAns = Utils.findRequiredViewAsType(source, R.id.leavesTakenAns, "field 'leavesTakenAns'", TextView.class);
    target.remainingLeavesAns = Utils.findRequiredViewAsType(source, R.id.remainingLeavesAns, "field 'remainingLeavesAns'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.acceptBtn, "field 'acceptBtn'", TextView.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.rejectBtn, "field 'rejectBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerLeaveRequestDetailsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its destroyed views while the fragment
    // object itself lives on.
    target.mainLayout = null;
    target.name = null;
    target.leaveTypeAns = null;
    target.leaveForAns = null;
    target.startDateAns = null;
    target.endDateAns = null;
    target.reasonTitleAns = null;
    target.leavesTakenAns = null;
    target.remainingLeavesAns = null;
    target.acceptBtn = null;
    target.rejectBtn = null;
  }
}
