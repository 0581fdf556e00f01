/*
 * Carries a status flag, a command string, a message string and a list of ClaimItemsBean entries,
 * each with emp_claim_det_id, rem_cat_id, rem_cat_name and reimb_item_amt. Every getter and setter
 * maps one-to-one onto the field of the same name, so the class only stores what it is given.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class ClaimAddedItemDetailsModule {
    private boolean status;
    private String command;
    private String message;
    private List<ClaimItemsBean> claim_items;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the list reference as stored, not a copy, so changes made by a caller show up in
     * this object; it is null until setClaim_items runs.
     */
    public List<ClaimItemsBean> getClaim_items() {
        return claim_items;
    }

    public void setClaim_items(List<ClaimItemsBean> claim_items) {
        this.claim_items = claim_items;
    }

    public static class ClaimItemsBean {
        private String emp_claim_det_id;
        private String rem_cat_id;
        private String rem_cat_name;
        /**
         * The amount is kept as a String, so callers must parse it before doing arithmetic and
         * must handle a null or non-numeric value themselves.
         */
        private String reimb_item_amt;

        public String getEmp_claim_det_id() {
            return emp_claim_det_id;
        }

        public void setEmp_claim_det_id(String emp_claim_det_id) {
            this.emp_claim_det_id = emp_claim_det_id;
        }

        public String getRem_cat_id() {
            return rem_cat_id;
        }

        public void setRem_cat_id(String rem_cat_id) {
            this.rem_cat_id = rem_cat_id;
        }

        public String getRem_cat_name() {
            return rem_cat_name;
        }

        public void setRem_cat_name(String rem_cat_name) {
            this.rem_cat_name = rem_cat_name;
        }

        public String getReimb_item_amt() {
            return reimb_item_amt;
        }

        public void setReimb_item_amt(String reimb_item_amt) {
            this.reimb_item_amt = reimb_item_amt;
        }
    }
}
