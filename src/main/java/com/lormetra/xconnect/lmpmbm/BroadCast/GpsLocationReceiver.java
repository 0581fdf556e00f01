/*
 * Opens GPSEnableAlertActivity on every broadcast received, whatever its action or extras.
 */
package com.lormetra.xconnect.lmpmbm.BroadCast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormetra.xconnect.lmpmbm.views.GPSEnableAlertActivity;

public class GpsLocationReceiver extends BroadcastReceiver {
    Context context;

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent) {
        Intent intent1 = new Intent(context.getApplicationContext(),GPSEnableAlertActivity.class);
        // A receiver's context is not an activity, so the new-task flag is needed to start an
        // activity from it.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
