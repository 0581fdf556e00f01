package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Team attendance counts for a date, one row per kind (present, absent, on leave and so on).
 */
public class ManagerAttendanceCountDetailsModule {

    private boolean status;
    /**
     * There is one row per kind, so the list length is the number of kinds, not of reportees.
     */
    private List<AttendanceCountBean> attendance_count;

    public boolean isStatus() {
        return status;
    }

    public List<AttendanceCountBean> getAttendance_count() {
        return attendance_count;
    }

    /**
     * One kind of attendance and how many reportees fall in it.
     */
    public static class AttendanceCountBean {

        private String title;
        /**
         * count is text. Parse it before adding rows together.
         */
        private String count;

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }
    }
}
