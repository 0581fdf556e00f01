/*
 * Read-only holder for one item's category, type, city and amount strings plus its list of
 * attachments; each nested entry pairs a file name with a path.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Details of one staged claim item, with its attached images.
 */
public class ClaimItemViewDetailsModule {

    private boolean status;
    private String rem_cat_name;
    private String rem_type_name;
    /**
     * The amount stays a string, so callers must parse it before doing any arithmetic.
     */
    private String reimb_item_amt;
    private String rem_city_name;
    private List<AttachmentsBean> attachments;

    public boolean isStatus() {
        return status;
    }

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

    /**
     * Returns the held list itself; null when none was set.
     */
    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    /**
     * One attached image; path is its URL.
     */
    public static class AttachmentsBean {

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
