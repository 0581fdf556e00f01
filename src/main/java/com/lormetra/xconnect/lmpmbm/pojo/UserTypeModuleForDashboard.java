/*
 * Holds a status flag and a list of user type entries for a dashboard. Each entry carries
 * utype_id, utype_name and utype_status plus cdt_on, cdt_by, edt_on and edt_by, all as strings.
 * The list is written with setuserType and read with getuserTypet, and every accessor stores or
 * returns its field unchanged.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class UserTypeModuleForDashboard {

    private boolean status;


    /**
     * Null until setuserType is called.
     */
    private List<MonthListBean> userType;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<MonthListBean> getuserTypet() {
        return userType;
    }

    public void setuserType(List<MonthListBean> userType) {
        this.userType = userType;
    }

    /**
     * This MonthListBean is a separate type from the one of the same name in
     * UserLocationTypesModule, since each is nested in its own class.
     */
    public static class MonthListBean {
        private String utype_id;
        private String utype_name;
        private String utype_status;
        private String cdt_on;
        private String cdt_by;
        private String edt_on;
        private String edt_by;

        public String getutype_id() {
            return utype_id;
        }

        public void setutype_id(String utype_id) {
            this.utype_id = utype_id;
        }

        public String getutype_name() {
            return utype_name;
        }

        public void setutype_name(String utype_name) {
            this.utype_name = utype_name;
        }

        /**
         * The status is a string, not a boolean, so comparisons must match its exact text.
         */
        public String getutype_status() {
            return utype_status;
        }

        public void setutype_status(String utype_status) {
            this.utype_status = utype_status;
        }

        public String getcdt_on() {
            return cdt_on;
        }

        public void setcdt_on(String cdt_on) {
            this.cdt_on = cdt_on;
        }

        public String getcdt_by() {
            return cdt_by;
        }

        public void setcdt_by(String cdt_by) {
            this.cdt_by = cdt_by;
        }

        public String getedt_on() {
            return edt_on;
        }

        public void setedt_on(String edt_on) {
            this.edt_on = edt_on;
        }

        public String getedt_by() {
            return edt_by;
        }

        public void setedt_by(String edt_by) {
            this.edt_by = edt_by;
        }

    }
}
