package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.CompOffLogModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

/**
 * Contract for the comp-off log screen, filtered by year or month.
 */
public interface CompOffFragmentInterface {

    interface presenterInterface {
        void getYears(Context context);
        void getMonths(Context context);
        /**
         * filterId is a String and carries the chosen year or month selection.
         */
        void getCompOffLog(Context context,String phoneNumber, String token, String filterId);
    }

    interface viewInterface {
        void setYears(YearsListModule yearsListModule);
        void setMonths(MonthsListModule monthsListModule);
        void setCompOffLogs(CompOffLogModule compOffLogModule);
    }
}
