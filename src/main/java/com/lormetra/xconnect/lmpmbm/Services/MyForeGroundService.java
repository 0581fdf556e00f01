/*
 * On each start it creates the notification channel where one is needed, moves to the foreground
 * with a tracking notification and registers for GPS updates every 30 seconds. Each fix first
 * checks the shared status. It then appends to the three lists and raises storedLatLongCount, so
 * entry n of every list describes the same fix.
 */
package com.lormetra.xconnect.lmpmbm.Services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lormetra.xconnect.lmpmbm.BroadCast.GPSTrackingRestartReceiver;
import com.lormetra.xconnect.lmpmbm.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the GPS trail of the working day. While the "Trip Details" status is ACTIVE (from check-in
 * to check-out) each GPS fix is added to storedLatitude, storedLongitude and time, comma-separated,
 * which the check-out sends to the server; the first fix after the status turns INACTIVE stops the
 * service. Started at check-in; it asks GPSTrackingRestartReceiver to start it again when it is
 * destroyed while still ACTIVE.
 */
public class MyForeGroundService extends Service implements LocationListener {

    private static final String CHANNEL_ID = "trip_tracking";
    private static final int NOTIFICATION_ID = 1;
    /**
     * 30,000 ms; the minimum distance passed with it is 0, so time alone paces the updates.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 30;

    private SharedPreferences tripSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        tripSharedPreferences = getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from Android 8.0 (API 26); on older versions
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.trip_tracking_title), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Running in the foreground with a visible notification keeps the system from treating the
        // service as ordinary background work.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.trip_tracking_title))
                .build());
        try {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, 0, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again and registers for updates again.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A missing status reads as empty and counts as not ACTIVE, so the service stops on its
        // first fix.
        if (!tripSharedPreferences.getString("status", "").equals("ACTIVE")) {
            stopSelf();
            return;
        }
        // 12-hour clock with an AM/PM marker and no date, in the default locale; a fix at 14:05:09
        // is stored as 02:05:09 PM.
        String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());
        // One apply writes all four values together, which keeps the lists the same length; after
        // fixes at latitudes 12.9 and 13.1, storedLatitude holds "12.9,13.1" and the count is 2.
        tripSharedPreferences.edit()
                .putString("storedLatitude", append(tripSharedPreferences.getString("storedLatitude", ""), String.valueOf(location.getLatitude())))
                .putString("storedLongitude", append(tripSharedPreferences.getString("storedLongitude", ""), String.valueOf(location.getLongitude())))
                .putString("time", append(tripSharedPreferences.getString("time", ""), currentTime))
                .putInt("storedLatLongCount", tripSharedPreferences.getInt("storedLatLongCount", 0) + 1)
                .apply();
    }

    private static String append(String list, String value) {
        return list.isEmpty() ? value : list + "," + value;
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        // Updates are removed first so this instance receives no more fixes; the restart request
        // is sent only while the status is still ACTIVE.
        if (tripSharedPreferences.getString("status", "").equals("ACTIVE")) {
            sendBroadcast(new Intent(this, GPSTrackingRestartReceiver.class).setAction("restartservice"));
        }
        super.onDestroy();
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
