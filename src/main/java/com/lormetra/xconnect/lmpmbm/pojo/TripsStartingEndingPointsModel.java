package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Trail points of a day that can start a trip, or end one after the chosen start.
 */
public class TripsStartingEndingPointsModel {

    private boolean status;
    /**
     * The same class serves both the start list and the end list, so which list it is depends only
     * on the request that was made.
     */
    private List<TripPointsBean> trip_points;

    public boolean isStatus() {
        return status;
    }

    public List<TripPointsBean> getTrip_points() {
        return trip_points;
    }

    /**
     * One trail point; emp_trl_id is sent back as the trip's start or end.
     */
    public static class TripPointsBean {

        /**
         * emp_trl_id is the value a trip keeps as its start or end.
         */
        private String emp_trl_id;
        private String emp_trl_time;
        private String emp_trl_location;
        private String emp_trl_flg;

        public String getEmp_trl_id() {
            return emp_trl_id;
        }

        public String getEmp_trl_time() {
            return emp_trl_time;
        }

        public String getEmp_trl_location() {
            return emp_trl_location;
        }

        public String getEmp_trl_flg() {
            return emp_trl_flg;
        }
    }
}
