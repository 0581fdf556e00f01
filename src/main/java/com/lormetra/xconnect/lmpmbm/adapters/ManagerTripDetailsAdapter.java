package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripDetailsModel;

/**
 * One reportee's trips of the chosen month, in the rows of the trip log.
 */
public class ManagerTripDetailsAdapter extends TripRowsAdapter {

    public ManagerTripDetailsAdapter(Context context, ManagerTripDetailsModel managerTripDetailsModel) {
        // The month's trip_log feeds the shared trip rows and must be non-null, since the row
        // count reads its size.
        super(managerTripDetailsModel.getTrip_log());
    }
}
