/*
 * Connects LeaveRequestFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each field's view by resource id in the given root view
 * and assigns it directly into the fragment's package-visible fields. unbind reverses this by
 * clearing the same fields. The two lists must be kept in step, so a field added to one belongs in
 * the other. unbind may run only once per binding.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class LeaveRequestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private LeaveRequestFragment target;

  /**
   * Must run on the main thread after the layout is inflated. Every lookup is required, so a
   * missing id or a view of another type makes the ButterKnife helper throw, and fields after the
   * failing one stay unassigned.
   */
  @UiThread
  public LeaveRequestFragment_ViewBinding(LeaveRequestFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.startDateET = Utils.findRequiredViewAsType(source, R.id.startDateET, "field 'startDateET'", EditText.class);
    target.datePickerStartDate = Utils.findRequiredViewAsType(source, R.id.datePickerStartDate, "field 'datePickerStartDate'", LinearLayout.class);
    target.switchBtnStartDate = Utils.findRequiredViewAsType(source, R.id.switchBtnStartDate, "field 'switchBtnStartDate'", Switch.class);
    target.endDateET = Utils.findRequiredViewAsType(source, R.id.endDateET, "field 'endDateET'", EditText.class);
    target.datePickerEndDate = Utils.findRequiredViewAsType(source, R.id.datePickerEndDate, "field 'datePickerEndDate'", LinearLayout.class);
    target.switchBtnEndDate = Utils.findRequiredViewAsType(source, R.id.switchBtnEndDate, "field 'switchBtnEndDate'", Switch.class);
    target.delayReasonEt = Utils.findRequiredViewAsType(source, R.id.delayReasonEt, "field 'delayReasonEt'", EditText.class);
    target.leaveRequestSubmitBtn = Utils.findRequiredViewAsType(source, R.id.leaveRequestSubmitBtn, "field 'leaveRequestSubmitBtn'", TextView.class);
    target.spinnerCompoff = Utils.findRequiredViewAsType(source, R.id.spinnerCompoff, "field 'spinnerCompoff'", Spinner.class);
    target.spinnerLayoutCompoff = Utils.findRequiredViewAsType(source, R.id.spinnerLayoutCompoff, "field 'spinnerLayoutCompoff'", LinearLayout.class);
    target.spinnerDate = Utils.findRequiredViewAsType(source, R.id.spinnerDate, "field 'spinnerDate'", Spinner.class);
    target.spinnerLayoutDate = Utils.findRequiredViewAsType(source, R.id.spinnerLayoutDate, "field 'spinnerLayoutDate'", LinearLayout.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field. The nulling below can still reach
    // the fragment, while a repeated call finds null and throws.
    LeaveRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference means the fragment, which can outlive its layout, keeps no
    // reference to views of a destroyed layout.
    target.mainLayout = null;
    target.spinner = null;
    target.startDateET = null;
    target.datePickerStartDate = null;
    target.switchBtnStartDate = null;
    target.endDateET = null;
    target.datePickerEndDate = null;
    target.switchBtnEndDate = null;
    target.delayReasonEt = null;
    target.leaveRequestSubmitBtn = null;
    target.spinnerCompoff = null;
    target.spinnerLayoutCompoff = null;
    target.spinnerDate = null;
    target.spinnerLayoutDate = null;
    target.endDateLayout = null;
  }
}
