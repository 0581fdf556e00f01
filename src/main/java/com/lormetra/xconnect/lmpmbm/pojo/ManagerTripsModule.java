package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Reportees who have trips in the chosen month, one row each.
 */
public class ManagerTripsModule {

    private boolean status;
    private List<TripLogBean> trip_log;

    public boolean isStatus() {
        return status;
    }

    public List<TripLogBean> getTrip_log() {
        return trip_log;
    }

    /**
     * One reportee; user_id opens their trips.
     */
    public static class TripLogBean {

        /**
         * This is unrelated to TripsLogsModule.TripLogBean despite the same name. This one holds
         * only the reportee.
         */
        private String user_id;
        private String user_name;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
