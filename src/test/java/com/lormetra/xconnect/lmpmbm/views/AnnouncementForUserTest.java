/*
 * Checks the announcements screen opened from the home screen's announcement tile, and the unread
 * badge on that tile, against data served through the stub server base class. openFromTile clicks
 * the tile, takes the intent that click recorded, builds the announcement activity from it and
 * waits until its list adapter is set, because the list fills asynchronously. The badge test
 * drives the home activity through full pause-to-resume cycles so that it recounts unread
 * announcements after the list has been viewed and again after a newer announcement is added to
 * the store.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementForUserTest extends WithStubServer {

    /**
     * Returns only once the list has an adapter; callers read counts and rows straight away and
     * would hit a null adapter if the load were still in flight.
     */
    private AnnouncementForUser openFromTile(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.announcementLl).performClick();
        // Robolectric records the activity the click asks for instead of launching it, so the
        // screen is built from that captured intent and gets whatever extras the tile passed.
        AnnouncementForUser screen = Robolectric.buildActivity(AnnouncementForUser.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen.announcementList.getAdapter() != null);
        return screen;
    }

    @Test
    public void listsTheAnnouncementsNewestFirstWithTheirDates() throws InterruptedException {
        loggedInAs("12");
        AnnouncementForUser screen = openFromTile(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(screen.getString(R.string.announcementsTxt), screen.getTitle().toString());
        assertEquals(2, screen.announcementList.getAdapter().getCount());
        // Position 0 must hold the newer of the two stored announcements, which pins the
        // newest-first order; a null convertView makes the adapter inflate a fresh row.
        View first = screen.announcementList.getAdapter().getView(0, null, screen.announcementList);
        // text1 and text2 are the two lines of the row, message above date.
        assertEquals("Submit this month's travel claims by the 25th.", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("2024-03-11", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void badgeCountsOnlyAnnouncementsNewerThanTheLastReading() throws InterruptedException {
        loggedInAs("12");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TextView badge = home.findViewById(R.id.announcement);
        // At first one announcement is newer than the last reading, so the badge shows 1.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        // Opening the list is the step expected to record a new last reading; the returned screen
        // itself is not needed.
        openFromTile(home);
        // The full cycle makes the home activity run its restart and resume callbacks, where the
        // badge is expected to be recomputed; without it the badge keeps its old value.
        controller.pause().stop().restart().start().resume();
        // Once everything is read the badge is hidden rather than showing 0.
        waitUntil(() -> badge.getVisibility() == View.GONE);

        // A third announcement, added straight to the store so the next fetch returns it.
        JsonObject announcement = new JsonObject();
        announcement.addProperty("id", "3");
        announcement.addProperty("andata", "New canteen timings from Monday.");
        announcement.addProperty("andate", "2024-04-01");
        store.announcements.add(announcement);
        controller.pause().stop().restart().start().resume();
        // Only the new row is newer than the last reading, so the badge reads 1, not 3.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }
}
