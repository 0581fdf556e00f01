/*
 * Fills each view field of a LeavesLogsAdapter row holder with the view that has the matching id
 * in the row, and clears those fields again on unbind. Each lookup requires the id to be present
 * in the row and the view to have the stated type; otherwise the constructor throws, so the row
 * layout must contain all twelve views. After unbind the holder has no views set, and calling
 * unbind a second time throws.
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

public class LeavesLogsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value here means the bindings were already cleared.
   */
  private LeavesLogsAdapter.ViewHolder target;

  @UiThread
  public LeavesLogsAdapter$ViewHolder_ViewBinding(LeavesLogsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // The nested list the holder uses to show one entry's individual leave dates.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
    target.statusAns = Utils.findRequiredViewAsType(source, R.id.statusAns, "field 'statusAns'", TextView.class);
    target.leaveLessDetailsRl = Utils.findRequiredViewAsType(source, R.id.leaveLessDetailsRl, "field 'leaveLessDetailsRl'", RelativeLayout.class);
    target.startDateTitle = Utils.findRequiredViewAsType(source, R.id.startDateTitle, "field 'startDateTitle'", TextView.class);
    target.startDateValue = Utils.findRequiredViewAsType(source, R.id.startDateValue, "field 'startDateValue'", TextView.class);
    target.endDateTitle = Utils.findRequiredViewAsType(source, R.id.endDateTitle, "field 'endDateTitle'", TextView.class);
    target.endDateValue = Utils.findRequiredViewAsType(source, R.id.endDateValue, "field 'endDateValue'", TextView.class);
    // lessLl and moreLl are RelativeLayouts that the holder uses as collapse and expand controls.
    target.lessLl = Utils.findRequiredViewAsType(source, R.id.lessLl, "field 'lessLl'", RelativeLayout.class);
    target.moreLl = Utils.findRequiredViewAsType(source, R.id.moreLl, "field 'moreLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavesLogsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise do nothing without any sign.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees null and throws even if clearing stops
    // partway.
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable after unbind.
    target.title = null;
    target.value = null;
    target.recyclerView = null;
    target.statusTitle = null;
    target.statusAns = null;
    target.leaveLessDetailsRl = null;
    target.startDateTitle = null;
    target.startDateValue = null;
    target.endDateTitle = null;
    target.endDateValue = null;
    target.lessLl = null;
    target.moreLl = null;
  }
}
