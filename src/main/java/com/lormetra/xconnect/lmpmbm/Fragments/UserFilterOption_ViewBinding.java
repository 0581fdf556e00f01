/*
 * Connects the five view fields of UserFilterOption to views in the given root view by id, and
 * sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which fails when a
 * view is missing or has another type.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class UserFilterOption_ViewBinding implements Unbinder {
  private UserFilterOption target;

  @UiThread
  public UserFilterOption_ViewBinding(UserFilterOption target, View source) {
    this.target = target;

    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.kreBtn = Utils.findRequiredViewAsType(source, R.id.kreBtn, "field 'kreBtn'", Button.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.chkWindows = Utils.findRequiredViewAsType(source, R.id.chkWindows, "field 'chkWindows'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFilterOption target = this.target;
    // target is set to null just below, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerMonth = null;
    target.recycler = null;
    target.kreBtn = null;
    target.errorMsg = null;
    target.chkWindows = null;
  }
}
