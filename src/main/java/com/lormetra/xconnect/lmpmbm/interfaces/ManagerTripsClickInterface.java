/*
 * Click callback that passes only a trip id.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface ManagerTripsClickInterface {
    void onClick(String tripId);
}
