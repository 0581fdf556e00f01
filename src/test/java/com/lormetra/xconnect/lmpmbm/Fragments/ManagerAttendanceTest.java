/*
 * Robolectric tests of manager 11's attendance screens, run against the stub server's store.
 * checkIn and leave add rows to store.attendance and store.leaveRequests before or between the
 * screens' server calls. openAttendance opens the counts screen through home's attendance tile.
 * From there the tests move to the per-status details and a reportee's day log, and through the
 * inherited openFromMenu to the regularization and user log lists. holder and rows read the
 * RecyclerViews after forcing a 1080 × 1920 layout, and tapDay fires a CalendarView's date
 * listener by reflection. Stopping server checks how a failed decision is reported.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ManagerAttendanceTest extends WithStubServer {

    /**
     * Seeded rows use the store's own today, so they fall on the day the stub server treats as
     * current.
     */
    private static final LocalDate TODAY = LocalDate.parse(Store.today());

    @Test
    public void showsTheTeamsCountsThenEachStatusThenAReporteesLog() throws InterruptedException {
        // Reportee 12 checks in within the fence and out at 18:00, and reportee 13 is on approved
        // leave spanning today, which gives Present 1 and On Leave 1.
        JsonObject row = checkIn("1", "12", TODAY, "Within", "0");
        row.addProperty("out_at", "18:00");
        leave("13", TODAY.minusDays(1), TODAY.plusDays(1), "Approved");
        CallActivity host = openAttendance();
        ManagerAttendanceFragment counts = (ManagerAttendanceFragment) shown(host);

        assertEquals("ATTENDANCE", host.getTitle());
        assertEquals(Arrays.asList("Present 1", "Absent 0", "On Leave 1", "Out of Fence 0"),
                rows(counts.recyclerView, R.id.title, R.id.value));

        counts.detailsBtn.performClick();
        ManagerAttendanceStatusDetailsFragment details = (ManagerAttendanceStatusDetailsFragment) shown(host);
        waitUntil(() -> details.recyclerView.getAdapter() != null);
        assertEquals("DETAILS", host.getTitle());
        assertEquals(Arrays.asList("Arjun Desai Present", "Nisha Fernandes On Leave"),
                rows(details.recyclerView, R.id.title, R.id.value));

        holder(details.recyclerView, 0).itemView.performClick();
        ManagerAttendanceLogDetailsFragment log = (ManagerAttendanceLogDetailsFragment) shown(host);
        waitUntil(() -> log.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals("Arjun Desai", host.getTitle());
        assertEquals("09:10 AM", log.checkInTimeAns.getText().toString());
        assertEquals("06:00 PM", log.checkOutTimeAns.getText().toString());
        // 09:10 to 18:00 is 8 hours 50 minutes, shown as 08:50 hrs.
        assertEquals("08:50 hrs", log.workedHoursAns.getText().toString());
        assertEquals("Within", log.locationAns.getText().toString());
        // The report button stays hidden for a reportee who is present, unlike the absent reportee
        // in the absconding test.
        assertEquals(View.GONE, log.kreBtn.getVisibility());
        // The calendar's minimum date converted to a local date in the system zone must equal the
        // reportee's joining day.
        assertEquals(store.userById("12").user_doj, Instant.ofEpochMilli(log.calendarView.getMinDate())
                .atZone(ZoneId.systemDefault()).toLocalDate().toString());
    }

    @Test
    public void countsFollowTheReporteesCheckInsAndApprovedLeavesOnTheTappedDay() throws InterruptedException {
        // On the first of the month, user 12 is out of the fence, 13 has only a pending leave, and
        // user 14's check-in adds to no count. The four counts therefore total the manager's two
        // reportees.
        LocalDate day = TODAY.withDayOfMonth(1);
        checkIn("1", "12", day, "Outside", "1");
        checkIn("2", "14", day, "Within", "0");
        leave("13", day, day, "Pending");
        CallActivity host = openAttendance();
        ManagerAttendanceFragment counts = (ManagerAttendanceFragment) shown(host);

        tapDay(counts.calendarView, day);
        waitUntil(() -> rows(counts.recyclerView, R.id.title, R.id.value).contains("Out of Fence 1"));
        assertEquals(Arrays.asList("Present 0", "Absent 1", "On Leave 0", "Out of Fence 1"),
                rows(counts.recyclerView, R.id.title, R.id.value));

        // Adding an approved leave that ends on the day, then tapping the day again so the counts
        // are fetched again, moves 13 from Absent to On Leave.
        leave("13", day.minusDays(2), day, "Approved");
        tapDay(counts.calendarView, day);
        waitUntil(() -> rows(counts.recyclerView, R.id.title, R.id.value).contains("On Leave 1"));
        assertEquals("Absent 0", rows(counts.recyclerView, R.id.title, R.id.value).get(1));
    }

    @Test
    public void reportsAnAbsentReporteeAsAbscondingOnce() throws InterruptedException {
        // With nothing seeded, the reportee in details row 1 has no check-in today, so the log
        // offers the report button and chkWindows starts unchecked.
        CallActivity host = openAttendance();
        ManagerAttendanceLogDetailsFragment log = openLog(host, 1);
        assertEquals("Nisha Fernandes", host.getTitle());
        assertEquals(View.VISIBLE, log.kreBtn.getVisibility());
        assertFalse(log.chkWindows.isChecked());

        log.kreBtn.performClick();
        waitUntil(() -> store.abscondReports.size() == 1);
        waitUntil(() -> "Nisha Fernandes is reported as absconding".equals(ShadowToast.getTextOfLatestToast()));
        // A second report is answered with "already reported" and stores no second row.
        log.kreBtn.performClick();
        waitUntil(() -> "Nisha Fernandes is already reported as absconding".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.abscondReports.size());

        // Tapping today again reloads the log, which now shows the report as checked and hides the
        // button.
        tapDay(log.calendarView, TODAY);
        waitUntil(() -> log.chkWindows.isChecked());
        assertEquals(View.GONE, log.kreBtn.getVisibility());
    }

    @Test
    public void regularizationApprovesBySwipeRightAndRejectsBySwipeLeft() throws InterruptedException {
        // Both check-ins start with approve_status "1". The swipes below move them to "2" for
        // approval and "3" for rejection.
        JsonObject arjun = checkIn("1", "12", TODAY, "Outside", "1");
        JsonObject nisha = checkIn("2", "13", TODAY, "Outside", "1");
        CallActivity host = openAttendance();
        ManagerAttedanceUserListFragment list = (ManagerAttedanceUserListFragment) openFromMenu(host, "REGULARIZATION");
        waitUntil(() -> list.recyclerView.getAdapter() != null);
        assertEquals("REGULARIZATION", host.getTitle());
        assertEquals(Arrays.asList("Arjun Desai Outside", "Nisha Fernandes Outside"),
                rows(list.recyclerView, R.id.name, R.id.outin));

        list.onSwiped(holder(list.recyclerView, 0), ItemTouchHelper.RIGHT, 0);
        assertEquals("Arjun Desai's attendance is Accepted.", snackbar(host));
        // The approved row has left the list, so the other reportee is now at position 0.
        list.onSwiped(holder(list.recyclerView, 0), ItemTouchHelper.LEFT, 0);
        assertEquals("Nisha Fernandes's attendance is Rejected.", snackbar(host));
        // The test waits for the rejection to reach the store before checking the earlier approval
        // and the emptied list.
        waitUntil(() -> "3".equals(nisha.get("approve_status").getAsString()));
        assertEquals("2", arjun.get("approve_status").getAsString());
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());

        host.onBackPressed();
        // Back on the counts screen, the approved reportee's log shows the regularization as
        // Approved.
        assertEquals("Approved", openLog(host, 0).regularizationStatus.getText().toString());
    }

    @Test
    public void aDecisionTheServerDidNotGetIsReportedAsFailed() throws InterruptedException {
        checkIn("1", "12", TODAY, "Outside", "1");
        CallActivity host = openAttendance();
        ManagerAttedanceUserListFragment list = (ManagerAttedanceUserListFragment) openFromMenu(host, "REGULARIZATION");
        waitUntil(() -> list.recyclerView.getAdapter() != null);
        // The server is stopped after the list has loaded, so the swipe's request fails and only a
        // toast is expected.
        server.stop();
        ShadowToast.reset();
        list.onSwiped(holder(list.recyclerView, 0), ItemTouchHelper.RIGHT, 0);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void regularizationListsTheTeamsPendingCheckInsOfTheChosenDayAndDecidesOnce() throws InterruptedException {
        LocalDate yesterday = TODAY.minusDays(1);
        // Today holds one pending row. Yesterday holds one pending team row, one team row already
        // at "2" and one row of user 14, so choosing yesterday should leave a single row.
        checkIn("1", "12", TODAY, "Outside", "1");
        JsonObject pending = checkIn("2", "13", yesterday, "Outside", "1");
        checkIn("3", "12", yesterday, "Outside", "2");
        checkIn("4", "14", yesterday, "Outside", "1");
        CallActivity host = openAttendance();
        ManagerAttedanceUserListFragment list = (ManagerAttedanceUserListFragment) openFromMenu(host, "REGULARIZATION");
        waitUntil(() -> list.recyclerView.getAdapter() != null);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        chooseDay(list, yesterday);
        waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Nisha Fernandes"), rows(list.recyclerView, R.id.name));

        // Calling setRejectorApprove directly approves row 2. The call on row 3, already at "2",
        // is refused as not pending and leaves row 2 approved.
        list.setRejectorApprove(host, "11", "2", "2");
        waitUntil(() -> "Attendance Approved".equals(ShadowToast.getTextOfLatestToast()));
        list.setRejectorApprove(host, "11", "3", "2");
        waitUntil(() -> "This attendance is not pending approval".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", pending.get("approve_status").getAsString());

        // Choosing yesterday again finds nothing pending; the expected message includes its
        // trailing space.
        chooseDay(list, yesterday);
        waitUntil(() -> list.errorMsg.getVisibility() == View.VISIBLE);
        assertEquals("No Data Found ", list.errorMsg.getText().toString());
    }

    @Test
    public void userLogListsThePendingCheckInsOnceAndRemovesASwipedRow() throws InterruptedException {
        CallActivity host = openAttendance();
        TestManager log = (TestManager) openFromMenu(host, "USER LOG");
        waitUntil(() -> log.errorMsg.getVisibility() == View.VISIBLE);
        assertEquals("No logs found", log.errorMsg.getText().toString());

        // After going back and seeding a check-in, reopening USER LOG lists that single row with
        // its date, address and fence.
        host.onBackPressed();
        checkIn("1", "12", TODAY, "Outside", "1");
        TestManager again = (TestManager) openFromMenu(host, "USER LOG");
        waitUntil(() -> again.recyclerView.getAdapter() != null);
        assertEquals("USER LOG", host.getTitle());
        assertEquals(Arrays.asList("Arjun Desai " + TODAY + " MG Road, Bengaluru Outside"),
                rows(again.recyclerView, R.id.name, R.id.txtdate, R.id.location, R.id.outin));

        checkIn("2", "13", TODAY, "Outside", "1");
        // Opening REGULARIZATION and going back returns to the same user log fragment, which
        // reloads and now lists both pending rows.
        openFromMenu(host, "REGULARIZATION");
        host.onBackPressed();
        waitUntil(() -> again.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("Arjun Desai", "Nisha Fernandes"), rows(again.recyclerView, R.id.name));

        // swipe the second row left to uncover its button, let go, then tap the button
        RecyclerView list = again.recyclerView;
        // Touches land 10 px below the second row's top, and the drag moves 500 px to the left of
        // the press.
        float y = holder(list, 1).itemView.getTop() + 10;
        touch(list, MotionEvent.ACTION_DOWN, 900, y);
        touch(list, MotionEvent.ACTION_MOVE, 800, y);
        touch(list, MotionEvent.ACTION_MOVE, 400, y);
        // Drawing the list runs ItemTouchHelper's drawing of the swiped row, and idling for a
        // second after release lets its settle animation finish before the button is tapped.
        list.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        touch(list, MotionEvent.ACTION_UP, 400, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // The tap near the right edge hits the uncovered button, which removes the second row.
        touch(list, MotionEvent.ACTION_DOWN, 1000, y);
        touch(list, MotionEvent.ACTION_UP, 1000, y);
        assertEquals(Arrays.asList("Arjun Desai"), rows(list, R.id.name));
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // Each event uses downTime 0 and is followed by idling the main looper, so work posted by
        // the touch handling runs before the next event.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject checkIn(String id, String userId, LocalDate day, String fence, String approveStatus) {
        // The row is added to the store and returned, so tests can set out_at or read
        // approve_status later. An empty out_at means no check-out.
        JsonObject row = new JsonObject();
        row.addProperty("emp_att_dets_id", id);
        row.addProperty("user_id", userId);
        row.addProperty("date", day.toString());
        row.addProperty("in_at", "09:10");
        row.addProperty("out_at", "");
        row.addProperty("in_address", "MG Road, Bengaluru");
        row.addProperty("fence", fence);
        row.addProperty("approve_status", approveStatus);
        row.addProperty("abscond", false);
        store.attendance.add(row);
        return row;
    }

    private void leave(String userId, LocalDate from, LocalDate to, String status) {
        // This is a minimal leave row, holding only the user, the day range and the status that
        // the attendance counts read.
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("from", from.toString());
        row.addProperty("to", to.toString());
        row.addProperty("status", status);
        store.leaveRequests.add(row);
    }

    /** Home's attendance tile as manager 11, then the host it starts, with today's counts shown. */
    private CallActivity openAttendance() throws InterruptedException {
        loggedInAs("11");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.attendanceLl).performClick();
        CallActivity host = Robolectric.buildActivity(CallActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A non-null adapter on the counts list means today's counts have loaded.
        waitUntil(() -> ((ManagerAttendanceFragment) shown(host)).recyclerView.getAdapter() != null);
        return host;
    }


    /** Details, then the reportee's row: that reportee's log for the day. */
    private ManagerAttendanceLogDetailsFragment openLog(CallActivity host, int row) throws InterruptedException {
        ((ManagerAttendanceFragment) shown(host)).detailsBtn.performClick();
        ManagerAttendanceStatusDetailsFragment details = (ManagerAttendanceStatusDetailsFragment) shown(host);
        waitUntil(() -> details.recyclerView.getAdapter() != null);
        holder(details.recyclerView, row).itemView.performClick();
        ManagerAttendanceLogDetailsFragment log = (ManagerAttendanceLogDetailsFragment) shown(host);
        waitUntil(() -> log.mainLayout.getVisibility() == View.VISIBLE);
        return log;
    }

    private static String snackbar(CallActivity host) {
        // Idling shows the queued snackbar before its text view is looked up in the host.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) host.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Holders exist only after measure and layout. At 1080 × 1920, a row outside that area
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Each row's texts of the given views, joined by a space. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // The texts of each row's given views are joined by single spaces, with none before the
        // first text.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                row.append(row.length() == 0 ? "" : " ").append(((TextView) holder(list, i).itemView.findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static void chooseDay(ManagerAttedanceUserListFragment list, LocalDate day) {
        // The date picker here is an AlertDialog holding a CalendarView. The day is tapped inside
        // it and then confirmed with dateSubmitBtn.
        list.datePickerClaimDate.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tapDay(dialog.findViewById(R.id.calendarView), day);
        dialog.findViewById(R.id.dateSubmitBtn).performClick();
    }

    private static void tapDay(CalendarView calendar, LocalDate day) {
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // CalendarView months are zero-based, so one is subtracted from the month value.
        listener.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }
}
