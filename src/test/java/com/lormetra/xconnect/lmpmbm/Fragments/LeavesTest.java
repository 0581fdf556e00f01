/*
 * Robolectric tests that drive the leave screens through real taps against a stub server, seeding
 * its in-memory store first and checking both the views and the stored JSON rows afterwards. Each
 * test logs in through openLeavesAs, which builds the home activity, taps its leave tile and
 * builds CallActivity from the intent that tap started. The shown method then waits until the
 * wanted fragment fills fragmentLayout, because screens and server replies arrive asynchronously.
 * User 11 lands on ManagerLeaveFragment, while users 12 and 13 land on LeavesFragment. The helpers
 * pick, openForm and apply fill the request form through its dialogs and widgets, and host always
 * refers to the activity from the latest openLeavesAs.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LeavesTest extends WithStubServer {

    /**
     * YEAR is read from the clock when the class loads, so every date built from it falls in the
     * current year. Tests that need "this month" call LocalDate.now() themselves instead.
     */
    private static final int YEAR = LocalDate.now().getYear();
    private static final LocalDate JUNE_10 = LocalDate.of(YEAR, 6, 10);

    /**
     * home is kept as a controller, not just an activity, so a test can later drive it through
     * pause, stop, restart and resume. host is replaced on each openLeavesAs call.
     */
    private ActivityController<MainActivity> home;
    private CallActivity host;

    /** A stored casual leave request of full days. */
    private static JsonObject leave(String id, String userId, LocalDate from, LocalDate to, String status) {
        // no_of_days counts both ends. For January 2 to January 3 the epoch days differ by 1, so 1
        // + 1 = 2. The first test shows lt_id "1" as the Casual Leave tile.
        JsonObject row = new JsonObject();
        row.addProperty("emp_lvreq_id", id);
        row.addProperty("user_id", userId);
        row.addProperty("lt_id", "1");
        row.addProperty("from", from.toString());
        row.addProperty("from_half", "0");
        row.addProperty("to", to.toString());
        row.addProperty("to_half", "0");
        row.addProperty("no_of_days", to.toEpochDay() - from.toEpochDay() + 1);
        row.addProperty("remark", "Personal work");
        row.addProperty("status", status);
        return row;
    }

    /**
     * co_date is built by appending id to "-03-0", so only a single-digit id gives a valid date:
     * id "1" becomes March 1 of YEAR. An empty usedBy marks a comp off that no leave has spent.
     */
    private static JsonObject compOff(String id, String status, String usedBy) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", "12");
        row.addProperty("co_date", YEAR + "-03-0" + id);
        row.addProperty("no_of_days", "1");
        row.addProperty("status", status);
        row.addProperty("used_by_leave_id", usedBy);
        return row;
    }

    /** Home's leave tile, then its screen in CallActivity, as the user opens it. */
    private void openLeavesAs(String userId) throws InterruptedException {
        // Logging in comes before MainActivity is built and set up, so the home screen starts as
        // that user.
        loggedInAs(userId);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        home.get().findViewById(R.id.leaveLl).performClick();
        // Under Robolectric the tile tap only records the intent. The test builds CallActivity
        // from getNextStartedActivity itself, so the intent's extras reach the host.
        host = Robolectric.buildActivity(CallActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        // The next line's unchecked cast relies on this wait. Reading the container at once could
        // return the previous screen while a transaction or a server reply is still pending.
        waitUntil(() -> type.isInstance(host.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout)));
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait for a count of 0 or more cannot pass
        // before data has arrived.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static int count(Spinner spinner) {
        return spinner.getAdapter() == null ? -1 : spinner.getAdapter().getCount();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only creates view holders after measure and layout. The 4000 px height
        // gives later positions a holder; otherwise findViewHolderForAdapterPosition returns null
        // for rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Returns "" while the list is shorter than position, so a waitUntil on a row's text can
        // keep polling before data loads instead of throwing.
        return count(list) > position ? ((TextView) row(list, position).findViewById(id)).getText().toString() : "";
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void pick(LinearLayout picker, LocalDate date) {
        picker.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so June (month value 6) is passed as 5. Idling
        // the main looper after the positive button lets the date callback write into the form
        // before the next step.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form from the leaves screen's button, its leave types loaded. */
    private LeaveRequestFragment openForm() throws InterruptedException {
        shown(LeavesFragment.class).requestForLeaveBtn.performClick();
        LeaveRequestFragment form = shown(LeaveRequestFragment.class);
        // A non-null spinner adapter means the leave types have arrived. The idle that follows
        // lets any selection callbacks triggered by setting the adapter run before the caller
        // changes the form.
        waitUntil(() -> form.spinner.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private void apply(LocalDate from, boolean fromHalf, LocalDate to, boolean toHalf) throws InterruptedException {
        LeaveRequestFragment form = openForm();
        pick(form.datePickerStartDate, from);
        pick(form.datePickerEndDate, to);
        form.switchBtnStartDate.setChecked(fromHalf);
        form.switchBtnEndDate.setChecked(toHalf);
        form.delayReasonEt.setText("Travel");
        // Clearing earlier toasts makes the final wait pass only on the toast this submit raises,
        // whether it is success or a refusal.
        ShadowToast.reset();
        form.leaveRequestSubmitBtn.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    private ManagerLeaveRequestDetailsFragment openDetailsAs11() throws InterruptedException {
        // The caller seeds exactly one pending request, so the wait on a count of 1 means that row
        // has loaded. A visible mainLayout is the sign that the request's details have been filled
        // in.
        openLeavesAs("11");
        ManagerLeaveFragment list = shown(ManagerLeaveFragment.class);
        waitUntil(() -> count(list.recyclerView) == 1);
        row(list.recyclerView, 0).performClick();
        ManagerLeaveRequestDetailsFragment details = shown(ManagerLeaveRequestDetailsFragment.class);
        waitUntil(() -> details.mainLayout.getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void employeeSeesTheBalancesAndACalendarFromTheJoiningDay() throws InterruptedException {
        // Two approved January days are taken from a 12-day Casual Leave allowance, so the first
        // tile must read 10 left and 2 taken.
        store.leaveRequests.add(leave("1", "12", LocalDate.of(YEAR, 1, 2), LocalDate.of(YEAR, 1, 3), "Approved"));
        openLeavesAs("12");
        LeavesFragment leaves = shown(LeavesFragment.class);
        waitUntil(() -> count(leaves.recyclerView) == 4);

        assertEquals("Casual Leave", text(leaves.recyclerView, 0, R.id.title));
        assertEquals("10 of 12 days left, 2 taken", text(leaves.recyclerView, 0, R.id.value));
        assertEquals("Comp Off", text(leaves.recyclerView, 3, R.id.title));
        // getMinDate returns epoch milliseconds. Formatting them as yyyy-MM-dd in the default zone
        // makes them comparable with the user's stored joining-day string.
        assertEquals(store.userById("12").user_doj, new SimpleDateFormat("yyyy-MM-dd").format(new Date(leaves.calendarView.getMinDate())));
    }

    @Test
    public void aUserWithNoStoredJoiningDayStillSeesTheBalances() throws InterruptedException {
        // With the joining day cleared, the test passes only if the four balance tiles still load.
        store.userById("13").user_doj = "";
        openLeavesAs("13");
        LeavesFragment leaves = shown(LeavesFragment.class);
        waitUntil(() -> count(leaves.recyclerView) == 4);
    }

    @Test
    public void employeeAppliesFromATappedDayWithAHalfLastDay() throws InterruptedException {
        openLeavesAs("12");
        LeavesFragment leaves = shown(LeavesFragment.class);
        waitUntil(() -> count(leaves.recyclerView) == 4);
        // The calendar's date listener has no public getter, so it is read by reflection from the
        // CalendarView's mDelegate and then called the way a tap would call it.
        CalendarView.OnDateChangeListener tap = ReflectionHelpers.getField(
                ReflectionHelpers.getField(leaves.calendarView, "mDelegate"), "mOnDateChangeListener");
        // CalendarView months are zero-based, so 5 is June. The form opens with both dates set to
        // that day in dd-MM-yyyy form.
        tap.onSelectedDayChange(leaves.calendarView, YEAR, 5, 10);

        LeaveRequestFragment form = shown(LeaveRequestFragment.class);
        assertEquals("10-06-" + YEAR, text(form.startDateET));
        assertEquals("10-06-" + YEAR, text(form.endDateET));
        waitUntil(() -> form.spinner.getAdapter() != null);
        // The request runs from June 10 to June 12 with a half last day, so 2 full days + 0.5 =
        // 2.5 days.
        pick(form.datePickerEndDate, JUNE_10.plusDays(2));
        form.switchBtnEndDate.setChecked(true);
        form.delayReasonEt.setText("Family function");
        form.leaveRequestSubmitBtn.performClick();

        LeavesFragment back = shown(LeavesFragment.class);
        // 12 - 2.5 = 9.5 days left, yet 0 are taken: this still-pending request lowers what is
        // left but not what is taken, unlike the approved days in the first test.
        waitUntil(() -> text(back.recyclerView, 0, R.id.value).equals("9.5 of 12 days left, 0 taken"));
        assertEquals("Leave request submitted", ShadowToast.getTextOfLatestToast());
        JsonObject stored = store.leaveRequests.get(0);
        assertEquals(JUNE_10.toString(), StubServer.text(stored, "from"));
        assertEquals(JUNE_10.plusDays(2).toString(), StubServer.text(stored, "to"));
        // The half flags are stored as "0" or "1". Only the end switch was turned on.
        assertEquals("0", StubServer.text(stored, "from_half"));
        assertEquals("1", StubServer.text(stored, "to_half"));
        assertEquals("Family function", StubServer.text(stored, "remark"));
        assertEquals("Pending", StubServer.text(stored, "status"));
    }

    @Test
    public void aCompOffLeaveIsOneDayOnAnApprovedUnusedCompOff() throws InterruptedException {
        // Only the first comp off is both approved and unused. The second is already spent by
        // leave 7 and the third is still pending, so the comp-off spinner should offer one date.
        store.compOffs.add(compOff("1", "Approved", ""));
        store.compOffs.add(compOff("2", "Approved", "7"));
        store.compOffs.add(compOff("3", "Pending", ""));
        openLeavesAs("12");
        LeaveRequestFragment form = openForm();
        // Position 3 is the fourth leave type, which the stored lt_id "4" on the next request
        // shows to be the comp-off type.
        form.spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.spinnerLayoutCompoff.getVisibility());
        // With the end date hidden, a comp-off leave covers one day. The stored "to" equals the
        // start date, and the start half switch appears as to_half "1" with 0.5 days.
        assertEquals(View.GONE, form.endDateLayout.getVisibility());
        waitUntil(() -> count(form.spinnerCompoff) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YEAR + "-03-01", form.spinnerCompoff.getSelectedItem());

        pick(form.datePickerStartDate, JUNE_10);
        form.switchBtnStartDate.setChecked(true);
        form.delayReasonEt.setText("Rest");
        form.leaveRequestSubmitBtn.performClick();
        waitUntil(() -> store.leaveRequests.size() == 1);

        JsonObject stored = store.leaveRequests.get(0);
        assertEquals("4", StubServer.text(stored, "lt_id"));
        assertEquals(JUNE_10.toString(), StubServer.text(stored, "to"));
        assertEquals("1", StubServer.text(stored, "to_half"));
        assertEquals("0.5", StubServer.text(stored, "no_of_days"));
        assertEquals("1", StubServer.text(stored, "compoff_id"));
        // After the request is stored, the chosen comp off carries the new request's id in
        // used_by_leave_id. That is the same field that kept the second comp off out of the
        // spinner.
        assertEquals(StubServer.text(stored, "emp_lvreq_id"), StubServer.text(store.compOffs.get(0), "used_by_leave_id"));
    }

    @Test
    public void theFormRefusesMissingFieldsAndAnEndBeforeTheStart() throws InterruptedException {
        openLeavesAs("12");
        LeaveRequestFragment form = openForm();

        // Each submit reports only the first failing check, in a fixed order: start date, end
        // date, reason, then date order. The end date one day before the start is reported only
        // once the reason is present.
        form.leaveRequestSubmitBtn.performClick();
        assertEquals("Start date should not be empty", ShadowToast.getTextOfLatestToast());
        pick(form.datePickerStartDate, JUNE_10);
        form.leaveRequestSubmitBtn.performClick();
        assertEquals("End date should not be empty", ShadowToast.getTextOfLatestToast());
        pick(form.datePickerEndDate, JUNE_10.minusDays(1));
        form.leaveRequestSubmitBtn.performClick();
        assertEquals("Leave Reason should not be empty", ShadowToast.getTextOfLatestToast());
        // A reason made only of spaces is refused the same way as an empty one.
        form.delayReasonEt.setText("   ");
        form.leaveRequestSubmitBtn.performClick();
        assertEquals("Leave Reason should not be empty", ShadowToast.getTextOfLatestToast());
        form.delayReasonEt.setText("Trip");
        form.leaveRequestSubmitBtn.performClick();
        assertEquals("End date should be greater than Start Date", ShadowToast.getTextOfLatestToast());

        // Settling first lets any late request reach the store before the test checks that nothing
        // was saved.
        settle();
        assertTrue(store.leaveRequests.isEmpty());
    }

    @Test
    public void halfDaysCountHalfAndTheBalanceBoundsTheDays() throws InterruptedException {
        openLeavesAs("12");
        // A one-day request with a half first day gives 0.5 days. June 15 to June 17 with both
        // ends half gives 3 - 0.5 - 0.5 = 2.0, stored with one decimal.
        apply(JUNE_10, true, JUNE_10, false);
        apply(JUNE_10.plusDays(5), true, JUNE_10.plusDays(7), true);
        assertEquals("0.5", StubServer.text(store.leaveRequests.get(0), "no_of_days"));
        assertEquals("2.0", StubServer.text(store.leaveRequests.get(1), "no_of_days"));

        // Ten full days (June 30 to July 9) exceed the 12 - 0.5 - 2 = 9.5 days left. The request
        // is refused with that balance in the message, and no third row is stored.
        apply(JUNE_10.plusDays(20), false, JUNE_10.plusDays(29), false);
        assertEquals("Only 9.5 days of Casual Leave left", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.leaveRequests.size());
    }

    @Test
    public void theLeaveLogShowsTheMonthsRequestsDayByDay() throws InterruptedException {
        // The first of the current month makes the request fall in the month the log opens on. Its
        // half last day makes three calendar days count as 2.5.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        JsonObject request = leave("1", "12", first, first.plusDays(2), "Approved");
        request.addProperty("to_half", "1");
        request.addProperty("no_of_days", 2.5);
        store.leaveRequests.add(request);
        openLeavesAs("12");
        shown(LeavesFragment.class);
        // The options menu is built by hand with RoboMenu and the item is chosen by its title, as
        // a toolbar tap would do.
        RoboMenu menu = new RoboMenu(host);
        host.onCreateOptionsMenu(menu);
        host.onOptionsItemSelected(menu.findMenuItem("Leaves Logs"));

        LeavesLogsFragment log = shown(LeavesLogsFragment.class);
        waitUntil(() -> count(log.recyclerView) == 1);
        assertEquals("Casual Leave", text(log.recyclerView, 0, R.id.title));
        assertEquals("2.5 Days", text(log.recyclerView, 0, R.id.value));
        assertEquals("Approved", text(log.recyclerView, 0, R.id.statusAns));
        // Tapping moreLl expands the request's nested per-day list. The list has one row per
        // calendar day (3 here), and the last row is marked Half Day because of to_half.
        row(log.recyclerView, 0).findViewById(R.id.moreLl).performClick();
        RecyclerView days = row(log.recyclerView, 0).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(3, count(days));
        assertEquals("Half Day", text(days, 2, R.id.value));

        // This picks a spinner position other than the current month's; % 12 wraps the position to
        // 0 when the month is December. No requests fall there, so the empty message appears.
        log.spinnerMonth.setSelection(first.getMonthValue() % 12);
        waitUntil(() -> log.errorMsg.getVisibility() == View.VISIBLE);
        assertEquals("No logs found", text(log.errorMsg));
    }

    @Test
    public void aOneDayRowShownInARecycledRowOffersNoDays() throws InterruptedException {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Eight requests start three days apart. The first four span two days each and the last
        // four span one day, so a one-day row will reuse holders bound to two-day rows.
        for (int i = 0; i < 8; i++) {
            LocalDate from = first.plusDays(3 * i);
            store.leaveRequests.add(leave(String.valueOf(i + 1), "12", from, i < 4 ? from.plusDays(1) : from, "Approved"));
        }
        openLeavesAs("12");
        shown(LeavesFragment.class);
        RoboMenu menu = new RoboMenu(host);
        host.onCreateOptionsMenu(menu);
        host.onOptionsItemSelected(menu.findMenuItem("Leaves Logs"));
        RecyclerView list = shown(LeavesLogsFragment.class).recyclerView;
        waitUntil(() -> count(list) == 8);

        // A 200 px viewport gives only a few rows a holder. Scrolling 40 times 50 px forces
        // holders to be recycled and bound again at later positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 50);
        }
        // Position 7 is a one-day request, so its moreLl has to be hidden even when its recycled
        // holder last showed it for a two-day row.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.moreLl).getVisibility());
    }

    /** The manager's list over pending requests of both reportees, one of the manager's own and an approved one. */
    private ManagerLeaveFragment openTeamList() throws InterruptedException {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // otherMonth is the next month, and % 12 + 1 turns December into January. Of the four
        // seeded rows, request 3 is approved and request 4 is the manager's own, so the list
        // should show the two reportees' pending ones.
        LocalDate otherMonth = first.withMonth(first.getMonthValue() % 12 + 1);
        store.leaveRequests.add(leave("1", "12", first, first.plusDays(2), "Pending"));
        store.leaveRequests.add(leave("2", "13", otherMonth, otherMonth, "Pending"));
        store.leaveRequests.add(leave("3", "13", otherMonth.plusDays(3), otherMonth.plusDays(3), "Approved"));
        store.leaveRequests.add(leave("4", "11", first, first, "Pending"));
        openLeavesAs("11");
        ManagerLeaveFragment list = shown(ManagerLeaveFragment.class);
        // Both conditions are awaited because the rows and the visible layout can arrive at
        // different times.
        waitUntil(() -> count(list.recyclerView) == 2 && list.mainLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void managerListsTheTeamsPendingRequestsAndFindsThemByName() throws InterruptedException {
        ManagerLeaveFragment list = openTeamList();
        assertEquals("Arjun Desai", text(list.recyclerView, 0, R.id.name));
        // The row title joins the type with the day count: request 1 spans first to first plus 2,
        // which gives 3 Days.
        assertEquals("Casual Leave, 3 Days", text(list.recyclerView, 0, R.id.title));
        assertEquals("Nisha Fernandes", text(list.recyclerView, 1, R.id.name));

        // The search is case-insensitive and filters at once, which is why the count is checked
        // without a wait.
        list.searchBar.setQuery("nISha", false);
        assertEquals(1, count(list.recyclerView));
        assertEquals("Nisha Fernandes", text(list.recyclerView, 0, R.id.name));
    }

    @Test
    public void theManagersListFiltersByStatusAndMonth() throws InterruptedException {
        ManagerLeaveFragment list = openTeamList();

        // The Accepted filter shows only the approved request. Rejected finds none and shows the
        // empty message, and searching inside that empty result keeps the count at 0.
        list.radioGroup.check(R.id.acceptedRadioBtn);
        waitUntil(() -> count(list.recyclerView) == 1);
        assertEquals("Approved", text(list.recyclerView, 0, R.id.statusAns));
        list.radioGroup.check(R.id.rejectedRadioBtn);
        waitUntil(() -> list.errorMsg.getVisibility() == View.VISIBLE);
        assertEquals("No leave requests found", text(list.errorMsg));
        list.searchBar.setQuery("a", false);
        assertEquals(0, count(list.recyclerView));

        list.radioGroup.check(R.id.pendingRadioBtn);
        waitUntil(() -> count(list.recyclerView) == 2 && list.recyclerView.getVisibility() == View.VISIBLE);
        // The test treats this position as the current month. Only user 12's request falls there,
        // because the other pending one lies in otherMonth.
        list.spinnerMonth.setSelection(LocalDate.now().getMonthValue());
        waitUntil(() -> count(list.recyclerView) == 1);
        assertEquals("Arjun Desai", text(list.recyclerView, 0, R.id.name));
    }

    @Test
    public void managerApprovesAndTheDetailsListAndBadgeFollow() throws InterruptedException {
        store.leaveRequests.add(leave("1", "12", JUNE_10, JUNE_10.plusDays(1), "Pending"));
        ManagerLeaveRequestDetailsFragment details = openDetailsAs11();
        assertEquals("Arjun Desai", text(details.name));
        assertEquals("Casual Leave", text(details.leaveTypeAns));
        // A two-day request with 0 taken leaves 10 remaining: the remaining count already
        // discounts the pending days, so approving it moves 2 into taken and leaves remaining at
        // 10.
        assertEquals("2 Days", text(details.leaveForAns));
        assertEquals("0", text(details.leavesTakenAns));
        assertEquals("10", text(details.remainingLeavesAns));
        assertEquals(View.VISIBLE, details.acceptBtn.getVisibility());

        details.acceptBtn.performClick();
        waitUntil(() -> details.acceptBtn.getVisibility() == View.GONE);
        assertEquals(View.GONE, details.rejectBtn.getVisibility());
        assertEquals("Leave request Approved", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(details.leavesTakenAns));
        assertEquals("10", text(details.remainingLeavesAns));
        assertEquals("Approved", StubServer.text(store.leaveRequests.get(0), "status"));
        assertEquals("11", StubServer.text(store.leaveRequests.get(0), "approver_id"));

        // Going back to the list shows the empty message, since no pending request is left.
        host.getSupportFragmentManager().popBackStack();
        ManagerLeaveFragment list = shown(ManagerLeaveFragment.class);
        waitUntil(() -> list.errorMsg.getVisibility() == View.VISIBLE);
        MainActivity homeScreen = home.get();
        // Running home through a lifecycle restart lets the test check that the leave badge is
        // hidden once nothing is pending. homeScreen was read first, so the same instance is
        // checked.
        home.pause().stop().restart().start().resume();
        waitUntil(() -> homeScreen.findViewById(R.id.badgeLeave).getVisibility() == View.GONE);
    }

    @Test
    public void aRejectionNeedsAReasonAndGivesBackTheDaysAndTheCompOff() throws InterruptedException {
        // The only comp off is already held by request 1, a comp-off type request (lt_id 4), so
        // the remaining count starts at 0.
        store.compOffs.add(compOff("1", "Approved", "1"));
        JsonObject request = leave("1", "12", JUNE_10, JUNE_10, "Pending");
        request.addProperty("lt_id", "4");
        request.addProperty("compoff_id", "1");
        store.leaveRequests.add(request);
        ManagerLeaveRequestDetailsFragment details = openDetailsAs11();
        assertEquals("0", text(details.remainingLeavesAns));

        details.rejectBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText reason = dialog.findViewById(R.id.rejectReasonEt);
        // Submitting an empty reason sets the mandatory-field error on the input and keeps the
        // dialog open.
        dialog.findViewById(R.id.rejectReasonSubmitBtn).performClick();
        assertEquals(host.getString(R.string.mandatoryTxt), reason.getError().toString());
        assertTrue(dialog.isShowing());
        // Dismissing the dialog without a reason shows a toast and leaves the request pending.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reason not Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("Pending", StubServer.text(request, "status"));

        details.rejectBtn.performClick();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) second.findViewById(R.id.rejectReasonEt)).setText("Quarter-end closing");
        // With a reason given, the request becomes Rejected with that reason stored. Its comp off
        // is released, so used_by_leave_id is cleared and the remaining count goes back to 1.
        second.findViewById(R.id.rejectReasonSubmitBtn).performClick();
        waitUntil(() -> details.rejectBtn.getVisibility() == View.GONE);
        assertEquals("Rejected", StubServer.text(request, "status"));
        assertEquals("Quarter-end closing", StubServer.text(request, "reason"));
        assertEquals("1", text(details.remainingLeavesAns));
        assertEquals("", StubServer.text(store.compOffs.get(0), "used_by_leave_id"));
    }

    @Test
    public void aDecisionThatDoesNotReachTheServerSaysSo() throws InterruptedException {
        store.leaveRequests.add(leave("1", "12", JUNE_10, JUNE_10, "Pending"));
        ManagerLeaveRequestDetailsFragment details = openDetailsAs11();
        // The server is stopped after the details have loaded, so the accept call fails. The test
        // expects some toast, and the accept button stays visible.
        server.stop();
        ShadowToast.reset();
        details.acceptBtn.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, details.acceptBtn.getVisibility());
    }

    @Test
    public void aDecidedRequestIsNotDecidedAgainFromAnOlderScreen() throws InterruptedException {
        store.leaveRequests.add(leave("1", "12", JUNE_10, JUNE_10, "Pending"));
        ManagerLeaveRequestDetailsFragment older = openDetailsAs11();
        // Opening the details a second time shows a new details screen for the same request. The
        // older one keeps its buttons until it is used itself.
        ManagerLeaveRequestDetailsFragment newer = openDetailsAs11();
        newer.acceptBtn.performClick();
        waitUntil(() -> newer.acceptBtn.getVisibility() == View.GONE);

        // The older screen's accept gets the server's "already Approved" reply, hides its buttons
        // and leaves the stored status unchanged.
        older.acceptBtn.performClick();
        waitUntil(() -> older.acceptBtn.getVisibility() == View.GONE);
        assertEquals("This leave request is already Approved", ShadowToast.getTextOfLatestToast());
        assertEquals("Approved", StubServer.text(store.leaveRequests.get(0), "status"));
    }

    @Test
    public void managerAppliesForOwnLeaveFromTheList() throws InterruptedException {
        openLeavesAs("11");
        ManagerLeaveFragment list = shown(ManagerLeaveFragment.class);
        waitUntil(() -> list.mainLayout.getVisibility() == View.VISIBLE);
        list.requestForLeaveBtn.performClick();
        LeaveRequestFragment form = shown(LeaveRequestFragment.class);
        // Opened from the manager's button rather than from a calendar tap, the form gets no
        // arguments, so no date is preset.
        assertNull(form.getArguments());
        waitUntil(() -> form.spinner.getAdapter() != null);
        pick(form.datePickerStartDate, JUNE_10);
        pick(form.datePickerEndDate, JUNE_10);
        form.delayReasonEt.setText("Conference");
        form.leaveRequestSubmitBtn.performClick();

        // After submitting, the manager returns to the list, and the request is stored under the
        // manager's own id as pending.
        shown(ManagerLeaveFragment.class);
        assertEquals("11", StubServer.text(store.leaveRequests.get(0), "user_id"));
        assertEquals("Pending", StubServer.text(store.leaveRequests.get(0), "status"));
    }
}
