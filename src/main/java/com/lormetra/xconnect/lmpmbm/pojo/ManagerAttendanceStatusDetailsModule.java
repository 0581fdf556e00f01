package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Each reportee's attendance status for a date.
 */
public class ManagerAttendanceStatusDetailsModule {

    private boolean status;
    /**
     * An unset list reads as null, not as an empty list.
     */
    private List<AttendanceDetailsBean> attendance_details;

    public boolean isStatus() {
        return status;
    }

    public List<AttendanceDetailsBean> getAttendance_details() {
        return attendance_details;
    }

    /**
     * One reportee and their status.
     */
    public static class AttendanceDetailsBean {

        /**
         * user_id is text, and together with doj it opens the reportee's log.
         */
        private String user_id;
        private String user_name;
        /**
         * attendance_status is display text. This class gives it no fixed set of values.
         */
        private String attendance_status;
        /**
         * Date of joining as yyyy-MM-dd; it becomes the earliest date of the log calendar.
         */
        private String doj;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAttendance_status() {
            return attendance_status;
        }

        public String getDoj() {
            return doj;
        }
    }
}
