/*
 * Contract for the manager's comp-off request list. It has separate month and year list fetches,
 * and a request fetch filtered by user, month, year and status.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompOffRequestModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

public interface ManagerCompOffActivityInterface {
    interface viewInterface {
        void setLeaveRequests(ManagerCompOffRequestModule managerCompOffRequestModule);
        void setMonths(MonthsListModule monthsListModule);
        void setYears(YearsListModule yearsListModule);
    }

    interface presenterInterface {
        /**
         * The result goes to setLeaveRequests, but as a ManagerCompOffRequestModule rather than a
         * leave module.
         */
        void getCompOffRequests(Context appContext, String userId, String month,String year, String status);
        void getMonths(Context appContext);
        void getYears(Context appContext);
    }
}
