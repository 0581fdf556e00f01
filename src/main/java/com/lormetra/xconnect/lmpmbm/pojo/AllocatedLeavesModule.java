package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * The user's leave balance per leave type. message is shown when status is false.
 */
public class AllocatedLeavesModule {

    private boolean status;
    private String message;
    /**
     * One entry per leave type, in the order received.
     */
    private List<LeavesListBean> leaves_list;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LeavesListBean> getLeaves_list() {
        return leaves_list;
    }

    /**
     * One leave type with its allocation, the days taken and the days still pending (left to take).
     */
    public static class LeavesListBean {

        private String lt_id;
        private String lt_name;
        /**
         * Counts arrive as strings and must be parsed before any arithmetic.
         */
        private String total_leaves;
        private String taken_leaves;
        private String pending_leaves;
        /**
         * "1" for the comp-off type, which a leave request backs with one of the user's comp-offs.
         */
        private String is_compoff;

        public String getLt_id() {
            return lt_id;
        }

        public String getLt_name() {
            return lt_name;
        }

        public String getTotal_leaves() {
            return total_leaves;
        }

        public String getTaken_leaves() {
            return taken_leaves;
        }

        public String getPending_leaves() {
            return pending_leaves;
        }

        public String getIs_compoff() {
            return is_compoff;
        }
    }
}
