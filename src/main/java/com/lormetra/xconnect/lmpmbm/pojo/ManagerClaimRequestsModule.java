/*
 * Read-only holder for a status flag and a list of claim rows, each with the owner's id and name
 * and the claim's id, title, date, total, status text and color, all as strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Reportees' claims with the status and period the manager filtered on.
 */
public class ManagerClaimRequestsModule {

    private boolean status;
    private List<ClaimRequestsBean> claim_requests;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself; null when none was set.
     */
    public List<ClaimRequestsBean> getClaim_requests() {
        return claim_requests;
    }

    /**
     * One claim; user_id and emp_clm_id open its details.
     */
    public static class ClaimRequestsBean {

        private String user_id;
        private String emp_clm_id;
        private String user_name;
        private String emp_clm_title;
        private String emp_clm_date;
        /**
         * A string, not a number, so sums or comparisons need parsing by the caller.
         */
        private String total_amount;
        private String emp_clm_status;
        /**
         * Held as given; nothing here checks its format.
         */
        private String color;

        public String getUser_id() {
            return user_id;
        }

        public String getEmp_clm_id() {
            return emp_clm_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getEmp_clm_title() {
            return emp_clm_title;
        }

        public String getEmp_clm_date() {
            return emp_clm_date;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getEmp_clm_status() {
            return emp_clm_status;
        }

        public String getColor() {
            return color;
        }
    }
}
