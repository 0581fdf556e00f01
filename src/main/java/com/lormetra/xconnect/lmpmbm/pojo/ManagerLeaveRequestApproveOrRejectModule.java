package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Reply to a manager's approve or reject decision on a leave, claim or comp-off request. Only
 * message is shown.
 */
public class ManagerLeaveRequestApproveOrRejectModule {

    /**
     * One reply type serves three kinds of decision, so status does not tell which one it was.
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
