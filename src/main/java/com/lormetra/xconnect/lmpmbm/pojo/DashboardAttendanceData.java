/*
 * Holds a status flag, a command string and two lists: ChartLogBean entries with Date, Present and
 * Total strings, and OnLeaveLogBean entries with Date and OnLeave strings. The chart list is
 * written through setTrip_log and read through getChart_log, and the onLeave list is written
 * through setOnLeave_log and read through getOnLeave_log.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class DashboardAttendanceData {
    private boolean status;
    private String command;
    private List<ChartLogBean> chart;
    private List<OnLeaveLogBean> onLeave;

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
     * Named for trips, but it stores into chart, the same field that getChart_log returns.
     */
    public void setTrip_log(List<ChartLogBean> trip_log) {
        this.chart = trip_log;
    }

    public List<OnLeaveLogBean> getOnLeave_log() {
        return onLeave;
    }

    public void setOnLeave_log(List<OnLeaveLogBean> leave_log) {
        this.onLeave = leave_log;
    }

    public static class OnLeaveLogBean {
        /**
         * Field names start with a capital letter, unlike the accessor names, so any code that
         * matches by field name must use Date and OnLeave exactly as written.
         */
        private String Date;
        private String OnLeave;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        public String getOnLeave() {
            return OnLeave;
        }

        public void setOnLeave(String onLeave) {
            OnLeave = onLeave;
        }

    }

    public static class ChartLogBean {
        private String Date;
        /**
         * Present and Total are both strings, so a ratio such as 8 present of 10 total means
         * parsing both values first to get 8/10 = 0.8.
         */
        private String Present;
        private String Total;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        public String getPresent() {
            return Present;
        }

        public void setPresent(String present) {
            this.Present = present;
        }
        public String getTotal() {
            return Total;
        }

        public void setTotal(String total) {
            this.Total = total;
        }



    }
}
