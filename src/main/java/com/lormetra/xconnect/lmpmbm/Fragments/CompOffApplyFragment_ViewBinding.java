/*
 * Binds and releases CompOffApplyFragment's four view fields. The constructor, run through
 * ButterKnife.bind in the fragment's onCreateView, looks up each id in the source view and assigns
 * it to its field, and unbind sets those fields back to null.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class CompOffApplyFragment_ViewBinding implements Unbinder {
  private CompOffApplyFragment target;

  @UiThread
  public CompOffApplyFragment_ViewBinding(CompOffApplyFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field name in the
    // message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.switchBtnStartDate = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtnStartDate'", Switch.class);
    target.delayReasonEt = Utils.findRequiredViewAsType(source, R.id.delayReasonEt, "field 'delayReasonEt'", EditText.class);
    target.leaveRequestSubmitBtn = Utils.findRequiredViewAsType(source, R.id.leaveRequestSubmitBtn, "field 'leaveRequestSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompOffApplyFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.switchBtnStartDate = null;
    target.delayReasonEt = null;
    target.leaveRequestSubmitBtn = null;
  }
}
