/*
 * Read-only holder for a status flag and a list of leave rows, each with the person's id and name,
 * the request id, leave type name, day count, from and to dates, status text and color, all as
 * strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Reportees' leave requests with the status and period the manager filtered on.
 */
public class ManagerLeaveRequestsModule {

    private boolean status;
    private List<LeaveRequestsBean> leave_requests;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself; null when none was set.
     */
    public List<LeaveRequestsBean> getLeave_requests() {
        return leave_requests;
    }

    /**
     * One leave request; user_id and emp_lvreq_id open its details.
     */
    public static class LeaveRequestsBean {

        private String user_id;
        private String emp_lvreq_id;
        private String user_name;
        private String lt_name;
        /**
         * The day count arrives as a string and is not checked against the from and to dates here.
         */
        private String emp_lvreq_no_of_days;
        /**
         * From and to are kept as separate unparsed strings, so their order and format are
         * whatever was stored.
         */
        private String emp_lvreq_from;
        private String emp_lvreq_to;
        private String emp_lvreq_status;
        private String color;

        public String getUser_id() {
            return user_id;
        }

        public String getEmp_lvreq_id() {
            return emp_lvreq_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getLt_name() {
            return lt_name;
        }

        public String getEmp_lvreq_no_of_days() {
            return emp_lvreq_no_of_days;
        }

        public String getEmp_lvreq_from() {
            return emp_lvreq_from;
        }

        public String getEmp_lvreq_to() {
            return emp_lvreq_to;
        }

        public String getEmp_lvreq_status() {
            return emp_lvreq_status;
        }

        public String getColor() {
            return color;
        }
    }
}
