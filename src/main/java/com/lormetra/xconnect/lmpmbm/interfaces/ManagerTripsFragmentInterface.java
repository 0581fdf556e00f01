/*
 * Contract for the manager's trip list. Month and year lists are fetched separately, then the
 * trips for a user in that month and year come back as a ManagerTripsModule.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

public interface ManagerTripsFragmentInterface {

    interface presenterInterface{
        void getYears(Context appContext);
        void getMonths(Context appContext);
        /**
         * Takes the same user, month and year arguments as
         * ManagerTripDetailsFragmentInterface.getTripsDetails, but it returns a different module
         * type.
         */
        void getTripsDetails(Context context, String userId, String month, String year);
    }

    interface viewInterface{
        void setMonths(MonthsListModule monthsListModule);
        void setYears(YearsListModule yearsListModule);
        void setTripsDetails(ManagerTripsModule managerTripsModule);
    }

}
