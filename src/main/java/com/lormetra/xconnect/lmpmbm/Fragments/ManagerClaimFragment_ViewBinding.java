/*
 * Connects a ManagerClaimFragment to its inflated layout by looking up eight views by id and
 * storing them in the fragment's fields, then releases them again. The constructor does every
 * lookup at once, so the fragment can use these fields only after this object exists. unbind sets
 * the same fields back to null and may be called only once per binding.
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

public class ManagerClaimFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; unbind sets it to null, and a null value means the
   * bindings are already cleared.
   */
  private ManagerClaimFragment target;

  @UiThread
  public ManagerClaimFragment_ViewBinding(ManagerClaimFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the view with this id is
    // missing or is not of the expected class.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchView.class);
    // The field name and the view id differ here: addClaimBtn is bound from R.id.addClaim.
    target.addClaimBtn = Utils.findRequiredViewAsType(source, R.id.addClaim, "field 'addClaimBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerClaimFragment target = this.target;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.errorMsg = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.searchBar = null;
    target.addClaimBtn = null;
  }
}
