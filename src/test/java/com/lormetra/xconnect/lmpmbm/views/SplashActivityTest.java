/*
 * Checks the splash screen's routing: after its delay it finishes and starts the home activity
 * when the "Log In Details" preferences hold isLoggedIn "yes", and the login activity otherwise.
 * routeAfterSplash builds the splash, advances the main looper by 3000 ms so its delayed step
 * runs, and returns the class name of the activity it started.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lormetra.xconnect.lmpmbm.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String routeAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3000 ms of simulated time must cover the splash delay, or the finishing assertion fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesToHomeWhenLoggedIn() {
        // commit writes synchronously, so the value is in place before the splash reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Log In Details", Context.MODE_PRIVATE)
                .edit().putString("isLoggedIn", "yes").commit();
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void routesToLoginOtherwise() {
        // Any value other than "yes", here "no", routes to login.
        RuntimeEnvironment.getApplication().getSharedPreferences("Log In Details", Context.MODE_PRIVATE)
                .edit().putString("isLoggedIn", "no").commit();
        assertEquals(LogInActivity.class.getName(), routeAfterSplash());
    }
}
