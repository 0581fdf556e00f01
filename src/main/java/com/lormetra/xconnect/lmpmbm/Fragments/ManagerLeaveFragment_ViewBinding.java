/*
 * Binds the eight view fields of ManagerLeaveFragment from the given root view and clears them
 * again in unbind. Each lookup must find a view of the expected type under the given id, or
 * binding fails with an exception naming the field. Between construction and unbind, the
 * fragment's fields point at the views of that root.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerLeaveFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null here marks the bindings as already
   * cleared.
   */
  private ManagerLeaveFragment target;

  @UiThread
  public ManagerLeaveFragment_ViewBinding(ManagerLeaveFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchView.class);
    target.requestForLeaveBtn = Utils.findRequiredViewAsType(source, R.id.requestForLeave, "field 'requestForLeaveBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerLeaveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so fragment code that runs after the view is gone
    // must not touch them.
    target.mainLayout = null;
    target.errorMsg = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.searchBar = null;
    target.requestForLeaveBtn = null;
  }
}
