/*
 * Restarts the foreground service when a broadcast with the action "restartservice" arrives,
 * logging and showing a short toast first for every broadcast it receives. The start path depends
 * on the platform level, but both paths send the same action string to MyForeGroundService.
 */
package com.lormetra.xconnect.lmpmbm.BroadCast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Services.MyForeGroundService;

public class GPSTrackingRestartReceiver extends BroadcastReceiver {
    Context context;

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent) {

        Log.i("Broadcast Listened", "Service tried to stop");
        Toast.makeText(context, "Service restarted", Toast.LENGTH_SHORT).show();
        this.context = context;


        // Only "restartservice" is handled; any other action falls through the switch and nothing
        // is started, though the log line and toast above have already run.
        switch (intent.getAction()) {
            case "restartservice":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26+: the service has to be started in the foreground
                    Intent serviceIntent = new Intent(context.getApplicationContext(), MyForeGroundService.class);
                    serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
                    context.startForegroundService(serviceIntent);

                } else {
                    // Below API 26: a plain service start is used
                    Intent serviceIntent = new Intent(context.getApplicationContext(), MyForeGroundService.class);
                    serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
                    context.startService(serviceIntent);
                }

                break;
        }
    }
}
