/*
 * Pairs a presenter that requests trip logs for a user, organisation and date with a view that
 * receives one logs model.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.TripsLogsModule;

public interface TripsLogFragmentInterface {

    interface viewInterface{

        void setTripLogs(TripsLogsModule tripsLogsModule);

    }

    interface presenterInterface{

        void getTripLogs(Context context, String user_id, String org_id, String trip_date);

    }

}
