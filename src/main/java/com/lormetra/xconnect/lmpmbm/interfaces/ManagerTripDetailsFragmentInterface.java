/*
 * Contract for one user's trip details. It is fetched by user id, month and year, and delivered as
 * a ManagerTripDetailsModel.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripDetailsModel;

public interface ManagerTripDetailsFragmentInterface {

    interface presenterInterface{
        void getTripsDetails(Context context, String userId, String month , String year);
    }

    interface viewInterface{
        void setTripsDetails(ManagerTripDetailsModel managerTripDetailsModel);
    }

}
