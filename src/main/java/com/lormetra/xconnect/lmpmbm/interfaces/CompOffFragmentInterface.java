/*
 * Contract for the comp-off log screen. Separate year and month list fetches fill the filters.
 * getCompOffLog then returns a CompOffLogModule for a user, month and year through setCompOffLogs.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.CompOffLogModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

public interface CompOffFragmentInterface {

    /**
     * Year and month lists use the shared YearsListModule and MonthsListModule types, as the claim
     * and leave log contracts do.
     */
    interface presenterInterface {
        void getYears(Context context);
        void getMonths(Context context);
        /**
         * month and year are Strings and carry the chosen month and year selection.
         */
        void getCompOffLog(Context context,String userId, String month, String year);
    }

    interface viewInterface {
        void setYears(YearsListModule yearsListModule);
        void setMonths(MonthsListModule monthsListModule);
        void setCompOffLogs(CompOffLogModule compOffLogModule);
    }
}
