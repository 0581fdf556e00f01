/*
 * Drives the trips screens end to end under Robolectric. Each test seeds the server's store with
 * trail points and trips, logs in through the shared preferences and opens the trips screen from
 * the home tile. It then works the views and checks what is shown or what the server stored.
 * Replies arrive asynchronously, so every check that depends on one first runs the main looper
 * through waitUntil or settle. openTrips sets the host field that the later helpers read, so it
 * runs first in each test. User 12 owns the trail, and user 11 gets the manager screen.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TripsTest extends WithStubServer {

    /**
     * Fixed once per class load, so every seeded date and every expected date in one run agree.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Activity that hosts the trips fragments; set by openTrips and then read by shown,
     * openFromMenu and the back-stack pop.
     */
    private CallActivity host;

    /** A trail point as check-in, pitstop and check-out store them; 0.1° of latitude is 11.12 km. */
    private void trailPoint(String id, String userId, LocalDate date, String time, double lat, String place, String flag) {
        JsonObject row = new JsonObject();
        row.addProperty("emp_trl_id", id);
        row.addProperty("user_id", userId);
        row.addProperty("emp_trl_date", date.toString());
        row.addProperty("emp_trl_time", time);
        row.addProperty("lat", lat);
        // Longitude is held constant, so the distance between two points depends only on latitude:
        // 12.9716 to 13.1716 is two 0.1° steps, 22.24 km.
        row.addProperty("lng", 77.5946);
        row.addProperty("emp_trl_location", place);
        row.addProperty("emp_trl_flg", flag);
        row.addProperty("emp_app_sts", "ACTIVE");
        store.trailPoints.add(row);
    }

    /** Today's trail of user 12, stored out of time order. */
    private void todaysTrail() {
        // Ids follow time order, not storage order, and the expected rows are 09:00, 10:15, 11:30,
        // so the screen must sort the trail. Row 4 belongs to user 13 and must not appear in user
        // 12's trail.
        trailPoint("2", "12", TODAY, "10:15:00", 13.0716, "Depot", "PITSTOP");
        trailPoint("1", "12", TODAY, "09:00:00", 12.9716, "Office", "CHK-IN");
        trailPoint("3", "12", TODAY, "11:30:00", 13.1716, "Port", "CHK-OUT");
        trailPoint("4", "13", TODAY, "09:05:00", 12.9716, "Elsewhere", "CHK-IN");
    }

    private void trip(String id, String userId, LocalDate date, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("trip_id", id);
        row.addProperty("user_id", userId);
        row.addProperty("date", date.toString());
        row.addProperty("trip_title", title);
        // Every seeded trip runs from point 1 (Office) to point 3 (Port), which the log screen
        // turns into its places text.
        row.addProperty("start_trl_pits_id", "1");
        row.addProperty("end_trl_pits_id", "3");
        row.addProperty("trip_type", "Car");
        row.addProperty("distance_km", "22.24");
        row.addProperty("amount", "");
        store.trips.add(row);
    }

    /** Logs in, taps the home screen's trips tile and opens the screen it starts. */
    private Fragment openTrips(String userId) {
        loggedInAs(userId);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tripsLl).performClick();
        // The tile click only records the started intent; building a CallActivity from that intent
        // brings up the screen, and which fragment it shows depends on the logged-in user.
        host = Robolectric.buildActivity(CallActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        return shown(host);
    }


    private static void pickDay(CalendarView calendarView, LocalDate day) {
        // The listener is read out of the view's internal delegate fields and called directly, as
        // a user's tap on a day would.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendarView, "mDelegate"), "mOnDateChangeListener");
        // CalendarView months are zero-based, so month 3 is passed as 2.
        listener.onSelectedDayChange(calendarView, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    private static View row(RecyclerView list, int position, int id) {
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; the 1000 by 2000 frame must be tall
        // enough for every position the tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private TripsAddFragment openAddTrip(TripsFragment trips) throws InterruptedException {
        trips.addNewTripBtn.performClick();
        TripsAddFragment add = (TripsAddFragment) shown(host);
        // The mode list and the start points come from the server; settle then lets replies
        // triggered by the initial selections arrive.
        waitUntil(() -> add.spinnerType.getCount() > 0 && add.spinnerStartPoint.getAdapter() != null);
        settle();
        return add;
    }

    /** Picks the start (which reloads the end points), the end and the mode, and titles the trip. */
    private static void fillTrip(TripsAddFragment add, int start, int end) throws InterruptedException {
        add.spinnerStartPoint.setSelection(start);
        // Choosing a start point fetches the end points after it, so the end spinner must settle
        // before a position is picked in it.
        settle();
        add.spinnerEndPoint.setSelection(end);
        // Position 0 of the mode spinner is its prompt, so position 1 is the first real mode,
        // which the add test expects stored as Bike.
        add.spinnerType.setSelection(1);
        add.tripTitleEt.setText("Depot run");
    }

    private void submit(TripsAddFragment add) throws InterruptedException {
        // Clearing earlier toasts lets the wait below detect the one this submit produces, even if
        // its text repeats the previous one.
        ShadowToast.reset();
        add.addTripBtn.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void showsTheDaysTrailWithItsDistanceAndTime() throws InterruptedException {
        todaysTrail();
        TripsFragment trips = (TripsFragment) openTrips("12");
        waitUntil(() -> trips.recyclerView.getAdapter() != null && trips.distanceDetailsLl.getVisibility() == View.VISIBLE);

        // Three rows, because user 13's check-in is left out. Distance is two 0.1° steps, 11.12 +
        // 11.12 = 22.24 km; time runs from the 09:00:00 check-in to the 11:30:00 check-out, 2 h 30
        // min.
        assertEquals(3, trips.recyclerView.getAdapter().getItemCount());
        assertEquals("Office", rowText(trips.recyclerView, 0, R.id.location));
        assertEquals("PITSTOP", rowText(trips.recyclerView, 1, R.id.flag));
        assertEquals("11:30:00", rowText(trips.recyclerView, 2, R.id.time));
        assertEquals("22.24 km", trips.distanceTxt.getText().toString());
        assertEquals("2 h 30 min", trips.timeTxt.getText().toString());

        // Yesterday has no trail, so the list and the totals hide and the empty title shows.
        pickDay(trips.calendarView, TODAY.minusDays(1));
        waitUntil(() -> trips.noDetailsTitle.getVisibility() == View.VISIBLE && trips.distanceDetailsLl.getVisibility() == View.GONE);
        assertEquals(View.GONE, trips.recyclerView.getVisibility());
    }

    @Test
    public void addsATripBetweenTwoPointsOfTheTrail() throws InterruptedException {
        todaysTrail();
        TripsFragment trips = (TripsFragment) openTrips("12");
        TripsAddFragment add = openAddTrip(trips);
        // The start choices are the three trail points, and the mode list opens with its prompt
        // string.
        assertEquals(3, add.spinnerStartPoint.getCount());
        assertEquals(add.getString(R.string.mode_of_commute_txt), add.spinnerType.getItemAtPosition(0));

        fillTrip(add, 0, 1);
        // With Office at position 0 as start, only Depot and Port can end the trip, so end
        // position 1 is Port, stored as point id 3.
        assertEquals(2, add.spinnerEndPoint.getCount());
        submit(add);

        assertEquals("Trip added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.trips.size());
        JsonObject stored = store.trips.get(0);
        assertEquals("12", stored.get("user_id").getAsString());
        assertEquals(TODAY.toString(), stored.get("date").getAsString());
        assertEquals("Depot run", stored.get("trip_title").getAsString());
        assertEquals("1", stored.get("start_trl_pits_id").getAsString());
        assertEquals("3", stored.get("end_trl_pits_id").getAsString());
        assertEquals("Bike", stored.get("trip_type").getAsString());
        // 22.24 is the Office-to-Port distance; with the claim box left unticked, add_to_claim is
        // 0 and no claim item is staged.
        assertEquals("22.24", stored.get("distance_km").getAsString());
        assertEquals("0", stored.get("add_to_claim").getAsString());
        assertTrue(store.claimItems.isEmpty());
        assertTrue(shown(host) instanceof TripsFragment);
    }

    @Test
    public void aTripTheServerNeverGotIsReportedAndTheFormStays() throws InterruptedException {
        todaysTrail();
        TripsAddFragment add = openAddTrip((TripsFragment) openTrips("12"));
        fillTrip(add, 0, 1);
        // With the server stopped the request fails; submit still returns once an error toast
        // appears, and the form must stay open with nothing stored.
        server.stop();
        submit(add);
        assertTrue(shown(host) instanceof TripsAddFragment);
        assertTrue(store.trips.isEmpty());
    }

    @Test
    public void refusesATripWithoutTitleStartEndOrMode() throws InterruptedException {
        todaysTrail();
        TripsFragment trips = (TripsFragment) openTrips("12");
        TripsAddFragment add = openAddTrip(trips);

        // The checks run title first, then end point, then mode; each following step fills one
        // field and expects the next error.
        submit(add);
        assertEquals(add.getString(R.string.trip_title_empty_error), ShadowToast.getTextOfLatestToast());

        // the check-out is the last point, so nothing can end after it
        add.tripTitleEt.setText("Depot run");
        add.spinnerStartPoint.setSelection(2);
        settle();
        assertEquals(0, add.spinnerEndPoint.getCount());
        submit(add);
        assertEquals(add.getString(R.string.trip_ending_point_empty), ShadowToast.getTextOfLatestToast());

        // Depot leaves only Port after it, and the mode spinner still sits on its prompt at
        // position 0, so the mode error comes next.
        add.spinnerStartPoint.setSelection(1);
        settle();
        assertEquals(1, add.spinnerEndPoint.getCount());
        submit(add);
        assertEquals(add.getString(R.string.mode_of_commute_empty), ShadowToast.getTextOfLatestToast());

        // a day without a trail has no start point
        store.trailPoints.clear();
        // Popping back to the list and reopening the form reloads the start points from the now
        // empty trail.
        host.getSupportFragmentManager().popBackStack();
        add = openAddTrip((TripsFragment) shown(host));
        add.tripTitleEt.setText("Depot run");
        submit(add);
        assertEquals(add.getString(R.string.trip_starting_point_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(store.trips.isEmpty());
    }

    @Test
    public void aClaimedTripStagesAClaimItemWithItsBills() throws Exception {
        todaysTrail();
        TripsFragment trips = (TripsFragment) openTrips("12");
        TripsAddFragment add = openAddTrip(trips);
        // Start position 1 is Depot, and the only end after it is Port, one 0.1° step, so this
        // trip is stored at 11.12 km.
        fillTrip(add, 1, 0);
        add.chkWindows.performClick();
        assertEquals(View.VISIBLE, add.claimadd.getVisibility());
        add.amount.setText("250");
        add.cityNameAT.setText("Mangaluru");

        // Two bills of different pixel sizes, each picked through a GET_CONTENT request whose
        // result is fed back as a PNG file written to the cache.
        for (int size : new int[] {40, 60}) {
            add.attachmentsLl.performClick();
            Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            File bill = new File(host.getCacheDir(), "bill" + size + ".png");
            try (FileOutputStream out = new FileOutputStream(bill)) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bill)));
        }
        // Removing row 0 should leave the 60-pixel bill, whose image id the claim item must carry.
        String kept = add.dataList.get(1).imageId;
        View cancel = row(add.recyclerView, 0, R.id.cancel);
        // The second click lands on the same, already removed row and must not delete the
        // remaining bill.
        cancel.performClick();
        cancel.performClick();
        assertEquals(1, add.dataList.size());
        submit(add);

        assertEquals(1, store.claimItems.size());
        JsonObject item = store.claimItems.get(0);
        // The item carries no claim id yet, only the id of the trip just stored.
        assertEquals("", item.get("emp_clm_id").getAsString());
        assertEquals(store.trips.get(0).get("trip_id").getAsString(), item.get("trip_id").getAsString());
        assertEquals("12", item.get("user_id").getAsString());
        assertEquals("250", item.get("reimb_item_amt").getAsString());
        assertEquals("Mangaluru", item.get("rem_city_name").getAsString());
        assertEquals(kept, item.get("attachment").getAsString());
        assertEquals("11.12", store.trips.get(0).get("distance_km").getAsString());
    }

    @Test
    public void showsTheTripLogOfAChosenDay() throws InterruptedException {
        todaysTrail();
        // Only trip 1 is both user 12's and today's; trip 2 is another user's and trip 3 is dated
        // yesterday.
        trip("1", "12", TODAY, "Depot run");
        trip("2", "13", TODAY, "Someone else's");
        trip("3", "12", TODAY.minusDays(1), "Yesterday's");
        openTrips("12");
        // The log is reached from the host's options menu, not from the trips screen itself.
        TripsLogFragment log = (TripsLogFragment) openFromMenu(host, "Trips Log");
        assertEquals(host.getString(R.string.trips_log_title), host.getTitle().toString());
        waitUntil(() -> log.recyclerView.getAdapter() != null);

        assertEquals(1, log.recyclerView.getAdapter().getItemCount());
        assertEquals("Depot run", rowText(log.recyclerView, 0, R.id.tripTitle));
        // The places line is built from the trip's start and end point ids, 1 and 3, looked up in
        // the trail as Office and Port.
        assertEquals(TODAY + ": Office to Port", rowText(log.recyclerView, 0, R.id.tripPlaces));
        assertEquals("22.24 km", rowText(log.recyclerView, 0, R.id.tripDistance));

        // Two days ago has no trips at all, so the empty title shows.
        pickDay(log.calendarView, TODAY.minusDays(2));
        waitUntil(() -> log.noDetailsTitle.getVisibility() == View.VISIBLE);
    }

    @Test
    public void managerListsOnlyReporteesWithTripsInTheMonth() throws InterruptedException {
        // Users 12 and 13 report to 11, and user 14 does not, so user 14's trip never lists. In
        // the current month only user 12 has a trip.
        trip("1", "12", TODAY, "Depot run");
        trip("2", "13", TODAY.minusYears(1), "Last year's");
        trip("3", "14", TODAY, "Not a reportee");
        ManagerTripsFragment team = (ManagerTripsFragment) openTrips("11");
        waitUntil(() -> team.recyclerView.getAdapter() != null);

        assertEquals(1, team.recyclerView.getAdapter().getItemCount());
        assertEquals("Arjun Desai", rowText(team.recyclerView, 0, R.id.userName));

        String lastYear = String.valueOf(TODAY.getYear() - 1);
        // Selects last year in the year spinner by matching its text; the list then shows user 13,
        // whose only trip is dated a year back.
        for (int i = 0; i < team.spinnerYear.getCount(); i++) {
            if (lastYear.equals(team.spinnerYear.getItemAtPosition(i))) {
                team.spinnerYear.setSelection(i);
            }
        }
        settle();
        assertEquals(lastYear, team.spinnerYear.getSelectedItem());
        assertEquals("Nisha Fernandes", rowText(team.recyclerView, 0, R.id.userName));
        // The search filters the shown list by name, so user 12's name matches none of last year's
        // rows.
        team.searchBar.setQuery("arjun", false);
        assertEquals(0, team.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void managerOpensAReporteesTripsOfTheMonth() throws InterruptedException {
        // User 12 has one trip this month and one a year earlier; the details screen lists only
        // this month's.
        todaysTrail();
        trip("1", "12", TODAY, "Depot run");
        trip("2", "12", TODAY.minusYears(1), "Last year's");
        ManagerTripsFragment team = (ManagerTripsFragment) openTrips("11");
        waitUntil(() -> team.recyclerView.getAdapter() != null);
        // Tapping the reportee's name opens the details screen in the same host.
        row(team.recyclerView, 0, R.id.userName).performClick();

        ManagerTripDetailsFragment details = (ManagerTripDetailsFragment) shown(host);
        waitUntil(() -> details.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.trips_details_txt), host.getTitle().toString());
        assertEquals("Arjun Desai", details.name.getText().toString());
        assertEquals(1, details.recyclerView.getAdapter().getItemCount());
        assertEquals("Depot run", rowText(details.recyclerView, 0, R.id.tripTitle));
    }
}
