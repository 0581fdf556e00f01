/*
 * Looks up each view id under the root view passed in, casts it to the field's type and stores it
 * in the activity; unbind later sets every one of those fields back to null. The constructor and
 * unbind must name the same fields, because a field that is bound but not cleared keeps its view
 * reachable through the activity after unbind. Each binding supports one unbind call.
 */
package com.lormetra.xconnect.lmpmbm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MainActivity's layout into its fields, and clears them again when unbind is
 * called.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Kept so unbind can reach the activity later; the view lookups below need only source.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // requested class; the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.attendanceLl = Utils.findRequiredViewAsType(source, R.id.attendanceLl, "field 'attendanceLl'", LinearLayout.class);
    target.leaveLl = Utils.findRequiredViewAsType(source, R.id.leaveLl, "field 'leaveLl'", LinearLayout.class);
    target.tripsLl = Utils.findRequiredViewAsType(source, R.id.tripsLl, "field 'tripsLl'", LinearLayout.class);
    target.claimLl = Utils.findRequiredViewAsType(source, R.id.claimLl, "field 'claimLl'", LinearLayout.class);
    target.supportLl = Utils.findRequiredViewAsType(source, R.id.supportLl, "field 'supportLl'", LinearLayout.class);
    target.LearnLl = Utils.findRequiredViewAsType(source, R.id.LearnLl, "field 'LearnLl'", LinearLayout.class);
    target.optionTitle1 = Utils.findRequiredViewAsType(source, R.id.optionTitle1, "field 'optionTitle1'", TextView.class);
    target.optionTitle2 = Utils.findRequiredViewAsType(source, R.id.optionTitle2, "field 'optionTitle2'", TextView.class);
    target.optionTitle3 = Utils.findRequiredViewAsType(source, R.id.optionTitle3, "field 'optionTitle3'", TextView.class);
    target.optionTitle4 = Utils.findRequiredViewAsType(source, R.id.optionTitle4, "field 'optionTitle4'", TextView.class);
    target.supportTitle5 = Utils.findRequiredViewAsType(source, R.id.supportTitle5, "field 'supportTitle5'", TextView.class);
    target.elearnTitle4 = Utils.findRequiredViewAsType(source, R.id.elearnTitle4, "field 'elearnTitle4'", TextView.class);
    target.dashboardLl = Utils.findRequiredViewAsType(source, R.id.dashboardLl, "field 'dashboardLl'", LinearLayout.class);
    target.dashboardTitle = Utils.findRequiredViewAsType(source, R.id.dashboardTitle, "field 'dashboardTitle'", TextView.class);
    target.announcementLl = Utils.findRequiredViewAsType(source, R.id.announcementLl, "field 'announcementLl'", LinearLayout.class);
    target.announcementtxt = Utils.findRequiredViewAsType(source, R.id.announcementtxt, "field 'announcementtxt'", TextView.class);
    target.compoffLl = Utils.findRequiredViewAsType(source, R.id.compoffLl, "field 'compoffLl'", LinearLayout.class);
    target.compofftxt = Utils.findRequiredViewAsType(source, R.id.compofftxt, "field 'compofftxt'", TextView.class);
    target.kraTitle = Utils.findRequiredViewAsType(source, R.id.kraTitle, "field 'kraTitle'", TextView.class);
    target.kraLl = Utils.findRequiredViewAsType(source, R.id.kraLl, "field 'kraLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so that this.target can be cleared before the fields are.
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty-one fields the constructor set; they read as null afterwards, so
    // activity code running after unbind must not use them.
    target.toolbar = null;
    target.attendanceLl = null;
    target.leaveLl = null;
    target.tripsLl = null;
    target.claimLl = null;
    target.supportLl = null;
    target.LearnLl = null;
    target.optionTitle1 = null;
    target.optionTitle2 = null;
    target.optionTitle3 = null;
    target.optionTitle4 = null;
    target.supportTitle5 = null;
    target.elearnTitle4 = null;
    target.dashboardLl = null;
    target.dashboardTitle = null;
    target.announcementLl = null;
    target.announcementtxt = null;
    target.compoffLl = null;
    target.compofftxt = null;
    target.kraTitle = null;
    target.kraLl = null;
  }
}
