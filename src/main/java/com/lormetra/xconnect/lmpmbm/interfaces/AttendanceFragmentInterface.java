/*
 * Declares three nested contracts for the attendance screen: a view, a presenter that the view
 * drives, and a model that the presenter drives. The model methods take the concrete
 * AttendanceFragmentPresenter as an argument. Results can therefore come back through the
 * presenter's getAttendanceLabelResult, attendanceRequirementResult and attendanceDateCompResult.
 * These share names and module types with the view callbacks.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.DateAndCompoffModule;
import com.lormetra.xconnect.lmpmbm.pojo.LabelDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.PreAttendanceRequirementModule;
import com.lormetra.xconnect.lmpmbm.presenters.AttendanceFragmentPresenter;

public interface AttendanceFragmentInterface {
    /**
     * getLabelName and getDelayReason return void, so any value they gather has to reach the
     * presenter through a separate call.
     */
    interface viewInterface{
        void getLabelName();
        void getDelayReason();
        void onStartAttendanceSuccess();
        void onStopAttendanceSuccess();
        void getAttendanceLabelResult(LabelDetailsModule attendanceLabelDetailsModule);
        void attendanceRequirementResult(PreAttendanceRequirementModule preAttendanceRequirementModule);
        void attendanceDateCompResult(DateAndCompoffModule dateAndCompoffModule);
    }
    /**
     * Holds both requests from the view, such as starting, stopping, labelling and detail fetches,
     * and result callbacks whose signatures mirror the view's.
     */
    interface presenterInterface{
        void onStartAttendance();
        void onStopAttendance();
        /**
         * The parameters isLateStart and isAttendanceAddedToday are boxed Booleans, so a caller can
         * pass null where a primitive would not allow it.
         */
        void startAttendance(String employeeId, String delayReason, String attendanceTime, Boolean isLateStart, Boolean isAttendanceAddedToday,String shiftStartTime,String geoStatus);
        void stopAttendance(String employeeId, String delayReason);
        /**
         * Takes the same Context, employee id and org id that the model's getData takes, minus the
         * presenter.
         */
        void getAttendanceLabelDetails(Context context,String employeeId,String orgId);
        void getAttendanceLabelResult(LabelDetailsModule attendanceLabelDetailsModule);
        void attendanceLabel(String employeeId, String orgId, String labelName);
        void getAttendanceRequirementDetails(Context context, String employeeId);
        void getAttendanceDateCompDetails(Context context, String employeeId);
        void attendanceRequirementResult(PreAttendanceRequirementModule attendanceLabelDetailsModule);
        void attendanceDateCompResult(DateAndCompoffModule dateAndCompoffModule);
    }

    /**
     * Its methods receive AttendanceFragmentPresenter rather than presenterInterface, so an
     * implementation is bound to that class.
     */
    interface modelInterface{
        /**
         * Start takes geoStatus after the presenter, while stop takes no geoStatus. Check the
         * position of each argument when calling either one.
         */
        void startAttendance(String user_id, String remarks, String attn_status_id, AttendanceFragmentPresenter presenter, String geoStatus);
        /**
         * Unlike presenterInterface.stopAttendance, which takes only an employee id and a delay
         * reason, this also takes attn_status_id and the presenter.
         */
        void stopAttendance(String user_id, String remarks, String attn_status_id, AttendanceFragmentPresenter presenter);
        void getData(Context context, String user_id, String org_id, AttendanceFragmentPresenter attendanceFragmentPresenter);
        void attendanceLabel(String user_id,String org_id,String label,AttendanceFragmentPresenter attendanceFragmentPresenter);
        void attendanceRequirement(Context context, String user_id, AttendanceFragmentPresenter attendanceFragmentPresenter);
        void attendanceRequirementDateComp(Context context, String user_id, AttendanceFragmentPresenter attendanceFragmentPresenter);
    }
}
