/*
 * Contract for the claim list screen. The year and month lists are fetched separately to fill the
 * filters. Claim requests are then fetched for an employee, month and year, and come back to the
 * view as a ClaimRequestsModule.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

public interface ClaimFragmentInterface {

    interface presenterInterface {
        /**
         * getYears and getMonths take no employee id, unlike the claim request and flush calls.
         */
        void getYears(Context context);
        void getMonths(Context context);
        void getClaimRequests(Context context, String employeeId, String selectedMonth, String selectedYear);
        /**
         * flushAddedClaimItems takes only a context and the employee id.
         */
        void flushAddedClaimItems(Context context, String employeeId);
    }

    interface viewInterface {
        void setYears(YearsListModule yearsListModule);
        void setMonths(MonthsListModule monthsListModule);
        void setClaimRequests(ClaimRequestsModule claimRequestsModule);
    }
}
