package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Cities a claim item can be raised for, with the class that sets the claim limit.
 */
public class CityListModule {

    private boolean status;
    /**
     * An unset list reads as null, not as an empty list.
     */
    private List<CityListBean> city_list;

    public boolean isStatus() {
        return status;
    }

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    /**
     * One city.
     */
    public static class CityListBean {

        private String city_id;
        private String city_name;
        /**
         * city_class is kept as text. The claim limit it sets is not worked out here.
         */
        private String city_class;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCity_class() {
            return city_class;
        }
    }
}
