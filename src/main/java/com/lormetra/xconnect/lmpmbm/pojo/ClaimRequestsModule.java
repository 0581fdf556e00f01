/*
 * Two-level read-only holder: a status flag over a list of claims, where each claim carries its
 * id, title, date, status text, color and comment plus its own list of items with id, category,
 * type and amount strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * The user's claims for a month, each with its items.
 */
public class ClaimRequestsModule {

    private boolean status;
    private List<ClaimsBeanX> claims;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself; null when none was set.
     */
    public List<ClaimsBeanX> getClaims() {
        return claims;
    }

    /**
     * One claim. color is a #RRGGBB value for the status text; emp_clm_appr_comment is the
     * manager's reason, shown on a tap.
     */
    public static class ClaimsBeanX {

        private String emp_clm_id;
        private String emp_clm_title;
        private String emp_clm_date;
        private String emp_clm_status;
        /**
         * Kept as a string; turning it into a color is left to the reader, and nothing here checks
         * its format.
         */
        private String color;
        private String emp_clm_appr_comment;
        /**
         * Shares its name with the outer claims field but holds item entries of type ClaimsBean
         * rather than ClaimsBeanX.
         */
        private List<ClaimsBean> claims;

        public String getEmp_clm_id() {
            return emp_clm_id;
        }

        public String getEmp_clm_title() {
            return emp_clm_title;
        }

        public String getEmp_clm_date() {
            return emp_clm_date;
        }

        public String getEmp_clm_status() {
            return emp_clm_status;
        }

        public String getColor() {
            return color;
        }

        public String getEmp_clm_appr_comment() {
            return emp_clm_appr_comment;
        }

        public List<ClaimsBean> getClaims() {
            return claims;
        }

        /**
         * One item of the claim.
         */
        public static class ClaimsBean {

            /**
             * Id of this item within the claim, kept as a string like every field here.
             */
            private String emp_claim_det_id;
            private String rem_cat_name;
            private String rem_type_name;
            private String reimb_item_amt;

            public String getEmp_claim_det_id() {
                return emp_claim_det_id;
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
        }
    }
}
