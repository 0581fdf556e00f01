/*
 * Holds a status flag, a command string and a list of ChartLogBean entries, each with a Date and
 * Approved and Pending values kept as strings. The list goes in through setTrip_log and comes out
 * through getChart_log, and both are backed by the field chart.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class DashboardReimbursmentModule {
    private boolean status;
    private String command;
    private List<ChartLogBean> chart;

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

    /**
     * Returns the stored reference, or null before any setTrip_log call.
     */
    public List<ChartLogBean> getChart_log() {
        return chart;
    }

    public void setTrip_log(List<ChartLogBean> trip_log) {
        this.chart = trip_log;
    }
    public static class ChartLogBean {
        private String Date;
        /**
         * Approved and Pending stay strings, so summing them, for example "4" and "6" to 10, is
         * left to callers.
         */
        private String Approved;
        private String Pending;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        public String getApproved() {
            return Approved;
        }

        public void setApproved(String approved) {
            this.Approved = approved;
        }
        public String getPending() {
            return Pending;
        }

        public void setPending(String pending) {
            this.Pending = pending;
        }



    }
}
