/*
 * Connects the views of an attendance-log layout to AttendanceLogsFragment's fields, and later
 * disconnects them. The constructor takes the fragment and the root view. For each field it finds
 * the child view by resource id and casts it to the field's type. Utils.findRequiredViewAsType
 * throws if a view is missing, so every listed id must be present in the inflated layout. The
 * fragment's fields are assigned directly, so they cannot be private. unbind() sets the same
 * fields back to null and may run only once for each binding.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class AttendanceLogsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); a null value means the bindings have
     * already been cleared.
     */
    private AttendanceLogsFragment target;

    @UiThread
    public AttendanceLogsFragment_ViewBinding(AttendanceLogsFragment target, View source) {
        this.target = target;

        // The field name and the id differ here: mainLayout is read from R.id.layout, so renaming
        // either side needs this line changed too.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mainLayout'", RelativeLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.checkInTimeTitle = Utils.findRequiredViewAsType(source, R.id.checkInTimeTitle, "field 'checkInTimeTitle'", TextView.class);
        target.workedHoursTitle = Utils.findRequiredViewAsType(source, R.id.workedHoursTitle, "field 'workedHoursTitle'", TextView.class);
        target.breakTimeTitle = Utils.findRequiredViewAsType(source, R.id.breakTimeTitle, "field 'breakTimeTitle'", TextView.class);
        target.checkOutTimeTitle = Utils.findRequiredViewAsType(source, R.id.checkOutTimeTitle, "field 'checkOutTimeTitle'", TextView.class);
        target.locationTitle = Utils.findRequiredViewAsType(source, R.id.locationTitle, "field 'locationTitle'", TextView.class);
        target.delayReasonTitle = Utils.findRequiredViewAsType(source, R.id.delayReasonTitle, "field 'delayReasonTitle'", TextView.class);
        target.regularizationTitle = Utils.findRequiredViewAsType(source, R.id.regularizationTitle, "field 'regularizationTitle'", TextView.class);
        // The "Ans" fields are the value views that sit beside the "Title" labels bound above;
        // each pair uses its own id.
        target.checkInTimeAns = Utils.findRequiredViewAsType(source, R.id.checkInTimeAns, "field 'checkInTimeAns'", TextView.class);
        target.workedHoursAns = Utils.findRequiredViewAsType(source, R.id.workedHoursAns, "field 'workedHoursAns'", TextView.class);
        target.breakTimeAns = Utils.findRequiredViewAsType(source, R.id.breakTimeAns, "field 'breakTimeAns'", TextView.class);
        target.checkOutTimeAns = Utils.findRequiredViewAsType(source, R.id.checkOutTimeAns, "field 'checkOutTimeAns'", TextView.class);
        target.locationAns = Utils.findRequiredViewAsType(source, R.id.locationAns, "field 'locationAns'", TextView.class);
        target.delayReasonAns = Utils.findRequiredViewAsType(source, R.id.delayReasonAns, "field 'delayReasonAns'", TextView.class);
        // noDetailsTitle and detailsLayout are both bound, so the fragment can show one or the
        // other for the selected day.
        target.noDetailsTitle = Utils.findRequiredViewAsType(source, R.id.noDetailsTitle, "field 'noDetailsTitle'", TextView.class);
        target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.detailsLayout, "field 'detailsLayout'", RelativeLayout.class);
        target.regularizationStatus = Utils.findRequiredViewAsType(source, R.id.regularizationStatus, "field 'regularizationStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceLogsFragment target = this.target;
        // This guard makes a second unbind() fail loudly instead of silently nulling fields on a
        // fragment that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call reaches the
        // guard above.
        this.target = null;

        // This list must match the constructor one for one; a view bound but not cleared here
        // would keep its old reference after unbind.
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
        target.regularizationStatus = null;
    }
}
