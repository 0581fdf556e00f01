// Stand-in for the SmartLocation library (io.nlopez.smartlocation); holds only the members this app calls.
package io.nlopez.smartlocation.location.providers;

/**
 * Named by the app only as a field type; nothing in the app builds or calls it.
 */
public class LocationGooglePlayServicesProvider {
}
