/*
 * Holds a status flag, a command string and a list of ChartLogBean entries, each pairing a Date
 * with OnTime, Early and Late values as strings. setTrip_log writes and getChart_log reads the
 * same field chart, so the two names refer to one list.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class DashboardInOutTimeModule {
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
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getChart_log.
     */
    public void setTrip_log(List<ChartLogBean> trip_log) {
        this.chart = trip_log;
    }
    public static class ChartLogBean {
        private String Date;
        /**
         * The three values are independent strings; the class neither parses them nor checks that
         * they add up to anything.
         */
        private String OnTime;
        private String Early;
        private String Late;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        public String getOnTime() {
            return OnTime;
        }

        public void setOnTime(String onTime) {
            this.OnTime = onTime;
        }
        public String getEarly() {
            return Early;
        }

        public void setEarly(String early) {
            this.Early = early;
        }
        public String getLate() {
            return Late;
        }

        public void setLate(String late) {
            this.Late = late;
        }



    }
}
