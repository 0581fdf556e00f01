/*
 * Read-only holder for a status flag and a list of trip entries, each with id, title, start and
 * end place, commute type, distance, amount and date as strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Trips the user added on a date.
 */
public class TripsLogsModule {

    private boolean status;
    private List<TripLogBean> trip_log;

    public boolean isStatus() {
        return status;
    }

    public List<TripLogBean> getTrip_log() {
        return trip_log;
    }

    /**
     * One trip.
     */
    public static class TripLogBean {

        /**
         * The manager-side trip details reply reuses this nested entry type, so a field change
         * here reaches both replies.
         */
        private String trip_id;
        private String trip_title;
        private String start_location;
        private String end_location;
        private String trip_type;
        /**
         * Distance and amount are strings; callers parse them before any arithmetic.
         */
        private String distance;
        private String reimb_item_amt;
        private String date;

        public String getTrip_id() {
            return trip_id;
        }

        public String getTrip_title() {
            return trip_title;
        }

        public String getStart_location() {
            return start_location;
        }

        public String getEnd_location() {
            return end_location;
        }

        public String getTrip_type() {
            return trip_type;
        }

        public String getDistance() {
            return distance;
        }

        public String getReimb_item_amt() {
            return reimb_item_amt;
        }

        public String getDate() {
            return date;
        }
    }
}
