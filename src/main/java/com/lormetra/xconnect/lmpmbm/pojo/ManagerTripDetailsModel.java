package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * One reportee's trips for a month, headed by the reportee's name. The trips have the rows of the
 * user's own trip log.
 */
public class ManagerTripDetailsModel {

    private boolean status;
    private String user_name;
    /**
     * This reuses TripsLogsModule.TripLogBean, so a change to that class changes these rows too.
     */
    private List<TripsLogsModule.TripLogBean> trip_log;

    public boolean isStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<TripsLogsModule.TripLogBean> getTrip_log() {
        return trip_log;
    }
}
