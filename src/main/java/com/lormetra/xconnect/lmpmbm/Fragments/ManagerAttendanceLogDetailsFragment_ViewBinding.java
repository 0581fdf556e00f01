/*
 * Connects ManagerAttendanceLogDetailsFragment's annotated view fields to an inflated layout and
 * clears them again. The constructor looks up each of the twenty views by id in the source view
 * and assigns it to the matching field of the target, with findRequiredViewAsType failing when a
 * view is missing or of another type. unbind sets every one of those fields back to null and
 * forgets the target, so it may be called only once per binding.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerAttendanceLogDetailsFragment_ViewBinding implements Unbinder {
  private ManagerAttendanceLogDetailsFragment target;

  /**
   * Runs when ButterKnife.bind is called from onCreateView; the description strings name the field
   * in the error raised when an id is absent from the layout.
   */
  @UiThread
  public ManagerAttendanceLogDetailsFragment_ViewBinding(
      ManagerAttendanceLogDetailsFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.checkInTimeTitle = Utils.findRequiredViewAsType(source, R.id.checkInTimeTitle, "field 'checkInTimeTitle'", TextView.class);
    target.workedHoursTitle = Utils.findRequiredViewAsType(source, R.id.workedHoursTitle, "field 'workedHoursTitle'", TextView.class);
    target.breakTimeTitle = Utils.findRequiredViewAsType(source, R.id.breakTimeTitle, "field 'breakTimeTitle'", TextView.class);
    target.checkOutTimeTitle = Utils.findRequiredViewAsType(source, R.id.checkOutTimeTitle, "field 'checkOutTimeTitle'", TextView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.locationTitle, "field 'locationTitle'", TextView.class);
    target.delayReasonTitle = Utils.findRequiredViewAsType(source, R.id.delayReasonTitle, "field 'delayReasonTitle'", TextView.class);
    target.regularizationTitle = Utils.findRequiredViewAsType(source, R.id.regularizationTitle, "field 'regularizationTitle'", TextView.class);
    target.checkInTimeAns = Utils.findRequiredViewAsType(source, R.id.checkInTimeAns, "field 'checkInTimeAns'", TextView.class);
    target.workedHoursAns = Utils.findRequiredViewAsType(source, R.id.workedHoursAns, "field 'workedHoursAns'", TextView.class);
    target.breakTimeAns = Utils.findRequiredViewAsType(source, R.id.breakTimeAns, "field 'breakTimeAns'", TextView.class);
    target.checkOutTimeAns = Utils.findRequiredViewAsType(source, R.id.checkOutTimeAns, "field 'checkOutTimeAns'", TextView.class);
    target.locationAns = Utils.findRequiredViewAsType(source, R.id.locationAns, "field 'locationAns'", TextView.class);
    target.delayReasonAns = Utils.findRequiredViewAsType(source, R.id.delayReasonAns, "field 'delayReasonAns'", TextView.class);
    target.noDetailsTitle = Utils.findRequiredViewAsType(source, R.id.noDetailsTitle, "field 'noDetailsTitle'", TextView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", RelativeLayout.class);
    target.chkWindows = Utils.findRequiredViewAsType(source, R.id.chkWindows, "field 'chkWindows'", CheckBox.class);
    target.kreBtn = Utils.findRequiredViewAsType(source, R.id.kreBtn, "field 'kreBtn'", Button.class);
    target.regularizationStatus = Utils.findRequiredViewAsType(source, R.id.regularizationStatus, "field 'regularizationStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAttendanceLogDetailsFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the fragment object itself lives on.
    target.mainLayout = null;
    target.calendarView = null;
    target.checkInTimeTitle = null;
    target.workedHoursTitle = null;
    target.breakTimeTitle = null;
    target.checkOutTimeTitle = null;
    target.locationTitle = null;
    target.delayReasonTitle = null;
    target.regularizationTitle = null;
    target.checkInTimeAns = null;
    target.workedHoursAns = null;
    target.breakTimeAns = null;
    target.checkOutTimeAns = null;
    target.locationAns = null;
    target.delayReasonAns = null;
    target.noDetailsTitle = null;
    target.detailsLayout = null;
    target.chkWindows = null;
    target.kreBtn = null;
    target.regularizationStatus = null;
  }
}
