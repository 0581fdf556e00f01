/*
 * Binds ManagerKRAFragment's list, button and error text to views under a given root, and clears
 * them on unbind. A missing id or a view of another type fails at bind time, and a second unbind
 * throws IllegalStateException.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerKRAFragment_ViewBinding implements Unbinder {
  private ManagerKRAFragment target;

  @UiThread
  public ManagerKRAFragment_ViewBinding(ManagerKRAFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.kreBtn = Utils.findRequiredViewAsType(source, R.id.kreBtn, "field 'kreBtn'", Button.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerKRAFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.kreBtn = null;
    target.errorMsg = null;
  }
}
