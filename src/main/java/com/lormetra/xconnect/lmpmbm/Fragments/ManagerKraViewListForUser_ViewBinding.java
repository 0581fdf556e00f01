/*
 * Fills the fragment's fields once, when it is constructed, and holds the fragment only until
 * unbind sets them back to null.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

/**
 * Binds the KRA log's list and the name of the user it shows.
 */
public class ManagerKraViewListForUser_ViewBinding implements Unbinder {
  private ManagerKraViewListForUser target;

  @UiThread
  public ManagerKraViewListForUser_ViewBinding(ManagerKraViewListForUser target, View source) {
    this.target = target;

    // Both views must exist under source with the given types, or construction fails with an error
    // naming the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerKraViewListForUser target = this.target;
    // target is cleared before the fields, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.name = null;
  }
}
