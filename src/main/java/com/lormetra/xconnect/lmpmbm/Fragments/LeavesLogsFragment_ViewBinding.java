/*
 * Connects LeavesLogsFragment's view fields to the views found by id under a given root, and later
 * clears them. The constructor looks up all five ids, and each lookup must find a view of the
 * expected type. unbind nulls the same fields and drops the fragment reference, so it can run only
 * once.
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

public class LeavesLogsFragment_ViewBinding implements Unbinder {
  private LeavesLogsFragment target;

  @UiThread
  public LeavesLogsFragment_ViewBinding(LeavesLogsFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has another type; the quoted field name is used
    // in that error message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavesLogsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.errorMsg = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.recyclerView = null;
  }
}
