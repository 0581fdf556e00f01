/*
 * Contract for the leave log screen. Month and year lists are fetched separately, and getLeaveLogs
 * returns a LeaveLogsModule through setLeaveLogs.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.LeaveLogsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

public interface LeavesLogsFragmentInterface {
    interface presenterInterface {
        /**
         * Both list fetches take only a Context, so the filter values do not come from the user
         * id.
         */
        void getMonths(Context context);
        void getYears(Context context);
        /**
         * The user id comes before the month and year here, as in CompOffFragmentInterface.
         */
        void getLeaveLogs(Context context, String userId, String month, String year);
    }

    interface viewInterface {
        void setMonths(MonthsListModule monthsListModule);
        void setYears(YearsListModule yearsListModule);
        void setLeaveLogs(LeaveLogsModule leaveLogsModule);
    }

}
