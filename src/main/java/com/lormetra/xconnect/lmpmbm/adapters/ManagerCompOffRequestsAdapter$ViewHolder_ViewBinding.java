/*
 * Fills the four view fields of a ManagerCompOffRequestsAdapter holder by id and clears them again
 * in unbind. ButterKnife.bind(this, itemView) in the holder finds this class by name and runs its
 * constructor on the row view.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerCompOffRequestsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerCompOffRequestsAdapter.ViewHolder target;

  @UiThread
  public ManagerCompOffRequestsAdapter$ViewHolder_ViewBinding(ManagerCompOffRequestsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // When a row layout lacks one of these ids, or the view there has another type,
    // findRequiredViewAsType fails with an IllegalStateException that names the field.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.statusAns = Utils.findRequiredViewAsType(source, R.id.statusAns, "field 'statusAns'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCompOffRequestsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of running again. The target is cleared first, so the binding
    // no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.title = null;
    target.value = null;
    target.statusAns = null;
  }
}
