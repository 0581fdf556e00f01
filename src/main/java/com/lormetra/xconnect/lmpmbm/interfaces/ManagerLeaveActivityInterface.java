/*
 * Contract for the manager's leave request list. Separate month and year fetches fill the filters,
 * and getLeaveRequests returns a ManagerLeaveRequestsModule.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

public interface ManagerLeaveActivityInterface {
    interface viewInterface {
        void setLeaveRequests(ManagerLeaveRequestsModule managerLeaveRequestsModule);
        void setMonths(MonthsListModule monthsListModule);
        void setYears(YearsListModule yearsListModule);
    }

    interface presenterInterface {
        /**
         * The filters are Strings in the order month, year, status, which matches the comp-off and
         * claim manager lists.
         */
        void getLeaveRequests(Context appContext, String userId, String month,String year, String status);
        void getMonths(Context appContext);
        void getYears(Context appContext);
    }
}
