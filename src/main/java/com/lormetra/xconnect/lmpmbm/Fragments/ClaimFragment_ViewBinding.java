/*
 * Connects ClaimFragment's annotated fields to the views of its inflated layout.
 * ButterKnife.bind(this, view) in the fragment's onCreateView builds this class; its constructor
 * looks up each id in the source view and assigns the result to the matching field. unbind later
 * sets the same fields back to null.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ClaimFragment_ViewBinding implements Unbinder {
  private ClaimFragment target;

  @UiThread
  public ClaimFragment_ViewBinding(ClaimFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addClaimBtn = Utils.findRequiredViewAsType(source, R.id.addClaim, "field 'addClaimBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.errorMsg = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.recyclerView = null;
    target.addClaimBtn = null;
  }
}
