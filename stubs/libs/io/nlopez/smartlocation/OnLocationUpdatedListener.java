// Stand-in for the SmartLocation library (io.nlopez.smartlocation); holds only the members this app calls.
package io.nlopez.smartlocation;

import android.location.Location;

/**
 * Receives each fix that SmartLocation hands on.
 */
public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
