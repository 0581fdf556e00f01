package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * The manager's reportees for the KPI screens. message is the list of them.
 */
public class ManagerKRAUserList {

    private boolean status;
    /**
     * Here message is a list, not the text it is in other replies, so code expecting a String
     * message will not fit.
     */
    private List<MessageRequestsBean> message;

    public boolean isStatus() {
        return status;
    }

    public List<MessageRequestsBean> getMessage() {
        return message;
    }

    /**
     * One reportee.
     */
    public static class MessageRequestsBean {

        /**
         * user_id is text and is the key for that reportee.
         */
        private String user_id;
        private String user_name;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
