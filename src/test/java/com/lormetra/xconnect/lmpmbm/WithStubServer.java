package com.lormetra.xconnect.lmpmbm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.Services.GPSTracker;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in server on a free loopback port, which the app's
 * ServiceGenerator is pointed at.
 */
public abstract class WithStubServer {

    protected StubServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and getPort reports the one chosen.
        server = StubServer.start(0);
        store = server.getStore();
        // This is a static field, so it must be set before any screen builds its calls.
        ServiceGenerator.API_BASE_URL = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        // the app keeps its progress dialog and the settings flag in static fields, which outlive the test's screens
        CommonUtils.dismissProgressDialog();
        GPSTracker.isFromSetting = false;
        server.stop();
    }

    /** Writes the login preferences of a stored user, as the login screen does. */
    protected void loggedInAs(String userId) {
        Store.User user = store.userById(userId);
        // Written with commit so the values are stored before the screen under test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Log In Details", Context.MODE_PRIVATE).edit()
                .putString("isLoggedIn", "yes")
                .putString("user_id", user.user_id)
                .putString("org_id", store.org.org_id)
                .putString("role_id", user.role_id)
                .putString("user_name", user.user_name)
                .putString("user_img", user.user_img)
                .putString("utype_name", user.utype_name)
                .putString("user_doj", user.user_doj)
                .commit();
    }

    /** Runs the main looper until the condition holds: server replies arrive there. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 10 seconds, idling the looper every 10 ms so replies from the server thread
        // can be delivered.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks again after the loop, so a condition met on the last pass still passes and a
        // timeout fails with this message.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Lets the server's replies to calls already made arrive. */
    protected static void settle() throws InterruptedException {
        // About 300 ms of idling, for calls whose effect has no single condition to wait on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The fragment the host shows. */
    protected static Fragment shown(CallActivity host) {
        // Idling first runs pending fragment transactions, so the fragment just committed is the
        // one found.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }

    /** Picks the host's options-menu item of that title and returns the screen it opens. */
    protected static Fragment openFromMenu(CallActivity host, String title) throws InterruptedException {
        // The test menu is filled by the host's own onCreateOptionsMenu. If no title matches,
        // nothing is selected and the current fragment is returned.
        Menu menu = new RoboMenu(host);
        host.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                host.onOptionsItemSelected(menu.getItem(i));
            }
        }
        settle();
        return shown(host);
    }
}
