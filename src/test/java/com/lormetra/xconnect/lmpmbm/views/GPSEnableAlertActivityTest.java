/*
 * Checks the prompt shown when GPS is off: a providers-changed broadcast with GPS disabled must
 * start the alert activity, whose settings button opens the system location settings and whose
 * close button dismisses it. The activity must also finish by itself whenever GPS is on at
 * creation or on resume. setGps flips the GPS provider on Robolectric's shadow location manager,
 * which is what the app's checks read.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GPSEnableAlertActivityTest {

    /**
     * The application context is used so the broadcast reaches app-level receivers and activities
     * they start are recorded on the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void setGps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void turningGpsOffPromptsAndOpensTheLocationSettings() {
        setGps(false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Idling the main looper delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the prompt from the application context, so the intent is recorded
        // on the application shadow rather than on any activity.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(GPSEnableAlertActivity.class.getName(), prompt.getComponent().getClassName());

        GPSEnableAlertActivity alert = Robolectric.buildActivity(GPSEnableAlertActivity.class, prompt).setup().get();
        alert.gpsSettingsBtn.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(alert).getNextStartedActivity().getAction());
        // Opening the settings also closes the prompt.
        assertTrue(alert.isFinishing());
    }

    @Test
    public void closesOnCloseOrWhenGpsIsOnOrComesBackOn() {
        setGps(false);
        GPSEnableAlertActivity alert = Robolectric.buildActivity(GPSEnableAlertActivity.class).setup().get();
        alert.gpsCloseBtn.performClick();
        assertTrue(alert.isFinishing());

        setGps(true);
        // With GPS already on, the prompt closes itself during setup.
        assertTrue(Robolectric.buildActivity(GPSEnableAlertActivity.class).setup().get().isFinishing());

        setGps(false);
        ActivityController<GPSEnableAlertActivity> open = Robolectric.buildActivity(GPSEnableAlertActivity.class).setup();
        // Pausing, enabling GPS and resuming makes onResume see GPS on, which must close the
        // prompt.
        open.pause();
        setGps(true);
        open.resume();
        assertTrue(open.get().isFinishing());
    }
}
