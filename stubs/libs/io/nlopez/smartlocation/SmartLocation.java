// Stand-in for the SmartLocation library (io.nlopez.smartlocation); holds only the members this app calls.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entry point of SmartLocation.with(context).location().start(listener) and .stop(), backed by
 * Android's LocationManager.
 */
public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    /**
     * Starts location updates for one listener, and stops those of a context.
     */
    public static class LocationControl {

        /**
         * The LocationManager listeners made for each app listener, one per provider (LocationManager
         * keeps one request per listener). Starting again with the same app listener hands the same
         * ones over, which replaces the earlier requests instead of adding more.
         */
        private static final Map<OnLocationUpdatedListener, Map<String, LocationListener>> LISTENERS = new HashMap<>();

        /** The context each app listener was started with. */
        private static final Map<OnLocationUpdatedListener, Context> CONTEXTS = new HashMap<>();

        private final Context context;

        LocationControl(Context context) {
            this.context = context;
        }

        /**
         * Posts the newest last known fix of the enabled providers, if there is one, to the main
         * thread at once, then passes on every fix those providers report, on the main thread.
         */
        public void start(final OnLocationUpdatedListener listener) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager.getProviders(true);

            Location lastKnown = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
            }
            if (lastKnown != null) {
                final Location fix = lastKnown;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationUpdated(fix);
                    }
                });
            }

            Map<String, LocationListener> byProvider = LISTENERS.get(listener);
            if (byProvider == null) {
                byProvider = new HashMap<>();
                LISTENERS.put(listener, byProvider);
            }
            CONTEXTS.put(listener, context);
            for (String provider : providers) {
                // The passive provider only repeats the other providers' fixes.
                if (provider.equals(LocationManager.PASSIVE_PROVIDER)) {
                    continue;
                }
                LocationListener updates = byProvider.get(provider);
                if (updates == null) {
                    updates = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            listener.onLocationUpdated(location);
                        }
                    };
                    byProvider.put(provider, updates);
                }
                // A zero interval and distance hand on every fix, whereas SmartLocation's default
                // parameters set a minimum interval and distance.
                manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
            }
        }

        /**
         * Stops the updates of every listener started with this context.
         */
        public void stop() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Iterator<Map.Entry<OnLocationUpdatedListener, Context>> started = CONTEXTS.entrySet().iterator();
            while (started.hasNext()) {
                Map.Entry<OnLocationUpdatedListener, Context> entry = started.next();
                if (entry.getValue() == context) {
                    for (LocationListener updates : LISTENERS.remove(entry.getKey()).values()) {
                        manager.removeUpdates(updates);
                    }
                    started.remove();
                }
            }
        }
    }
}
