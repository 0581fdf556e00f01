package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Distance and travel time of the user's day, as display strings.
 */
public class TripDistanceTimeModule {

    private boolean status;
    /**
     * Both values are display text with no unit stated. Parse them before comparing.
     */
    private String trip_distance;
    private String trip_hours;

    public boolean isStatus() {
        return status;
    }

    public String getTrip_distance() {
        return trip_distance;
    }

    public String getTrip_hours() {
        return trip_hours;
    }
}
