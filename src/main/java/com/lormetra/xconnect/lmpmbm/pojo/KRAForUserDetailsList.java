/*
 * Holds a status flag, a command string, a list of MessageRequestsBean entries in the field data,
 * and three more strings: manager_lock, admin_lock and checkedData. Each entry holds ten string
 * fields starting with kra_cycle_id, and many of its accessors have names that differ from the
 * fields they touch. The outer list is read and written through getMessage and setMessage, while
 * manager_lock and admin_lock use overloaded methods instead of get and set prefixes.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class KRAForUserDetailsList {
    private boolean status;
    private String command;
    private List<MessageRequestsBean> data;
    private String manager_lock;
    private String admin_lock;
    private String checkedData;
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
    public String getcheckedData() {
        return checkedData;
    }

    /**
     * The parameter is named command, but it is stored in checkedData, not in the command field.
     */
    public void setcheckedData(String command) {
        this.checkedData = command;
    }
    /**
     * With no argument this returns manager_lock, and the one-argument overload that follows
     * stores into it, so the call form decides whether it reads or writes.
     */
    public String manager_lock() {
        return manager_lock;
    }

    public void manager_lock(String command) {
        this.manager_lock = command;
    }
    public String admin_lock() {
        return admin_lock;
    }

    /**
     * Same overload pattern as manager_lock: this form overwrites admin_lock with its argument,
     * null included.
     */
    public void admin_lock(String command) {
        this.admin_lock = command;
    }

    /**
     * Reads the field data; getMessage and setMessage are the only way to reach the entry list.
     */
    public List<MessageRequestsBean> getMessage() {
        return data;
    }

    public void setMessage(List<MessageRequestsBean> message) {
        this.data = message;
    }

    public static class MessageRequestsBean {
        private String kra_cycle_id;
        private String kra_name;
        private String kra_from;
        private String kra_target;
        private String kra_user_map_id;
        private String kra_acheived;
        private String kra_comments;
        private String kra_aspirational;
        private String kra_comments_apraiser;
        private String manager_lock;

        public String getTitle_name() {
            return kra_name;
        }

        public void setTitle_name(String title_name) {
            this.kra_name = title_name;
        }

        /**
         * getFrom_name and setFrom_name act on kra_from.
         */
        public String getFrom_name() {
            return kra_from;
        }

        public void setFrom_name(String from_date) {
            this.kra_from = from_date;
        }

        public String gettarget_name() {
            return kra_target;
        }

        public void setTarget_name(String from_date) {
            this.kra_target = from_date;
        }

        /**
         * Returns kra_user_map_id, not kra_cycle_id; the cycle field is reached through getId and
         * setId instead.
         */
        public String getcycle_id() {
            return kra_user_map_id;
        }

        public void setcycle_id(String cycle_id) {
            this.kra_user_map_id = cycle_id;
        }
        /**
         * The setter's parameter is named title_name, but the value lands in kra_acheived; the
         * same naming recurs in the setters below, and each one writes only its own field.
         */
        public String getkra_acheived() {
            return kra_acheived;
        }

        public void setkra_acheived(String title_name) {
            this.kra_acheived = title_name;
        }
        public String getcomments() {
            return kra_comments;
        }

        public void setcomments(String title_name) {
            this.kra_comments = title_name;
        }
        /**
         * getasp and setasp map to kra_aspirational.
         */
        public String getasp() {
            return kra_aspirational;
        }

        public void setasp(String title_name) {
            this.kra_aspirational = title_name;
        }
        /**
         * getapr and setapr map to kra_comments_apraiser.
         */
        public String getapr() {
            return kra_comments_apraiser;
        }

        public void setapr(String title_name) {
            this.kra_comments_apraiser = title_name;
        }
        public String getId() {
            return kra_cycle_id;
        }

        /**
         * The parameter name emp_lvreq_id has no bearing on where the value goes; it is stored in
         * kra_cycle_id.
         */
        public void setId(String emp_lvreq_id) {
            this.kra_cycle_id = emp_lvreq_id;
        }
    }
}
