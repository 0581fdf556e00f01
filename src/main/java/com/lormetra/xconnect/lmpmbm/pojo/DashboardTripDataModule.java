/*
 * Holds a status flag, a command string and a list of ChartLogBean entries, each with a Date and
 * Trip and NonTrip values kept as strings. setTrip_log and getChart_log both act on the field
 * chart.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class DashboardTripDataModule {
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

    public List<ChartLogBean> getChart_log() {
        return chart;
    }

    /**
     * Replaces the list as a whole; entries are neither merged nor copied.
     */
    public void setTrip_log(List<ChartLogBean> trip_log) {
        this.chart = trip_log;
    }
    public static class ChartLogBean {
        private String Date;
        private String Trip;
        private String NonTrip;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        /**
         * The NonTrip accessors come before the Trip accessors, but the order of fields and
         * accessors has no effect on behaviour.
         */
        public String getNonTrip() {
            return NonTrip;
        }

        public void setNonTrip(String nonTrip) {
            this.NonTrip = nonTrip;
        }
        public String getTrip() {
            return Trip;
        }

        public void setTrip(String trip) {
            this.Trip = trip;
        }



    }
}
