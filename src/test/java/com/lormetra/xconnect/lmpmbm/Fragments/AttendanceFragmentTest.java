/*
 * Drives the attendance screen under Robolectric against the stub server's store. The tests cover
 * checking in and out with the foreground GPS tracker, the geofence and late-arrival prompts,
 * labels and pitstops, the trips list, the GPS-off refresh prompt, the periodic status check,
 * holiday comp-off requests and the attendance log's colours. Each test starts from the setup,
 * which grants permissions, enables GPS and posts a fix, and most then open the screen from home's
 * tile through openAttendance. Device position comes only from moveTo, whose fixes share the
 * static fixTime counter. What the screen sent is read back by searching store.attendance and
 * store.trailPoints.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.Services.MyForeGroundService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceFragmentTest extends FromHomeTile {

    /**
     * Elapsed-realtime stamp of the latest simulated fix, in nanoseconds. It is static, so it
     * keeps growing across tests in the same JVM, and each new fix is later than every earlier
     * one.
     */
    private static long fixTime;

    @Before
    public void atTheOfficeOnTime() {
        // Grants fine location and external-storage writing up front, so no test meets a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // GPS is enabled as the normal state; only the refresh test switches it off to reach the
        // settings prompt.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The tests treat this position as inside the fence: check-ins from here are recorded as
        // "Within", while a fix at 13.05, 77.70 gives "Outside".
        moveTo(12.9716, 77.5946);
        // A tolerance of "23:59" keeps a check-in at any time of day from counting as late, so
        // late stays "0". The late-arrival test lowers it to "00:00".
        store.org.tolrence_checkin_time = "23:59";
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix a minute after the last one. */
    private static void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The compound assignment stores and returns the new value. The first fix of a run
        // therefore carries 60 s (60_000_000_000 ns), the next 120 s, and so on.
        location.setElapsedRealtimeNanos(fixTime += 60_000_000_000L);
        shadowOf(locationManager()).simulateLocation(location);
    }

    /** Opens attendance from home's tile as the user, and waits for the check-in state and its toggle. */
    private AttendanceFragment openAttendance(String userId) throws InterruptedException {
        home(userId);
        AttendanceFragment screen = (AttendanceFragment) tap(R.id.attendanceLl);
        // The wait is on mainLayout becoming visible; the switch layout is then asserted at once
        // rather than awaited.
        waitUntil(() -> screen.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.switchLayout.getVisibility());
        return screen;
    }

    private void checkIn(AttendanceFragment screen) throws InterruptedException {
        // Use this only where no prompt stands between the tap and the check-in. Outside the fence
        // or when late, the title changes only after the dialog is answered.
        screen.switchBtn.performClick();
        waitUntil(() -> "Checked-In".equals(screen.checkInTitle.getText().toString()));
    }

    private static void answer(int button) {
        // Clicks a view by id inside the newest dialog's custom layout, such as btn_ok, btn_cancel
        // or delayReasonSubmitBtn, rather than one of the standard dialog buttons.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
    }

    private JsonObject row(String userId) {
        // Returns the first row held for the user, or null when there is none. Several tests
        // assert null to show that a refused check-in sent nothing.
        for (JsonObject row : store.attendance) {
            if (StubServer.text(row, "user_id").equals(userId)) {
                return row;
            }
        }
        return null;
    }

    private int trailPoints(String flag) {
        int count = 0;
        for (JsonObject point : store.trailPoints) {
            // Counts points whose emp_trl_flg matches exactly, such as "CHK-IN", "CHK-OUT",
            // "TRAIL" or "PITSTOP".
            count += StubServer.text(point, "emp_trl_flg").equals(flag) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void checksInAndOutKeepingTheDaysGpsTrail() throws InterruptedException, IOException {
        AttendanceFragment screen = openAttendance("12");
        assertEquals("Checked-Out", screen.checkInTitle.getText().toString());
        // The date label must end with a space followed by the current year.
        assertTrue(screen.dateTxt.getText().toString().endsWith(" " + LocalDate.now().getYear()));

        SharedPreferences trip = screen.getContext().getSharedPreferences("Trip Details", 0);
        trip.edit().putString("time", "08:00:00 AM").apply(); // an earlier day's trail time the server never got
        // External storage is mounted, so the next assertion shows that the log folder stays off
        // it even when it is available. The log is written under the app's files directory
        // instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        checkIn(screen);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "LormetraLogsFolder").exists());
        assertTrue(new String(Files.readAllBytes(new File(screen.getContext().getFilesDir(),
                "LormetraLogsFolder/log/logcat.txt").toPath())).contains("Flag : CHK-IN"));
        JsonObject row = row("12");
        assertEquals("Within", StubServer.text(row, "fence"));
        assertEquals("0", StubServer.text(row, "approve_status"));
        assertEquals("0", StubServer.text(row, "late"));
        assertEquals(1, trailPoints("CHK-IN"));
        // The flag is read with default false, so true shows that check-in wrote it.
        assertTrue(screen.getContext().getSharedPreferences(MainActivity.MyPREFERENCES, 0).getBoolean("checkin", false));
        assertEquals("Checked-In successfully", ShadowToast.getTextOfLatestToast());
        // The stale trip time planted before check-in has been cleared by checking in.
        assertEquals("", trip.getString("time", ""));

        // Check-in starts MyForeGroundService. The test builds the service from that same intent
        // and delivers a start command (flags 0, start id 1), so it is running during the fixes
        // that follow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyForeGroundService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyForeGroundService> tracker = Robolectric.buildService(MyForeGroundService.class, started).create().startCommand(0, 1);
        moveTo(12.9800, 77.6000);
        settle();
        // A pitstop is taken between the two moves. The stored latitude afterwards comes from the
        // later fix: 12.9900 is kept as "12.99".
        screen.txttrip.performClick();
        moveTo(12.9900, 77.6100);
        settle();
        assertEquals("12.99", trip.getString("storedLatitude", ""));
        // This local copy of the stored fix time shadows the static counter. It is compared later
        // with what the server received.
        String fixTime = trip.getString("time", "");

        screen.switchBtn.performClick();
        // Checking out must send exactly one CHK-OUT point and one TRAIL point, the TRAIL point
        // carrying the stored fix, and then clear storedLatitude.
        waitUntil(() -> trailPoints("CHK-OUT") == 1 && trailPoints("TRAIL") == 1 && trip.getString("storedLatitude", "").isEmpty());
        JsonObject fix = store.trailPoints.stream().filter(point -> StubServer.text(point, "emp_trl_flg").equals("TRAIL")).findFirst().get();
        assertEquals("12.99", StubServer.text(fix, "lat"));
        // The server's emp_trl_time is in 24-hour form. Reformatted as "hh:mm:ss a", it must equal
        // the stored preference string; for example "14:05:09" becomes "02:05:09 PM".
        assertEquals(fixTime, LocalTime.parse(StubServer.text(fix, "emp_trl_time")).format(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH)));
        assertEquals("Checked-Out", screen.checkInTitle.getText().toString());
        assertTrue(ShadowToast.showedToast("Checked-Out successfully"));
        // The flag is read with default true, so only an explicit false ends the wait.
        waitUntil(() -> !screen.getContext().getSharedPreferences(MainActivity.MyPREFERENCES, 0).getBoolean("checkin", true));

        // A fix arriving after check-out must make the tracker stop itself.
        moveTo(12.9740, 77.5970);
        settle();
        assertTrue(shadowOf(tracker.get()).isStoppedBySelf());
    }

    @Test
    public void outsideTheFenceAsksTheManagerOnYesAndStaysOutOnNo() throws InterruptedException {
        // This fix lies roughly ten kilometres from the default position, outside the fence, so
        // toggling raises a confirmation dialog.
        moveTo(13.0500, 77.7000);
        AttendanceFragment screen = openAttendance("13");
        screen.switchBtn.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Cancelling keeps user 13 checked out and creates no attendance row.
        answer(R.id.btn_cancel);
        assertEquals("Checked-Out", screen.checkInTitle.getText().toString());
        assertNull(row("13"));

        AttendanceFragment second = openAttendance("12");
        second.switchBtn.performClick();
        // The wait also checks isShowing, because the latest dialog may still be the one cancelled
        // for user 13.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        answer(R.id.btn_ok);
        waitUntil(() -> "Checked-In".equals(second.checkInTitle.getText().toString()));
        // Accepting records the check-in as "Outside" with approve_status "1", the value the
        // attendance log shows as "Pending".
        assertEquals("Outside", StubServer.text(row("12"), "fence"));
        assertEquals("1", StubServer.text(row("12"), "approve_status"));
    }

    @Test
    public void aLateCheckInNeedsAReasonUnlessThereIsNoShift() throws InterruptedException {
        // A tolerance of "00:00" makes any check-in late, so toggling opens the reason dialog.
        store.org.tolrence_checkin_time = "00:00";
        AttendanceFragment screen = openAttendance("12");
        screen.switchBtn.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the reason dialog toasts "Reason not Submitted", leaves the switch in its
        // checked state and sends no row.
        dialog.cancel();
        settle();
        assertEquals("Reason not Submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.switchBtn.isChecked());
        assertNull(row("12"));

        screen.switchBtn.performClick();
        // The wait ends only when a different dialog from the cancelled one appears, showing that
        // the second tap opened a fresh one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        EditText reason = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delayReasonEt);
        answer(R.id.delayReasonSubmitBtn);
        // An empty reason is refused with the mandatory-text error on the field, and the dialog
        // stays open for the next submit.
        assertEquals(screen.getString(R.string.mandatoryTxt), reason.getError().toString());
        reason.setText("Train was late");
        answer(R.id.delayReasonSubmitBtn);
        waitUntil(() -> "Checked-In".equals(screen.checkInTitle.getText().toString()));
        assertEquals("1", StubServer.text(row("12"), "late"));
        assertEquals("Train was late", StubServer.text(row("12"), "delay_reason"));

        // With the shift start set to "12:00 AM", user 13's check-in is recorded with late "0",
        // even though the tolerance is still "00:00".
        store.org.shift_start_time = "12:00 AM";
        checkIn(openAttendance("13"));
        assertEquals("0", StubServer.text(row("13"), "late"));
    }

    @Test
    public void labelsAndPitstopsNeedACheckInAndPitstopsANewPlace() throws InterruptedException {
        AttendanceFragment screen = openAttendance("12");
        // Before check-in, both the label tap and the pitstop tap only show a toast.
        screen.txtloc.performClick();
        assertEquals("Please Check-in to add label", ShadowToast.getTextOfLatestToast());
        screen.txttrip.performClick();
        assertEquals("Attendance not in Check-In mode.Please Check-In", ShadowToast.getTextOfLatestToast());

        checkIn(screen);
        screen.txtloc.performClick();
        // The label dialog reuses the delay-reason field and submit ids. An empty name gets the
        // mandatory error first.
        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delayReasonEt);
        answer(R.id.delayReasonSubmitBtn);
        assertEquals(screen.getString(R.string.mandatoryTxt), name.getError().toString());
        name.setText("Harbour Gate");
        answer(R.id.delayReasonSubmitBtn);
        waitUntil(() -> ShadowToast.showedToast("Label added successfully"));
        assertEquals("Harbour Gate", StubServer.text(store.attendanceLabels.get(0), "loc_label"));

        // A pitstop at the check-in spot is refused. After a move of about a kilometre it is added
        // once, and a repeat at the new spot is refused again, leaving one PITSTOP point.
        screen.txttrip.performClick();
        assertEquals("PITSTOP exists for same location", ShadowToast.getTextOfLatestToast());
        moveTo(12.9800, 77.6000);
        settle();
        screen.txttrip.performClick();
        assertEquals("Location added to Trip", ShadowToast.getTextOfLatestToast());
        screen.txttrip.performClick();
        assertEquals("PITSTOP exists for same location", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> trailPoints("PITSTOP") == 1);
    }

    @Test
    public void aCheckInTheAppDidNotMakeTakesItsFirstPitstop() throws InterruptedException {
        // A row for today with an empty out_at stands for a check-in made outside this app. The
        // screen opens as Checked-In from it.
        attended(LocalDate.now().toString(), "Within", "0");
        row("12").addProperty("out_at", "");
        AttendanceFragment screen = openAttendance("12");
        waitUntil(() -> "Checked-In".equals(screen.checkInTitle.getText().toString()));
        // With no earlier pitstop, the first pitstop at the current position is accepted.
        screen.txttrip.performClick();
        assertEquals("Location added to Trip", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> trailPoints("PITSTOP") == 1);
    }

    @Test
    public void aGeofenceCheckThatFailsLeavesTheUserCheckedOutAndSaysSo() throws InterruptedException {
        AttendanceFragment screen = openAttendance("12");
        // Stopping the server after the screen has loaded makes the geofence request fail. Toasts
        // are reset so that the wait sees only one raised by this tap.
        server.stop();
        ShadowToast.reset();
        screen.switchBtn.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The switch keeps its checked state and the title stays "Checked-Out".
        assertTrue(screen.switchBtn.isChecked());
        assertEquals("Checked-Out", screen.checkInTitle.getText().toString());
    }

    @Test
    public void theTripsScreenShowsTheDaysCheckInPitstopAndCheckOut() throws InterruptedException {
        AttendanceFragment screen = openAttendance("12");
        checkIn(screen);
        moveTo(12.9800, 77.6000);
        settle();
        screen.txttrip.performClick();
        moveTo(12.9900, 77.6100);
        settle();
        screen.switchBtn.performClick();
        waitUntil(() -> trailPoints("CHK-OUT") == 1);

        TripsFragment trips = (TripsFragment) tap(R.id.tripsLl);
        waitUntil(() -> trips.recyclerView.getAdapter() != null && trips.distanceDetailsLl.getVisibility() == View.VISIBLE);
        // The three entries are the check-in, the pitstop and the check-out.
        assertEquals(3, trips.recyclerView.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView bind view holders. Without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        trips.recyclerView.measure(0, 0);
        trips.recyclerView.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 3; i++) {
            TextView place = trips.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.location);
            assertTrue(place.getText().toString().trim().length() > 0);
        }
    }

    @Test
    public void pullToRefreshWithGpsOffOffersTheLocationSettings() throws InterruptedException {
        AttendanceFragment screen = openAttendance("12");
        // While GPS is on, opening the screen shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(screen.swipeRefreshLayout, "mListener");
        refresh.onRefresh();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button must start the system location-source settings screen from host.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(host).getNextStartedActivity().getAction());
    }

    /** The threads of the attendance screens' 20-second checks. */
    private static Set<Thread> checks() {
        Set<Thread> checks = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            // A thread counts when any frame of its stack belongs to a class nested in
            // AttendanceFragment; such class names start with the outer name followed by "$".
            if (Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(AttendanceFragment.class.getName() + "$"))) {
                checks.add(thread);
            }
        });
        return checks;
    }

    @Test
    public void theEveryTwentySecondsCheckRunsOnceAViewLogsOutAnInactiveUserAndEndsWithTheScreen() throws InterruptedException {
        // Threads already running from earlier tests are captured here and subtracted later, so
        // only this test's checks are counted.
        Set<Thread> earlier = checks();
        store.userById("12").user_status = "Inactive";
        openAttendance("12");
        // Opening the log and pressing back brings the attendance view back a second time.
        openFromMenu(host, "Attendance Log");
        host.onBackPressed();
        waitUntil(() -> top() instanceof AttendanceFragment);
        assertTrue(!host.isFinishing());
        // Sleeps 20.5 s, past one 20-second period, so the check runs and finds the user
        // "Inactive".
        Thread.sleep(20_500);
        waitUntil(() -> host.isFinishing());
        // The logout is seen as isLoggedIn "no" in the login preferences.
        assertEquals("no", host.getSharedPreferences("Log In Details", 0).getString("isLoggedIn", ""));
        Set<Thread> running = checks();
        running.removeAll(earlier);
        // Exactly one new check thread must exist, although the attendance view was created twice.
        assertEquals(1, running.size());

        closeScreens();
        // After closeScreens, no location listener whose class is in the io.nlopez package may
        // stay registered.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().stream()
                .noneMatch(listener -> listener.getClass().getName().startsWith("io.nlopez")));
    }

    /** Checks in on today's holiday, takes up the comp-off prompt and asks for one as a half or a full day. */
    private JsonObject compOffForToday(String userId, boolean halfDay) throws InterruptedException {
        AttendanceFragment screen = openAttendance(userId);
        settle();
        checkIn(screen);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView prompt = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.requestEt);
        // The prompt names today's holiday from store.holidays, here "Founders Day".
        assertEquals("You are checking-in on a Founders Day.Initiate a Comp-off Request ? ", prompt.getText().toString());
        answer(R.id.btn_ok);
        settle();
        CompOffApplyFragment apply = (CompOffApplyFragment) top();
        assertEquals("COMP OFF", host.getTitle().toString());
        // Submitting before any reason is typed is refused by toast. The half-day switch and the
        // reason are set only afterwards.
        apply.leaveRequestSubmitBtn.performClick();
        assertEquals("Comp Off Reason should not be empty", ShadowToast.getTextOfLatestToast());
        // A checked switch asks for a half day, sent as "0.5"; an unchecked one asks for a full
        // day, sent as "1".
        apply.switchBtnStartDate.setChecked(halfDay);
        apply.delayReasonEt.setText("Loaded the ship on the holiday");
        apply.leaveRequestSubmitBtn.performClick();
        waitUntil(() -> top() instanceof AttendanceFragment);
        assertTrue(ShadowToast.showedToast("Comp-off request submitted"));
        AttendanceFragment back = (AttendanceFragment) top();
        waitUntil(() -> back.checkInTitle != null && "Checked-In".equals(back.checkInTitle.getText().toString()));
        // Returns the newest comp-off in the store, which is the one just submitted.
        return store.compOffs.get(store.compOffs.size() - 1);
    }

    @Test
    public void aHolidayCheckInOffersAHalfOrFullDayCompOff() throws InterruptedException {
        JsonObject holiday = new JsonObject();
        holiday.addProperty("date", LocalDate.now().toString());
        holiday.addProperty("name", "Founders Day");
        store.holidays.add(holiday);

        JsonObject half = compOffForToday("12", true);
        assertEquals(LocalDate.now().toString(), StubServer.text(half, "co_date"));
        assertEquals("0.5", StubServer.text(half, "no_of_days"));
        assertEquals("Pending", StubServer.text(half, "status"));
        // User 13 asks for a full day on the same holiday.
        assertEquals("1", StubServer.text(compOffForToday("13", false), "no_of_days"));
    }

    private void attended(String date, String fence, String approval) {
        // Seeds a row for user 12. The worked time is 18:20 minus 09:10, or 9:10, less the
        // 30-minute break, which the log shows as "08:40 hrs".
        JsonObject row = new JsonObject();
        row.addProperty("user_id", "12");
        row.addProperty("date", date);
        row.addProperty("in_at", "09:10:00");
        row.addProperty("out_at", "18:20:00");
        row.addProperty("break_minutes", 30);
        row.addProperty("fence", fence);
        row.addProperty("delay_reason", "");
        row.addProperty("approve_status", approval);
        store.attendance.add(row);
    }

    @Test
    public void theLogShowsADayWithTheRegularizationInItsColour() throws InterruptedException {
        LocalDate today = LocalDate.now();
        // approve_status "1", "2" and "3" must show as Pending in orange, Approved in green and
        // Rejected in red. The "Outside" fence colours the location red.
        attended(today.toString(), "Outside", "1");
        attended(today.minusDays(1).toString(), "Within", "2");
        attended(today.minusDays(2).toString(), "Outside", "3");
        openAttendance("12");
        AttendanceLogsFragment log = (AttendanceLogsFragment) openFromMenu(host, "Attendance Log");
        waitUntil(() -> log.regularizationStatus != null && "Pending".equals(log.regularizationStatus.getText().toString()));
        assertEquals("ATTENDANCE LOG", host.getTitle().toString());
        assertEquals("09:10 AM", log.checkInTimeAns.getText().toString());
        assertEquals("06:20 PM", log.checkOutTimeAns.getText().toString());
        assertEquals("08:40 hrs", log.workedHoursAns.getText().toString());
        assertEquals("00:30 hrs", log.breakTimeAns.getText().toString());
        assertEquals(colour(R.color.primaryAccent_orange), log.regularizationStatus.getCurrentTextColor());
        assertEquals(colour(R.color.primaryColor_red), log.locationAns.getCurrentTextColor());

        pick(log, today.minusDays(1));
        waitUntil(() -> "Approved".equals(log.regularizationStatus.getText().toString()));
        assertEquals(colour(R.color.primaryColor_green), log.regularizationStatus.getCurrentTextColor());
        pick(log, today.minusDays(2));
        waitUntil(() -> "Rejected".equals(log.regularizationStatus.getText().toString()));
        assertEquals(colour(R.color.primaryColor_red), log.regularizationStatus.getCurrentTextColor());
        // Three days back has no row, so the no-details title shows and the details layout is
        // hidden.
        pick(log, today.minusDays(3));
        waitUntil(() -> log.noDetailsTitle.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, log.detailsLayout.getVisibility());
    }

    private static void pick(AttendanceLogsFragment log, LocalDate day) {
        // The date listener sits on CalendarView's private delegate. Both are read by reflection,
        // and the listener is called as a tap on a day would call it.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(log.calendarView, "mDelegate"), "mOnDateChangeListener");
        // CalendarView months are zero-based, so March (month value 3) is passed as 2.
        listener.onSelectedDayChange(log.calendarView, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    private int colour(int id) {
        // Resolves a colour resource to the int that getCurrentTextColor returns, so the two can
        // be compared.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }
}
