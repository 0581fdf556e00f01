/*
 * Holds a status flag and a list of location entries, each with city, id and name strings. The
 * list is written through setuserType and read through getLocation, and the nested entry type is
 * named MonthListBean.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class UserLocationTypesModule {

    private boolean status;


    private List<MonthListBean> location;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<MonthListBean> getLocation() {
        return location;
    }

    /**
     * Stores the given list as is and replaces any earlier one; passing null makes getLocation
     * return null.
     */
    public void setuserType(List<MonthListBean> location) {
        this.location = location;
    }

    public static class MonthListBean {
        private String loc_city;
        private String loc_id;
        private String loc_name;

        public String getloc_city() {
            return loc_city;
        }

        public void setloc_city(String loc_city) {
            this.loc_city = loc_city;
        }

        public String getloc_id() {
            return loc_id;
        }

        public void setloc_id(String loc_id) {
            this.loc_id = loc_id;
        }

        public String getloc_name() {
            return loc_name;
        }

        public void setloc_name(String loc_name) {
            this.loc_name = loc_name;
        }


    }
}
