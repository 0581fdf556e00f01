package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Dashboard reply with one value per type: trips per mode of commute, or claims per category.
 */
public class DashboardTripCommuteType {

    private boolean status;
    private List<ChartLogBean> chart;

    public boolean isStatus() {
        return status;
    }

    /**
     * The getter is named getChart_log, though the field is chart, as in DashboardLeaveDataModule.
     */
    public List<ChartLogBean> getChart_log() {
        return chart;
    }

    /**
     * One type and its value, a number as a string.
     */
    public static class ChartLogBean {

        /**
         * This is a separate type from DashboardLeaveDataModule.ChartLogBean, which also has Date.
         */
        private String Type;
        private String value;

        public String getType() {
            return Type;
        }

        public String getvalue() {
            return value;
        }
    }
}
