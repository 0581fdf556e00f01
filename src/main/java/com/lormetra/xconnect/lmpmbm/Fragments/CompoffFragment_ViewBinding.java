/*
 * Connects the CompoffFragment's bound fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the typed result to the
 * matching fragment field. unbind nulls those fields and allows only one call.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class CompoffFragment_ViewBinding implements Unbinder {
  private CompoffFragment target;

  @UiThread
  public CompoffFragment_ViewBinding(CompoffFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the error.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompoffFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.errorMsg = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.recyclerView = null;
  }
}
