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
        void getLeaveTypes(Context context, String mPhoneNumber);
        void getCompOffTypes(Context context, String mPhoneNumber);
        /**
         * spinner is an int, and dayCount is passed separately from startDate and endDate, so
         * callers must keep all three consistent with each other.
         */
        void submitLeaveRequest(Context context, String token, String phoneNumber,String startDate, int spinner, String endDate, int dayCount, String reason, String contact);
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
