package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.DateAndCompoffModule;
import com.lormetra.xconnect.lmpmbm.pojo.LabelDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.PreAttendanceRequirementModule;
import com.lormetra.xconnect.lmpmbm.presenters.AttendanceFragmentPresenter;

/**
 * Contract for the attendance screen, split into view, presenter and model parts. The model calls
 * back on the concrete AttendanceFragmentPresenter rather than on presenterInterface.
 */
public interface AttendanceFragmentInterface {
    interface viewInterface{
        void getLabelName();
        void getDelayReason();
        void onStartAttendanceSuccess();
        void onStopAttendanceSuccess();
        void getAttendanceLabelResult(LabelDetailsModule attendanceLabelDetailsModule);
        void attendanceRequirementResult(PreAttendanceRequirementModule preAttendanceRequirementModule);
        void attendanceDateCompResult(DateAndCompoffModule dateAndCompoffModule);
    }
    interface presenterInterface{
        void onStartAttendance();
        void onStopAttendance();
        /**
         * The parameters d and g are boxed Booleans, so a caller can pass null where a primitive
         * would not allow it.
         */
        void startAttendance(String phoneNumber, String token, String labelId, Boolean d, Boolean g,String delayReason,String address);
        void stopAttendance(String phoneNumber, String token);
        void getAttendanceLabelDetails(Context context,String mContext,String isDateComp);
        void getAttendanceLabelResult(LabelDetailsModule attendanceLabelDetailsModule);
        void attendanceLabel(String mPhoneNumber, String mToken, String labelId);
        void getAttendanceRequirementDetails(Context context, String phoneNumber);
        void getAttendanceDateCompDetails(Context context, String phoneNumber);
        void attendanceRequirementResult(PreAttendanceRequirementModule attendanceLabelDetailsModule);
        void attendanceDateCompResult(DateAndCompoffModule dateAndCompoffModule);
    }

    interface modelInterface{
        /**
         * Start and stop take their parameters in different orders, with address last here and
         * third in stopAttendance. Check the position of each argument when calling either one.
         */
        void startAttendance(String phoneNumber, String token, String labelId, AttendanceFragmentPresenter presenter, String address);
        void stopAttendance(String phoneNumber, String token, String address, AttendanceFragmentPresenter presenter);
        /**
         * The token comes before the phone number here, while most other methods in this file take
         * the phone number first.
         */
        void getData(Context context, String token, String mPhoneNumber, AttendanceFragmentPresenter attendanceFragmentPresenter);
        /**
         * isDateComp is passed first here but last in the presenter's getAttendanceLabelDetails.
         */
        void attendanceLabel(String isDateComp,String token,String phoneNumber,AttendanceFragmentPresenter attendanceFragmentPresenter);
        void attendanceRequirement(Context context, String phoneNumber, AttendanceFragmentPresenter attendanceFragmentPresenter);
        void attendanceRequirementDateComp(Context context, String phoneNumber, AttendanceFragmentPresenter attendanceFragmentPresenter);
    }
}
