/*
 * Holds a status flag and a list of years, each with an int year and a flag marking whether it is
 * the current year. Accessors store and return values unchanged.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

public class YearsListModule {

    private boolean status;
    private List<YearsListBean> years_list;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<YearsListBean> getYears_list() {
        return years_list;
    }

    public void setYears_list(List<YearsListBean> years_list) {
        this.years_list = years_list;
    }

    public static class YearsListBean {

        private int year;
        /**
         * Read through isIs_current_year; nothing here ensures that only one entry in the list has
         * it set.
         */
        private boolean is_current_year;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public boolean isIs_current_year() {
            return is_current_year;
        }

        public void setIs_current_year(boolean is_current_year) {
            this.is_current_year = is_current_year;
        }
    }
}
