/*
 * Plain data holder for a trip's points: status, command and message values plus a list of
 * TripPointsBean entries. Each entry holds an id, location, time and flag, all stored as strings,
 * and every accessor stores or returns its value unchanged.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class TripMapModule {

    private boolean status;
    private String command;
    private String message;
    /**
     * Null until setTrip_points is called; the setter keeps the given list itself, so later
     * changes to that list show through the getter.
     */
    private List<TripPointsBean> trip_points;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TripPointsBean> getTrip_points() {
        return trip_points;
    }

    public void setTrip_points(List<TripPointsBean> trip_points) {
        this.trip_points = trip_points;
    }

    public static class TripPointsBean {

        private String emp_trl_id;
        /**
         * The location is one string, so any split into coordinates happens in the caller.
         */
        private String emp_trl_location;
        /**
         * The time is text, so ordering points by time needs parsing first.
         */
        private String emp_trl_time;
        private String emp_trl_flg;

        public String getEmp_trl_id() {
            return emp_trl_id;
        }

        public void setEmp_trl_id(String emp_trl_id) {
            this.emp_trl_id = emp_trl_id;
        }

        public String getEmp_trl_location() {
            return emp_trl_location;
        }

        public void setEmp_trl_location(String emp_trl_location) {
            this.emp_trl_location = emp_trl_location;
        }

        public String getEmp_trl_time() {
            return emp_trl_time;
        }

        public void setEmp_trl_time(String emp_trl_time) {
            this.emp_trl_time = emp_trl_time;
        }

        public String getEmp_trl_flg() {
            return emp_trl_flg;
        }

        public void setEmp_trl_flg(String emp_trl_flg) {
            this.emp_trl_flg = emp_trl_flg;
        }
    }
}
