/*
 * Read-only holder for a status flag and a list of commute modes, each an id and a display name as
 * strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Modes of commute a trip can be recorded with.
 */
public class TripModeOfCommuteTypes {

    private boolean status;
    private List<TripTypesBean> trip_types;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself; null when none was set.
     */
    public List<TripTypesBean> getTrip_types() {
        return trip_types;
    }

    /**
     * One mode of commute.
     */
    public static class TripTypesBean {

        private String trip_type_id;
        private String trip_type_name;

        public String getTrip_type_id() {
            return trip_type_id;
        }

        public String getTrip_type_name() {
            return trip_type_name;
        }
    }
}
