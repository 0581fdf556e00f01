package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Holiday and comp-off reply for today. The names are copied from the attendance requirement reply
 * and do not fit their content.
 */
public class DateAndCompoffModule {

    private boolean status;
    /**
     * "COMPOFF" when a comp-off has already been raised today.
     */
    private String shift_start_time;
    /**
     * The day label, such as a holiday name; empty on a working day.
     */
    private String tolrence_checkin_time;

    public boolean isStatus() {
        return status;
    }

    /**
     * This returns the comp-off marker, not a shift time.
     */
    public String getShift_start_time() {
        return shift_start_time;
    }

    /**
     * This returns the day label, not a check-in time. Test for empty text, not for null.
     */
    public String getTolrence_checkin_time() {
        return tolrence_checkin_time;
    }
}
