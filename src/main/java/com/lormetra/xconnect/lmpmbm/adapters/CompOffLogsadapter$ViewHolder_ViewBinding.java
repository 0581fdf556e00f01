/*
 * Fills the ten view fields of a CompOffLogsadapter.ViewHolder from a row view by id and checks
 * each view's type, then nulls them all on unbind. Any missing or wrongly typed view makes the
 * constructor throw, so the row layout must contain every id listed here. unbind clears the target
 * reference first, so a second call throws instead of nulling the fields again.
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

public class CompOffLogsadapter$ViewHolder_ViewBinding implements Unbinder {
  private CompOffLogsadapter.ViewHolder target;

  @UiThread
  public CompOffLogsadapter$ViewHolder_ViewBinding(CompOffLogsadapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
    target.statusAns = Utils.findRequiredViewAsType(source, R.id.statusAns, "field 'statusAns'", TextView.class);
    target.leaveLessDetailsRl = Utils.findRequiredViewAsType(source, R.id.leaveLessDetailsRl, "field 'leaveLessDetailsRl'", RelativeLayout.class);
    target.startDateTitle = Utils.findRequiredViewAsType(source, R.id.startDateTitle, "field 'startDateTitle'", TextView.class);
    target.startDateValue = Utils.findRequiredViewAsType(source, R.id.startDateValue, "field 'startDateValue'", TextView.class);
    target.lessLl = Utils.findRequiredViewAsType(source, R.id.lessLl, "field 'lessLl'", RelativeLayout.class);
    target.moreLl = Utils.findRequiredViewAsType(source, R.id.moreLl, "field 'moreLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompOffLogsadapter.ViewHolder target = this.target;
    // The target is null only after unbind has run; calling unbind twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.recyclerView = null;
    target.statusTitle = null;
    target.statusAns = null;
    target.leaveLessDetailsRl = null;
    target.startDateTitle = null;
    target.startDateValue = null;
    target.lessLl = null;
    target.moreLl = null;
  }
}
