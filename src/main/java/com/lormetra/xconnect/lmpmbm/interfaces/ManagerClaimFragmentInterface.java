/*
 * Year and month lists are fetched on their own. getClaimRequests then combines them with a user
 * id and status, and the result reaches the view as a ManagerClaimRequestsModule.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

/**
 * Contract for the manager's claim list. It adds a status to the user claim filters.
 */
public interface ManagerClaimFragmentInterface {

    interface presenterInterface {
        void getYears(Context appContext);
        void getMonths(Context appContext);
        /**
         * The month, year and status filters are all Strings, so their order must match the
         * implementation.
         */
        void getClaimRequests(Context appContext, String userId, String month, String year, String status);
    }

    interface viewInterface {
        void setYears(YearsListModule yearsListModule);
        void setMonths(MonthsListModule monthsListModule);
        void setClaimRequests(ManagerClaimRequestsModule managerClaimRequestsModule);
    }
}
