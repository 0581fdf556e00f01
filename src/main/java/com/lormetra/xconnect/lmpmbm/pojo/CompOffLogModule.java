package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * The user's comp-off requests for a month.
 */
public class CompOffLogModule {

    private boolean status;
    /**
     * The key mixes case. ManagerCompOffRequestModule spells a similar list compoff_log.
     */
    private List<CompOffLogBean> compOff_log;

    public boolean isStatus() {
        return status;
    }

    public List<CompOffLogBean> getCompOff_log() {
        return compOff_log;
    }

    /**
     * One comp-off request. status is its display text and color a #RRGGBB value.
     */
    public static class CompOffLogBean {

        private String emp_days;
        private String status;
        private String color;
        /**
         * A number as a string, such as "1" or "0.5".
         */
        private String no_of_days;
        private String empco_date;
        private String co_type;

        public String getEmp_days() {
            return emp_days;
        }

        /**
         * This is lower-case getstatus, unlike isStatus on the outer class, because this status is
         * the display String.
         */
        public String getstatus() {
            return status;
        }

        public String getColor() {
            return color;
        }

        /**
         * Parse this as a decimal. Integer.parseInt throws on "0.5".
         */
        public String getNo_of_days() {
            return no_of_days;
        }

        public String getEmpco_date() {
            return empco_date;
        }

        /**
         * This is lower-case getco_type, in the same style as getstatus.
         */
        public String getco_type() {
            return co_type;
        }
    }
}
