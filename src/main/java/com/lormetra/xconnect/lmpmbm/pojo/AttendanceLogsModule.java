package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * One day's attendance summary for a user. All values are display strings; the manager screen reads
 * them even when status is false.
 */
public class AttendanceLogsModule {

    /**
     * There are no setters and nothing in this class assigns the fields, so an instance holds only
     * what is filled in from outside. An unset String reads as null and an unset boolean as false.
     */
    private boolean status;
    private String check_in_time;
    private String check_out_time;
    private String worked_hours;
    private String break_hours;
    /**
     * "Within" when the check-in was inside the fence; any other text is shown red.
     */
    private String location;
    private String delay_reason;
    /**
     * Regularization state: "Pending", "Approved", "Rejected" or other text.
     */
    private String regStatus;
    private boolean abscond_status;

    public boolean isStatus() {
        return status;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public String getCheck_out_time() {
        return check_out_time;
    }

    public String getWorked_hours() {
        return worked_hours;
    }

    public String getBreak_hours() {
        return break_hours;
    }

    public String getLocation() {
        return location;
    }

    public String getDelay_reason() {
        return delay_reason;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public boolean isAbscond_status() {
        return abscond_status;
    }
}
