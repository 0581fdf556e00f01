/*
 * Callback with the same latLongDetails signature as CurrentLatLongInterface: latitude, longitude
 * and an address.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface LocationAddress {
    void latLongDetails(double lat, double lng, String address);
}
