package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Check-in / check-out reply. Only message is shown, as a toast.
 */
public class AttendanceStartStopModule {

    /**
     * An unset status reads as false, the same as a failed call.
     */
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
