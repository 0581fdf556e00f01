package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * KPI cycles to filter on. message is the list of cycles.
 */
public class ManagerSideFilterOption {

    private boolean status;
    /**
     * Here message is the list of cycles, not text.
     */
    private List<MessageBean> message;

    public boolean isStatus() {
        return status;
    }

    /**
     * This is lower-case getmessage, unlike the getMessage used in other replies.
     */
    public List<MessageBean> getmessage() {
        return message;
    }

    /**
     * One cycle; id is sent back as cycle_id.
     */
    public static class MessageBean {

        private String id;
        /**
         * month and year are separate strings. Join them to build a label.
         */
        private String month;
        private String year;

        public String getId() {
            return id;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }
}
