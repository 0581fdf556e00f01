/*
 * Holds a status flag, a command string and a list of MessageRequestsBean entries. Each entry
 * keeps kra_name, kra_target and kra_user_map_id, plus editTextValue and editTextValueForComment.
 * Accessor names don't follow the fields: getTitle_name reads kra_name, gettarget_name reads
 * kra_target and getcycle_id reads kra_user_map_id.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class KRAForManagerList {
    private boolean status;
    private String command;
    private List<MessageRequestsBean> message;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Returns the stored list reference, or null if setMessage was never called.
     */
    public List<MessageRequestsBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageRequestsBean> message) {
        this.message = message;
    }

    public static class MessageRequestsBean {
        private String kra_name;
        private String kra_target;
        private String kra_user_map_id;
        private String editTextValue;
        private String editTextValueForComment;

        public String getTitle_name() {
            return kra_name;
        }

        public void setTitle_name(String title_name) {
            this.kra_name = title_name;
        }

        public String gettarget_name() {
            return kra_target;
        }

        /**
         * The parameter is named from_date, but the value is stored in kra_target and read back by
         * gettarget_name.
         */
        public void setTarget_name(String from_date) {
            this.kra_target = from_date;
        }

        public String getcycle_id() {
            return kra_user_map_id;
        }

        public void setcycle_id(String cycle_id) {
            this.kra_user_map_id = cycle_id;
        }
        /**
         * getEditTextValueForAch and setEditTextValueForAch work on the field editTextValue; no
         * field named for Ach exists.
         */
        public String getEditTextValueForAch() {
            return editTextValue;
        }

        public void setEditTextValueForAch(String title_name) {
            this.editTextValue = title_name;
        }
        public String getEditTextValueForComment() {
            return editTextValueForComment;
        }

        /**
         * The parameter is named title_name, but the value goes only into editTextValueForComment
         * and leaves kra_name unchanged.
         */
        public void setEditTextValueForComment(String title_name) {
            this.editTextValueForComment = title_name;
        }
    }
}
