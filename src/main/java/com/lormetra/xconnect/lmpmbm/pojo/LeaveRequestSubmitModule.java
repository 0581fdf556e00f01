package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Generic {status, message} reply, shared by about twenty endpoints: submits (leave, comp-off,
 * claim item, trip, KRA), the geo check, trail updates and the badge counts.
 */
public class LeaveRequestSubmitModule {

    /**
     * Read this together with message. For the endpoints that return a value, status alone does
     * not give that value.
     */
    private boolean status;
    /**
     * Free text for a toast, or a value the caller reads: a count as a decimal string for the badge
     * endpoints ("0" hides the badge), "Exists"/"NotExists" for the comp-off state and "true" when
     * the geo check finds the point inside the fence.
     */
    private String message;

    public boolean isStatus() {
        return status;
    }

    /**
     * This is always text: a badge count must be parsed, and "true" must be compared as a string,
     * not as the boolean status.
     */
    public String getMessage() {
        return message;
    }
}
