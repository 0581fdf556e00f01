package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * One reportee's claim as the manager reviews it: its items, remarks and attachments. message is
 * shown when status is false.
 */
public class ManagerClaimRequestDetailsModule {

    private boolean status;
    private String message;
    private String user_name;
    /**
     * 3 shows accept and reject, 2 only reject, 1 only accept, 0 neither.
     */
    private int button_status;
    /**
     * Each of the three lists is null when unset, and they need not have the same length.
     */
    private List<ClaimItemsBean> claim_items;
    private List<RemarksBean> remarks;
    private List<AttachmentsBean> attachments;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getButton_status() {
        return button_status;
    }

    public List<ClaimItemsBean> getClaim_items() {
        return claim_items;
    }

    public List<RemarksBean> getRemarks() {
        return remarks;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    /**
     * One item of the claim.
     */
    public static class ClaimItemsBean {

        /**
         * These are the same fields as ClaimItemViewDetailsModule's item, without status and
         * attachments.
         */
        private String rem_cat_name;
        private String rem_type_name;
        private String reimb_item_amt;
        private String rem_city_name;

        public String getRem_cat_name() {
            return rem_cat_name;
        }

        public String getRem_type_name() {
            return rem_type_name;
        }

        public String getReimb_item_amt() {
            return reimb_item_amt;
        }

        public String getRem_city_name() {
            return rem_city_name;
        }
    }

    /**
     * One remark on the claim, with who wrote it and when.
     */
    public static class RemarksBean {

        private String remark;
        private String by;
        /**
         * date is display text and is not parsed here.
         */
        private String date;

        public String getRemark() {
            return remark;
        }

        public String getBy() {
            return by;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * One attached image; path is its URL.
     */
    public static class AttachmentsBean {

        /**
         * This has the same shape as ClaimItemViewDetailsModule.AttachmentsBean but is a separate
         * type.
         */
        private String name;
        private String path;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
