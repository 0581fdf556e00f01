/*
 * Binds the fragment's six view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor must get the root view that holds every id. unbind may run only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class UserlistForManagerKRAFragment_ViewBinding implements Unbinder {
  private UserlistForManagerKRAFragment target;

  @UiThread
  public UserlistForManagerKRAFragment_ViewBinding(UserlistForManagerKRAFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the quoted field when an id is missing or its
    // view has another type. Note that the id R.id.spinner fills spinnerMonth.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinnerMonth'", Spinner.class);
    target.kreBtn = Utils.findRequiredViewAsType(source, R.id.kreBtn, "field 'kreBtn'", Button.class);
    target.chkWindows = Utils.findRequiredViewAsType(source, R.id.chkWindows, "field 'chkWindows'", CheckBox.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserlistForManagerKRAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.searchBar = null;
    target.recyclerView = null;
    target.spinnerMonth = null;
    target.kreBtn = null;
    target.chkWindows = null;
    target.errorMsg = null;
  }
}
