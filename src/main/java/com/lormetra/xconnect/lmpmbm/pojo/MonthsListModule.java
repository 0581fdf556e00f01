package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Months to choose from, with a flag on the current one.
 */
public class MonthsListModule {

    private boolean status;
    private List<MonthListBean> month_list;

    public boolean isStatus() {
        return status;
    }

    public List<MonthListBean> getMonth_list() {
        return month_list;
    }

    /**
     * One month; id ("1" to "12") is sent back as month.
     */
    public static class MonthListBean {

        /**
         * The id runs from "1" to "12" and is not zero-based: January is "1".
         */
        private String id;
        private String month;
        /**
         * This is a primitive boolean, so an unset flag reads false, and then no month is marked
         * current.
         */
        private boolean is_current_month;

        public String getId() {
            return id;
        }

        public String getMonth() {
            return month;
        }

        public boolean isIs_current_month() {
            return is_current_month;
        }
    }
}
