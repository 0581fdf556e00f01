/*
 * Binds and releases UserKraFragment's three view fields. The constructor finds recycler, kreBtn
 * and errorMsg in the inflated view by id and type, and fails if any is missing or of the wrong
 * type. unbind clears them and works once per binding.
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

public class UserKraFragment_ViewBinding implements Unbinder {
  private UserKraFragment target;

  @UiThread
  public UserKraFragment_ViewBinding(UserKraFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.kreBtn = Utils.findRequiredViewAsType(source, R.id.kreBtn, "field 'kreBtn'", Button.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserKraFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.kreBtn = null;
    target.errorMsg = null;
  }
}
