package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Reportees' check-ins waiting for the manager's approval. message is the list of those check-ins.
 */
public class AbsentUserList {

    private boolean status;
    /**
     * Gson fills it with an ArrayList, so callers may remove rows from it as they are decided.
     */
    private List<MessageBean> message;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself, so removals made through it change what PlayersDataAdapter
     * counts and binds.
     */
    public List<MessageBean> getmessage() {
        return message;
    }

    /**
     * One check-in waiting for approval.
     */
    public static class MessageBean {

        /**
         * Identifies the check-in. PlayersDataAdapter's row does not show it.
         */
        private String emp_att_dets_id;
        private String user_name;
        /**
         * yyyy-MM-dd; the list shows it as dd-MMM-yyyy.
         */
        private String date;
        private String location;
        /**
         * Shown in the row's outin text.
         */
        private String fence;

        public String getEmp_att_dets_id() {
            return emp_att_dets_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getDate() {
            return date;
        }

        public String getLocation() {
            return location;
        }

        public String getFence() {
            return fence;
        }
    }
}
