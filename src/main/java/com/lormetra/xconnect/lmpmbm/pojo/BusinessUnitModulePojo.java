/*
 * Holds a boolean status and a list of MonthListBean records, each with org_id, org_name and
 * org_type_id as strings. The list is written through setuserType and read through getBusinssUnit,
 * and both methods act on the single field businssUnit.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class BusinessUnitModulePojo {
    private boolean status;
    private List<MonthListBean> businssUnit;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<MonthListBean> getBusinssUnit() {
        return businssUnit;
    }
    /**
     * Despite its name, this replaces the businssUnit list that getBusinssUnit returns.
     */
    public void setuserType(List<MonthListBean> businssUnit) {
        this.businssUnit = businssUnit;
    }
    public static class MonthListBean {
        private String org_id;
        private String org_name;

        public String getorg_id() {
            return org_id;
        }

        public void setorg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getorg_name() {
            return org_name;
        }

        public void setorg_name(String org_name) {
            this.org_name = org_name;
        }
        /**
         * Declared after the other accessors but part of the same record; field order doesn't
         * change behaviour.
         */
        private String org_type_id;

        public String getorg_type_id() {
            return org_type_id;
        }

        public void setorg_type_id(String org_type_id) {
            this.org_type_id = org_type_id;
        }
    }
}
