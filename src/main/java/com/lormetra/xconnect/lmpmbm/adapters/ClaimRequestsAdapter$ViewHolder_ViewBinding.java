/*
 * Fills the six view fields of a ClaimRequestsAdapter.ViewHolder from a row view, and clears them
 * again on unbind. The constructor finds each view by id in the source view and checks its type;
 * if any view is missing or has the wrong type, ButterKnife throws and the holder is never built.
 * unbind drops the target reference before it nulls the fields, so the pair can be used only once:
 * bind once, then unbind once.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ClaimRequestsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClaimRequestsAdapter.ViewHolder target;

  @UiThread
  public ClaimRequestsAdapter$ViewHolder_ViewBinding(ClaimRequestsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
    target.statusAns = Utils.findRequiredViewAsType(source, R.id.statusAns, "field 'statusAns'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimRequestsAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails loudly here rather than
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.title = null;
    target.value = null;
    target.recyclerView = null;
    target.statusTitle = null;
    target.statusAns = null;
  }
}
