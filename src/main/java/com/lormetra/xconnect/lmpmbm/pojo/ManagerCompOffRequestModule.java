/*
 * Read-only holder for a status flag and a list of comp-off rows, each naming the person and
 * giving the request id, date, day count, status text and color as strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Reportees' comp-off requests with the status and period the manager filtered on.
 */
public class ManagerCompOffRequestModule {

    private boolean status;
    private List<CompOffRequestsBean> compoff_log;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself, or null when unset.
     */
    public List<CompOffRequestsBean> getcompoff_log() {
        return compoff_log;
    }

    /**
     * One comp-off request; user_id and id open its details.
     */
    public static class CompOffRequestsBean {

        private String user_id;
        private String id;
        private String user_name;
        private String co_date;
        /**
         * The day count is kept as a string, so callers must parse it before any arithmetic.
         */
        private String no_of_days;
        private String comp_status;
        /**
         * Held as given; nothing here checks its format.
         */
        private String color;

        public String getUser_id() {
            return user_id;
        }

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCo_date() {
            return co_date;
        }

        public String getNo_of_days() {
            return no_of_days;
        }

        public String getComp_status() {
            return comp_status;
        }

        public String getColor() {
            return color;
        }
    }
}
