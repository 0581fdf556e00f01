/*
 * Connects ManagerCompOffRequestDetailsFragment's nine view fields to views under a given root,
 * and clears them again. The constructor, reached through ButterKnife.bind, looks up each id and
 * casts the view to the field's type. unbind sets every field back to null and may run only once.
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

public class ManagerCompOffRequestDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ManagerCompOffRequestDetailsFragment target;

  @UiThread
  public ManagerCompOffRequestDetailsFragment_ViewBinding(ManagerCompOffRequestDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so a mismatched layout fails at bind time rather
    // than on first use.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.leaveForAns = Utils.findRequiredViewAsType(source, R.id.leaveForAns, "field 'leaveForAns'", TextView.class);
    target.startDateAns = Utils.findRequiredViewAsType(source, R.id.startDateAns, "field 'startDateAns'", TextView.class);
    target.reasonTitleAns = Utils.findRequiredViewAsType(source, R.id.reasonTitleAns, "field 'reasonTitleAns'", TextView.class);
    target.leavesTakenAns = Utils.findRequiredViewAsType(source, R.id.leavesTakenAns, "field 'leavesTakenAns'", TextView.class);
    target.remainingLeavesAns = Utils.findRequiredViewAsType(source, R.id.remainingLeavesAns, "field 'remainingLeavesAns'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.acceptBtn, "field 'acceptBtn'", TextView.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.rejectBtn, "field 'rejectBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCompOffRequestDetailsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.name = null;
    target.leaveForAns = null;
    target.startDateAns = null;
    target.reasonTitleAns = null;
    target.leavesTakenAns = null;
    target.remainingLeavesAns = null;
    target.acceptBtn = null;
    target.rejectBtn = null;
  }
}
