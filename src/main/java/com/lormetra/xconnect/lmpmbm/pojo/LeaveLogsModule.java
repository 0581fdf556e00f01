/*
 * Holds a status flag, a command string, a message string and a list of LeaveLogBean entries. Each
 * entry carries emp_lvreq_id, lt_name, two day-count strings, start and end dates with their
 * half_full_day markers, emp_lvreq_status and color. Each entry also nests its own list of
 * LeaveDatesBean entries, one leave_date and half_full_day pair each. Every accessor maps directly
 * onto the field with the matching name, and nested lists are returned as stored.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class LeaveLogsModule {
    private boolean status;
    private String command;
    private String message;
    private List<LeaveLogBean> leave_log;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself or null, so callers iterating it must check for null first.
     */
    public List<LeaveLogBean> getLeave_log() {
        return leave_log;
    }

    public void setLeave_log(List<LeaveLogBean> leave_log) {
        this.leave_log = leave_log;
    }

    public static class LeaveLogBean {
        private String emp_lvreq_id;
        private String lt_name;
        /**
         * emp_lvreq_no_of_days and no_of_days are separate fields with separate accessors, and
         * nothing in the class keeps them equal.
         */
        private String emp_lvreq_no_of_days;
        private String no_of_days;
        private String start_date;
        /**
         * start_date and start_date_half_full_day are independent strings; the class doesn't check
         * that the marker is set when the date is, and the same holds for the end_date pair.
         */
        private String start_date_half_full_day;
        private String end_date;
        private String end_date_half_full_day;
        private String emp_lvreq_status;
        /**
         * color is a plain string passed through unchanged; any conversion happens outside this
         * class.
         */
        private String color;
        private List<LeaveDatesBean> leave_dates;

        public String getEmp_lvreq_id() {
            return emp_lvreq_id;
        }

        public void setEmp_lvreq_id(String emp_lvreq_id) {
            this.emp_lvreq_id = emp_lvreq_id;
        }

        public String getLt_name() {
            return lt_name;
        }

        public void setLt_name(String lt_name) {
            this.lt_name = lt_name;
        }

        public String getEmp_lvreq_no_of_days() {
            return emp_lvreq_no_of_days;
        }

        public void setEmp_lvreq_no_of_days(String emp_lvreq_no_of_days) {
            this.emp_lvreq_no_of_days = emp_lvreq_no_of_days;
        }

        public String getEmp_lvreq_status() {
            return emp_lvreq_status;
        }

        public void setEmp_lvreq_status(String emp_lvreq_status) {
            this.emp_lvreq_status = emp_lvreq_status;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getNo_of_days() {
            return no_of_days;
        }

        public void setNo_of_days(String no_of_days) {
            this.no_of_days = no_of_days;
        }


        /**
         * This per-date list is separate from start_date and end_date. Nothing here checks that
         * the listed dates fall between them or that the list's size matches either day-count
         * field, so a two-day span can carry any number of LeaveDatesBean entries.
         */
        public List<LeaveDatesBean> getLeave_dates() {
            return leave_dates;
        }

        public void setLeave_dates(List<LeaveDatesBean> leave_dates) {
            this.leave_dates = leave_dates;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStart_date_half_full_day() {
            return start_date_half_full_day;
        }

        public void setStart_date_half_full_day(String start_date_half_full_day) {
            this.start_date_half_full_day = start_date_half_full_day;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getEnd_date_half_full_day() {
            return end_date_half_full_day;
        }

        public void setEnd_date_half_full_day(String end_date_half_full_day) {
            this.end_date_half_full_day = end_date_half_full_day;
        }

        /**
         * As a static nested class, its entries can be created without an enclosing LeaveLogBean
         * instance; each holds a leave_date and its own half_full_day marker as strings.
         */
        public static class LeaveDatesBean {
            private String leave_date;
            private String half_full_day;

            public String getLeave_date() {
                return leave_date;
            }

            public void setLeave_date(String leave_date) {
                this.leave_date = leave_date;
            }

            public String getHalf_full_day() {
                return half_full_day;
            }

            public void setHalf_full_day(String half_full_day) {
                this.half_full_day = half_full_day;
            }
        }
    }
}
