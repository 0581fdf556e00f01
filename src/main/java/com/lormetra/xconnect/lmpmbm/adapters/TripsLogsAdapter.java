package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.TripsLogsModule;

/**
 * The trips the user added on the chosen day.
 */
public class TripsLogsAdapter extends TripRowsAdapter {

    public TripsLogsAdapter(Context context, TripsLogsModule tripsLogsModule) {
        // The day's trip_log goes to the shared rows. A null list fails when the rows are counted.
        super(tripsLogsModule.getTrip_log());
    }
}
