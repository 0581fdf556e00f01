/*
 * Callback that delivers a latitude and longitude as doubles together with an address String.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface CurrentLatLongInterface {
    void latLongDetails(double lat, double lng, String address);
}
