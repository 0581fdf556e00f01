package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens screens as a user does: home, then a tile, then the screen CallActivity shows; closes
 * them after each test, which also ends the attendance screen's polling.
 */
public abstract class FromHomeTile extends WithStubServer {

    /**
     * Every controller opened in a test, so closeScreens can close them all afterwards.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected ActivityController<MainActivity> homeScreen;
    protected CallActivity host;

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Closes in lifecycle order: pause, then stop, then destroy.
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    protected MainActivity home(String userId) {
        loggedInAs(userId);
        // setup runs create, start and resume, so the home screen starts its calls.
        homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(homeScreen);
        return homeScreen.get();
    }

    /** Taps the tile of the home screen last opened, and opens the screen it starts. */
    protected Fragment tap(int tile) {
        homeScreen.get().findViewById(tile).performClick();
        // The tap only queues the intent for CallActivity. getNextStartedActivity takes that
        // intent off the queue, and a new CallActivity is built from it.
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                shadowOf(homeScreen.get()).getNextStartedActivity()).setup();
        screens.add(controller);
        // host always points at the last CallActivity opened, and top() reads from it.
        host = controller.get();
        return top();
    }

    protected Fragment top() {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }
}
