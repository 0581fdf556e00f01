package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * The user's approved comp-offs that can still be used in a leave request.
 */
public class CompoffDates {

    private boolean status;
    /**
     * An unset list reads as null, not as an empty list.
     */
    private List<CompoffDatesBean> compoff_dates;

    public boolean isStatus() {
        return status;
    }

    public List<CompoffDatesBean> getCompoff_dates() {
        return compoff_dates;
    }

    /**
     * One comp-off; id is sent back as compoffId.
     */
    public static class CompoffDatesBean {

        /**
         * Kept as text so it can go back as compoffId without conversion.
         */
        private String id;
        /**
         * co_date is display text. No date is parsed here.
         */
        private String co_date;

        public String getId() {
            return id;
        }

        public String getCo_date() {
            return co_date;
        }
    }
}
