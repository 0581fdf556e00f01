package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;
import com.lormetra.xconnect.lmpmbm.pojo.CompoffDates;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;

/**
 * Contract for the leave request form.
 */
public interface LeaveRequestInterface {

    interface presenterInterface {
        void getLeaveTypes(Context context, String userId);
        void getCompOffTypes(Context context, String userId);
        /**
         * startSession and endSession are ints, passed separately from startDate and endDate, so
         * callers must keep each consistent with its date.
         */
        void submitLeaveRequest(Context context, String userId, String leaveTypeId,String startDate, int startSession, String endDate, int endSession, String reason, String compOffId);
    }

    interface viewInterface {
        void setLeaveTypes(AllocatedLeavesModule allocatedLeavesModule);
        /**
         * Comp-off dates come back as CompoffDates, which is not a module type like the other
         * results.
         */
        void setCompOffTypes(CompoffDates compoffDates);
        void onLeaveRequestSubmit(LeaveRequestSubmitModule leaveRequestSubmitModule);
    }
}
