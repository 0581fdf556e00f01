/*
 * Checks the home screen for a manager and for a team member. It covers the pending-request
 * badges, which count reportees' pending leave requests and claims from the server and hide at
 * zero. It also checks that location updates are released while the screen is stopped, and that
 * the logout item is blocked while the check-in flag is set.
 */
package com.lormetra.xconnect.lmpmbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithStubServer {

    /**
     * A minimal leave or claim row; only the owner and the status matter to the badge counts.
     */
    private static JsonObject request(String userId, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("status", status);
        return row;
    }

    @Test
    public void badgesCountTheReporteesPendingRequestsAndHideAtZeroAndLocationStopsWhileHidden() throws InterruptedException {
        loggedInAs("11");
        // Reportees 12 and 13 have two pending leave requests between them, and the approved one
        // is not counted. One pending claim makes the other badge 1.
        store.leaveRequests.add(request("12", "Pending"));
        store.leaveRequests.add(request("13", "Pending"));
        store.leaveRequests.add(request("13", "Approved"));
        store.claims.add(request("12", "Pending"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        waitUntil(() -> "2".equals(home.badgeLeave.getText().toString()) && "1".equals(home.badge.getText().toString()));
        assertEquals(View.VISIBLE, home.badgeLeave.getVisibility());
        assertEquals(View.VISIBLE, home.badge.getVisibility());

        store.leaveRequests.clear();
        // Once stopped, no listener from the io.nlopez package may remain registered with the
        // location manager.
        controller.pause().stop();
        assertEquals(0, shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().stream().filter(listener -> listener.getClass().getName().startsWith("io.nlopez")).count());
        // Resuming fetches the counts again. With no leave requests left the leave badge hides,
        // while the claim badge keeps its count.
        controller.restart().start().resume();
        waitUntil(() -> home.badgeLeave.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.badge.getVisibility());
    }

    @Test
    public void logoutIsRefusedWhileCheckedIn() throws InterruptedException {
        loggedInAs("12");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);

        // The check-in flag is written to the app's preferences right before each logout attempt,
        // so each attempt sees the value set just above it.
        home.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("checkin", true).commit();
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals("Please Checkout first before logout from the app", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("checkin", false).commit();
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        assertTrue(home.isFinishing());
        // Logging out marks the login preferences as logged out and finishes the home screen.
        assertEquals("no", home.getSharedPreferences("Log In Details", Context.MODE_PRIVATE).getString("isLoggedIn", ""));
    }
}
