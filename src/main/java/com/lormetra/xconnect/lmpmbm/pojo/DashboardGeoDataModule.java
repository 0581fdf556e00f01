/*
 * Holds a status flag, a command string and a list of ChartLogBean entries, each with a Date and
 * Within and Outside values kept as strings. The list is stored through setTrip_log and returned
 * by getChart_log, and both methods share the one field chart.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class DashboardGeoDataModule {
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
     * Replaces the whole chart list; passing null makes getChart_log return null.
     */
    public void setTrip_log(List<ChartLogBean> trip_log) {
        this.chart = trip_log;
    }
    public static class ChartLogBean {
        private String Date;
        /**
         * Within and Outside are separate strings with nothing tying them together, so a total is
         * up to the caller, for example parsing "3" and "2" to get 5.
         */
        private String Within;
        private String Outside;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        public String getWithin() {
            return Within;
        }

        public void setWithin(String within) {
            this.Within = within;
        }
        public String getOutside() {
            return Outside;
        }

        public void setOutside(String outside) {
            this.Outside = outside;
        }



    }
}
