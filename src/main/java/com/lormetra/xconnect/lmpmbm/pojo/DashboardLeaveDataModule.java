package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Leave dashboard reply: one row per date and leave type.
 */
public class DashboardLeaveDataModule {

    private boolean status;
    private List<ChartLogBean> chart;

    public boolean isStatus() {
        return status;
    }

    /**
     * The getter is named getChart_log, though the field is chart.
     */
    public List<ChartLogBean> getChart_log() {
        return chart;
    }

    /**
     * How many were on one leave type on one date. value is a number as a string.
     */
    public static class ChartLogBean {

        private String Date;
        private String Type;
        private String value;

        public String getDate() {
            return Date;
        }

        public String getType() {
            return Type;
        }

        /**
         * This is lower-case getvalue. The value is text, and an entry such as "3" must be parsed
         * before it is plotted.
         */
        public String getvalue() {
            return value;
        }
    }
}
