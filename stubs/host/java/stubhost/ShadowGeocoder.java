/*
 * Stand-in for the device's address lookup (android.location.Geocoder), which answers nothing on
 * this host. Registered for every run in src/test/resources/robolectric.properties.
 */
package stubhost;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers getFromLocation with the addresses of the places of its own table nearest to the
 * coordinates asked, nearest first. The app reads the first address line and the premises.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {

    /** Latitude, longitude, premises and address line of each place; the first is the seed office. */
    private static final Object[][] PLACES = {
            {12.9716, 77.5946, "Harbourline House", "Kasturba Road, Sampangi Rama Nagar, Bengaluru, Karnataka 560001, India"},
            {12.9822, 77.6083, "Commercial Street", "Commercial Street, Shivajinagar, Bengaluru, Karnataka 560001, India"},
            {12.9968, 77.6134, "Frazer Town", "Mosque Road, Frazer Town, Bengaluru, Karnataka 560005, India"},
            {13.0358, 77.5970, "Hebbal", "Bellary Road, Hebbal, Bengaluru, Karnataka 560024, India"},
            {18.9398, 72.8355, "Ballard Estate", "Shoorji Vallabhdas Marg, Ballard Estate, Fort, Mumbai, Maharashtra 400001, India"},
    };

    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
        final double scale = Math.cos(Math.toRadians(latitude));
        List<Object[]> nearest = new ArrayList<>(Arrays.asList(PLACES));
        nearest.sort(Comparator.comparingDouble(
                place -> Math.hypot((double) place[0] - latitude, ((double) place[1] - longitude) * scale)));
        List<Address> addresses = new ArrayList<>();
        for (Object[] place : nearest.subList(0, Math.min(maxResults, nearest.size()))) {
            Address address = new Address(Locale.getDefault());
            address.setPremises((String) place[2]);
            address.setAddressLine(0, (String) place[3]);
            addresses.add(address);
        }
        return addresses;
    }
}
