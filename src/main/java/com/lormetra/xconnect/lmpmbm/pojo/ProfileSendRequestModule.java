package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Reply to a profile update request sent to HR: status and message.
 */
public class ProfileSendRequestModule {

    /**
     * An unset status reads as false.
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
