/*
 * Keeps the fragment only between construction and unbind, and the stored target also marks
 * whether the bindings are still live.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

/**
 * Binds the three view fields of ManagerTripDetailsFragment to the given source view and clears
 * them in unbind.
 */
public class ManagerTripDetailsFragment_ViewBinding implements Unbinder {
  private ManagerTripDetailsFragment target;

  @UiThread
  public ManagerTripDetailsFragment_ViewBinding(ManagerTripDetailsFragment target, View source) {
    this.target = target;

    // Each view is looked up under source by id and cast to the named class; a missing view stops
    // the binding with an error that names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerTripDetailsFragment target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on views that belong to a destroyed layout.
    target.name = null;
    target.mainLayout = null;
    target.recyclerView = null;
  }
}
