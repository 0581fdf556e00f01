/*
 * Finds the three views of a ManagerAttendanceStatusDetailsAdapter row holder by id when it is
 * created, and nulls them on unbind. If a view is missing or has the wrong type, the constructor
 * throws; calling unbind twice also throws.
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

public class ManagerAttendanceStatusDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value means the bindings are already gone.
   */
  private ManagerAttendanceStatusDetailsAdapter.ViewHolder target;

  @UiThread
  public ManagerAttendanceStatusDetailsAdapter$ViewHolder_ViewBinding(ManagerAttendanceStatusDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The whole-row layout whose taps the adapter reports.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAttendanceStatusDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind is detected by the check above.
    this.target = null;

    target.mainLayout = null;
    target.title = null;
    target.value = null;
  }
}
