/*
 * Connects ManagerCompOffFragment's @BindView fields to the views of its inflated layout, and
 * clears those fields again on unbind. ButterKnife.bind(this, view) in the fragment's onCreateView
 * finds this class by the fragment's name with "_ViewBinding" added and builds it.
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

public class ManagerCompOffFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards is how a second unbind is detected.
   */
  private ManagerCompOffFragment target;

  @UiThread
  public ManagerCompOffFragment_ViewBinding(ManagerCompOffFragment target, View source) {
    this.target = target;

    // Each lookup requires the view with that id to exist in the source layout as the given type;
    // the string names the field in the error raised when it does not.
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
    ManagerCompOffFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view tree.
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
