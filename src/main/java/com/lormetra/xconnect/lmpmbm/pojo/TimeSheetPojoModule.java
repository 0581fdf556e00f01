package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Reply of the time sheet's project and task lookup. Only status is mapped.
 */
public class TimeSheetPojoModule {

    /**
     * Any project or task data in the reply is not kept.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
