package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Reply to saving a location label. Only message is shown, as a toast.
 */
public class AttendanceLabelModule {

    /**
     * The field names match the keys of the reply that fills them; renaming one leaves it unset.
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
