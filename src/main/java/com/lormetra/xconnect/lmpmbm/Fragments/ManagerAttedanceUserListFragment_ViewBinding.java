/*
 * Fills the fragment's five view fields by looking up each id in the inflated layout and casting
 * it to the field's type, and unbind sets them back to null. Because the lookups are required
 * ones, a missing id makes binding fail instead of leaving a null field.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerAttedanceUserListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ManagerAttedanceUserListFragment target;

  @UiThread
  public ManagerAttedanceUserListFragment_ViewBinding(ManagerAttedanceUserListFragment target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.claimDateET = Utils.findRequiredViewAsType(source, R.id.claimDateET, "field 'claimDateET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.datePickerClaimDate = Utils.findRequiredViewAsType(source, R.id.datePickerClaimDate, "field 'datePickerClaimDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAttedanceUserListFragment target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.errorMsg = null;
    target.claimDateET = null;
    target.recyclerView = null;
    target.datePickerClaimDate = null;
  }
}
