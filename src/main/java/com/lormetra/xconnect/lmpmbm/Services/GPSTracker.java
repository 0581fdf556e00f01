/*
 * Inside the constructor it looks up the location service, registers itself for GPS updates (and
 * network updates when GPS has no last fix) and takes the last known fix, so a fresh read needs a
 * new tracker. Updates that arrive later through onLocationChanged overwrite the same latitude and
 * longitude that the getters return. canGetLocation only reports that a provider was enabled; when
 * it is false, showSettingsAlert lets the user open the location settings.
 */
package com.lormetra.xconnect.lmpmbm.Services;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

/**
 * Reads the device position from the LocationManager: the last fix of the GPS provider, or of the
 * network provider when GPS has none. The position is read once, when the tracker is made.
 */
public class GPSTracker extends Service implements LocationListener {

    /**
     * Set when the user is sent to the location settings, so the home screen restarts on return.
     */
    public static boolean isFromSetting = false;

    /**
     * 60,000 ms: at most one update per minute from each registered provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * In metres; smaller moves produce no update.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off, nothing is registered and latitude and longitude keep their
        // default of 0.0.
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        // Set before any fix is found, so a true value can still come with 0.0 coordinates when
        // neither provider has a last known location.
        canGetLocation = true;
        try {
            Location location = null;
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network provider is asked only when GPS gave no last fix; with GPS on and a fix
            // found, only GPS is registered.
            if (location == null && isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Reached when location permission is not granted; the constructor still returns, with
            // canGetLocation already true and the coordinates possibly 0.0.
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Asks the user to turn location on; Settings opens the location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Static, so the flag outlives this tracker and is seen by every class that reads
                // it.
                isFromSetting = true;
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes from both registered providers land here in arrival order, so the latest from
        // either one wins.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
