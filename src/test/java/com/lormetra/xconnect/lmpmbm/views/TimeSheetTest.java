/*
 * Checks the dashboards of the time sheet screen reached from the home screen's dashboard tile.
 * Each test seeds the stub server's store with attendance, leave, claim or trip rows dated
 * relative to today, opens one tab through openDashboard, waits for chart data to arrive
 * asynchronously and compares the chart's x labels and values with counts worked out from the
 * seeded rows. The options menu drives the filters: pick opens a menu item's list dialog and
 * clicks a position, and for the datewise item that chooses a date range the open dashboard
 * reloads for. Tab fragments are found by a tag equal to their tab index, and chart contents are
 * read through the charting library's ChartData, DataSet and Entry types.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
public class TimeSheetTest extends WithStubServer {

    /**
     * Seeded rows and expected x labels both use these ISO dates (yyyy-MM-dd), the form
     * LocalDate.toString gives.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    /**
     * Kept so a test can drive the lifecycle later, as the dropped-replies test does by destroying
     * the screen.
     */
    private ActivityController<TimeSheet> sheetScreen;
    private TimeSheet sheet;

    /**
     * Builds a row from alternating keys and values, e.g. row("a", "1", "b", "2") gives
     * {"a":"1","b":"2"}; an odd count throws ArrayIndexOutOfBoundsException on the last key. Every
     * value is stored as a string, amounts and flags included.
     */
    private static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /**
     * Always dated today; in these tests late is "1" or "0", fence is "Within" or "Outside", and
     * an empty out time means no check-out yet.
     */
    private static JsonObject checkIn(String userId, String in, String out, String late, String fence) {
        return row("user_id", userId, "date", TODAY, "in_at", in, "out_at", out, "late", late, "fence", fence);
    }

    /** Home's dashboard tile, then the dashboard of the given tab. */
    private Fragment openDashboard(int tab) {
        loggedInAs("12");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.dashboardLl).performClick();
        // The controller is kept alongside the activity so lifecycle steps can be driven later.
        sheetScreen = Robolectric.buildActivity(TimeSheet.class, shadowOf(home).getNextStartedActivity()).setup();
        sheet = sheetScreen.get();
        ((TabLayout) sheet.findViewById(R.id.dashboardTabs)).getTabAt(tab).select();
        // Idling runs the fragment transaction the tab selection queued, so the fragment and its
        // view exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are tagged with their tab index as a string, so tab 2 is found under "2".
        return sheet.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
    }

    private static Chart<?> chart(Fragment dashboard, int id) {
        // Needs the fragment's view to exist, which openDashboard's idle step and the tab switches
        // in the tests ensure.
        return (Chart<?>) dashboard.getView().findViewById(id);
    }

    private static String label(ChartData<?> data, int set) {
        // Name of one data set, such as a leave type or a claim status.
        return ((DataSet<?>) data.getDataSets().get(set)).getLabel();
    }

    private static String values(ChartData<?> data, int set) {
        // Y values of one set in entry order, printed like "[2.0, 2.0, 1.0]".
        List<Float> values = new ArrayList<>();
        for (Entry e : ((DataSet<?>) data.getDataSets().get(set)).getYVals()) {
            values.add(e.getVal());
        }
        return values.toString();
    }

    /** Each value of the set with the x label it stands over, as label=value. */
    private static String placed(ChartData<?> data, int set) {
        // Uses each entry's x index to fetch its x label, so a value is checked against the day it
        // stands over even when a set skips days; a set with one entry at index 1 of [YESTERDAY,
        // TODAY] gives "[TODAY=2.0]".
        List<String> placed = new ArrayList<>();
        for (Entry e : ((DataSet<?>) data.getDataSets().get(set)).getYVals()) {
            placed.add(data.getXVals().get(e.getXIndex()) + "=" + e.getVal());
        }
        return placed.toString();
    }

    /** Picks item position of the list the options menu item opens. */
    private ListView pick(int menuItem, int position) {
        // clickMenuItem runs the activity's options item handler, which shows the list dialog read
        // next.
        shadowOf(sheet).clickMenuItem(menuItem);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lstview);
        // A null view and id 0 still reach the list's item click listener with the given position.
        list.performItemClick(null, position, 0);
        // Picking must dismiss the dialog; the list is returned so callers can read its header.
        assertFalse(dialog.isShowing());
        return list;
    }

    @Test
    public void attendanceDashboardCountsPresentAbsentAndOnLeave() throws InterruptedException {
        store.attendance.add(checkIn("12", "09:20:00", "", "0", "Within"));
        store.attendance.add(checkIn("13", "09:40:00", "", "0", "Outside"));
        store.leaveRequests.add(row("user_id", "11", "lt_id", "1", "from", YESTERDAY, "to", TODAY, "status", "Approved"));
        store.leaveRequests.add(row("user_id", "14", "lt_id", "1", "from", TODAY, "to", TODAY, "status", "Pending"));

        // Present 2 from the two check-ins and OnLeave 1 from user 11's approved leave; user 14's
        // pending leave does not count as on leave, and Absent is whatever the stub's user list
        // leaves over.
        Fragment dashboard = openDashboard(0);
        Chart<?> pie = chart(dashboard, R.id.pieChartAttendance);
        waitUntil(() -> pie.getData() != null);

        assertEquals("Attendance", ((TextView) dashboard.getView().findViewById(R.id.txtShow)).getText().toString());
        assertEquals("[Present, Absent, OnLeave]", pie.getData().getXVals().toString());
        assertEquals("[2.0, 2.0, 1.0]", values(pie.getData(), 0));
        // The default range is today only, so the bar chart has a single x label.
        assertEquals("[" + TODAY + "]", chart(dashboard, R.id.barChartAttendance).getData().getXVals().toString());
        Spinner userTypes = (Spinner) dashboard.getView().findViewById(R.id.spinnerUserType);
        // User types load separately from the chart data, so the spinner needs its own wait.
        waitUntil(() -> userTypes.getAdapter() != null);
        assertEquals("Field Executive", userTypes.getAdapter().getItem(2));
        // RoboMenu gives onCreateOptionsMenu a menu the test can query for all four filter items.
        RoboMenu menu = new RoboMenu(sheet);
        sheet.onCreateOptionsMenu(menu);
        for (int id : new int[]{R.id.datewise, R.id.select_userType, R.id.location, R.id.Business_Unit}) {
            assertNotNull(menu.findItem(id));
        }
    }

    @Test
    public void geoDashboardCountsCheckInsWithinAndOutsideTheFence() throws InterruptedException {
        store.attendance.add(checkIn("11", "09:20:00", "", "0", "Within"));
        store.attendance.add(checkIn("12", "09:25:00", "", "0", "Within"));
        store.attendance.add(checkIn("13", "09:40:00", "", "0", "Outside"));

        Chart<?> pie = chart(openDashboard(1), R.id.pieChartAttendance);
        waitUntil(() -> pie.getData() != null);

        assertEquals("[Within, Outside]", pie.getData().getXVals().toString());
        // Within 2 from users 11 and 12, Outside 1 from user 13.
        assertEquals("[2.0, 1.0]", values(pie.getData(), 0));
    }

    @Test
    public void leaveDashboardLoadsOnlyAfterARangeIsPickedAndDrawsCountsByLeaveType() throws InterruptedException {
        store.leaveRequests.add(row("user_id", "12", "lt_id", "1", "from", YESTERDAY, "to", TODAY, "status", "Approved"));
        store.leaveRequests.add(row("user_id", "13", "lt_id", "2", "from", TODAY, "to", TODAY, "status", "Approved"));
        store.leaveRequests.add(row("user_id", "14", "lt_id", "2", "from", TODAY, "to", TODAY, "status", "Approved"));
        store.leaveRequests.add(row("user_id", "11", "lt_id", "2", "from", TODAY, "to", TODAY, "status", "Rejected"));

        Fragment dashboard = openDashboard(2);
        Chart<?> bar = chart(dashboard, R.id.barChartAttendance);
        // Until a range is picked the leave tab loads nothing, so after settling the bar chart is
        // still empty.
        settle();
        assertNull(bar.getData());

        // Position 2 is the last-seven-days range, eight days ending today.
        pick(R.id.datewise, 2);
        waitUntil(() -> bar.getData() != null);

        // Although the range spans eight days, only days that carry approved leave become x
        // labels.
        assertEquals("[" + YESTERDAY + ", " + TODAY + "]", bar.getData().getXVals().toString());
        // The values add up to 4 leave days: user 12's leave covers two days, users 13 and 14 one
        // each, and the rejected row adds nothing.
        assertEquals("[1.0, 1.0, 2.0]", values(chart(dashboard, R.id.pieChartAttendance).getData(), 0));
        // Set 0 holds lt_id 1 and set 1 holds lt_id 2, named from the stub's leave types.
        assertEquals("Casual Leave", label(bar.getData(), 0));
        assertEquals("Sick Leave", label(bar.getData(), 1));
        // User 12's two-day casual leave puts 1 on each day; sick leave has 2 on today only.
        assertEquals("[" + YESTERDAY + "=1.0, " + TODAY + "=1.0]", placed(bar.getData(), 0));
        assertEquals("[" + TODAY + "=2.0]", placed(bar.getData(), 1));
        assertEquals("[" + TODAY + "=2.0]", placed(chart(dashboard, R.id.lineChartAttendance).getData(), 2));
    }

    @Test
    public void reimbursementDashboardSumsCategoriesAndApprovedAgainstPending() throws InterruptedException {
        store.claims.add(row("emp_clm_id", "1", "user_id", "12", "emp_clm_date", TODAY, "status", "Approved"));
        store.claims.add(row("emp_clm_id", "2", "user_id", "13", "emp_clm_date", TODAY, "status", "Pending"));
        store.claims.add(row("emp_clm_id", "3", "user_id", "12", "emp_clm_date", TODAY, "status", "Rejected"));
        store.claimItems.add(row("emp_clm_id", "1", "rem_cat_id", "1", "reimb_item_amt", "1200"));
        store.claimItems.add(row("emp_clm_id", "1", "rem_cat_id", "2", "reimb_item_amt", "300"));
        store.claimItems.add(row("emp_clm_id", "2", "rem_cat_id", "2", "reimb_item_amt", "250.5"));
        store.claimItems.add(row("emp_clm_id", "3", "rem_cat_id", "1", "reimb_item_amt", "999"));

        Fragment dashboard = openDashboard(3);
        Chart<?> pie = chart(dashboard, R.id.pieChartAttendance);
        Chart<?> line = chart(dashboard, R.id.lineChartAttendance);
        waitUntil(() -> pie.getData() != null && line.getData() != null);

        assertEquals("[Travel, Food]", pie.getData().getXVals().toString());
        // Travel 1200 comes from claim 1 alone, since rejected claim 3's 999 is dropped; Food
        // 550.5 is 300 from claim 1 plus 250.5 from pending claim 2.
        assertEquals("[1200.0, 550.5]", values(pie.getData(), 0));
        // Approved total 1200 + 300 = 1500 from claim 1, pending 250.5 from claim 2; amounts are
        // parsed from strings as decimals.
        assertEquals("[1500.0]", values(line.getData(), 0));
        assertEquals("[250.5]", values(line.getData(), 1));
        assertEquals("Approved", label(line.getData(), 0));
        assertEquals("Pending", label(line.getData(), 1));
    }

    @Test
    public void timeDashboardSortsCheckInsAndCheckOutsIntoOnTimeLateAndEarly() throws InterruptedException {
        store.attendance.add(checkIn("11", "10:05:00", "", "1", "Within"));
        store.attendance.add(checkIn("12", "09:10:00", "18:00:00", "0", "Within"));
        store.attendance.add(checkIn("13", "09:40:00", "18:40:00", "0", "Within"));
        store.attendance.add(checkIn("14", "09:20:00", "19:30:00", "0", "Within"));

        Fragment dashboard = openDashboard(4);
        Chart<?> in = chart(dashboard, R.id.pieChartTime);
        Chart<?> out = chart(dashboard, R.id.pieChartTimeSnapshot);
        waitUntil(() -> in.getData() != null && out.getData() != null);

        assertEquals("[OnTime, Late, Early]", in.getData().getXVals().toString());
        // Four check-ins split one on time, one late and two early; only user 11 carries the late
        // flag.
        assertEquals("[1.0, 1.0, 2.0]", values(in.getData(), 0));
        // User 11 has no out time, so only three check-outs are sorted, one into each group.
        assertEquals("[1.0, 1.0, 1.0]", values(out.getData(), 0));
        // Centre text tells the in and out pies apart.
        assertEquals("In-Time Snapshot", ((PieChart) in).getCenterText());
        assertEquals("Out-Time Snapshot", ((PieChart) out).getCenterText());
        assertEquals("Out-Time Snapshot", label(out.getData(), 0));
    }

    @Test
    public void tripsDashboardCountsTravellersAndTripsByCommuteType() throws InterruptedException {
        store.trips.add(row("user_id", "12", "date", TODAY, "trip_type", "Car"));
        store.trips.add(row("user_id", "12", "date", TODAY, "trip_type", "Car"));
        store.trips.add(row("user_id", "13", "date", TODAY, "trip_type", "Bus"));
        store.trips.add(row("user_id", "13", "date", YESTERDAY, "trip_type", "Bike"));

        Fragment dashboard = openDashboard(5);
        Chart<?> trips = chart(dashboard, R.id.pieChartAttendance);
        Chart<?> commute = chart(dashboard, R.id.pieChartAttendanceCommute);
        waitUntil(() -> trips.getData() != null && commute.getData() != null);

        assertEquals("[Non-Trip, Trip]", trips.getData().getXVals().toString());
        // Trip 2 counts travellers, users 12 and 13, each once although user 12 has two trips
        // today.
        assertEquals("[2.0, 2.0]", values(trips.getData(), 0));
        assertEquals("[Car, Bus]", commute.getData().getXVals().toString());
        // The commute pie counts trips: Car 2 from user 12's two trips and Bus 1; yesterday's Bike
        // trip lies outside the default today-only range.
        assertEquals("[2.0, 1.0]", values(commute.getData(), 0));

        // over a week the pie shows the last day's split, the commute pie the week's trips
        pick(R.id.datewise, 2);
        Chart<?> days = chart(dashboard, R.id.barChartAttendance);
        // Seven days back through today gives 8 day labels, and yesterday's Bike trip adds a third
        // commute type.
        waitUntil(() -> days.getData().getXVals().size() == 8 && commute.getData().getXVals().size() == 3);
        assertEquals("[Non-Trip, Trip]", trips.getData().getXVals().toString());
        assertEquals("[2.0, 2.0]", values(trips.getData(), 0));
        assertEquals("[1.0, 2.0, 1.0]", values(commute.getData(), 0));
    }

    @Test
    public void eachDateRangeRunsFromItsStartToItsEnd() throws InterruptedException {
        LocalDate today = LocalDate.now();
        // Expected first and last day of each datewise option, ordered from the last list position
        // down: previous calendar month, this month so far, last 30 days, last 7 days, yesterday,
        // today; so ranges[i] belongs to position 5 - i.
        LocalDate[][] ranges = {{today.minusMonths(1).withDayOfMonth(1), today.withDayOfMonth(1).minusDays(1)},
                {today.withDayOfMonth(1), today}, {today.minusDays(30), today}, {today.minusDays(7), today},
                {today.minusDays(1), today.minusDays(1)}, {today, today}};
        // Pairs of tab index and the chart whose x labels list every day of the range.
        int[][] tabCharts = {{0, R.id.barChartAttendance}, {4, R.id.barChartTime}, {5, R.id.barChartAttendance}};
        openDashboard(0);
        for (int[] tabChart : tabCharts) {
            ((TabLayout) sheet.findViewById(R.id.dashboardTabs)).getTabAt(tabChart[0]).select();
            shadowOf(Looper.getMainLooper()).idle();
            Chart<?> bar = chart(sheet.getSupportFragmentManager().findFragmentByTag(String.valueOf(tabChart[0])), tabChart[1]);
            waitUntil(() -> bar.getData() != null);
            for (int i = 0; i < ranges.length; i++) {
                String start = ranges[i][0].toString();
                pick(R.id.datewise, 5 - i);
                // Waiting for the first label to match the new start shows the reload has landed,
                // since consecutive ranges can share the same end day.
                waitUntil(() -> bar.getData().getXVals().get(0).equals(start));
                List<String> days = bar.getData().getXVals();
                // Both ends are inclusive: the last-7-days range runs from today minus 7 to today,
                // 7 + 1 = 8 labels.
                assertEquals(ranges[i][1].toEpochDay() - ranges[i][0].toEpochDay() + 1, days.size());
                assertEquals(ranges[i][1].toString(), days.get(days.size() - 1));
            }
        }
    }

    @Test
    public void repliesThatComeAfterTheDashboardsCloseAreDropped() throws InterruptedException {
        openDashboard(0);
        settle();
        // Picking a range on every tab leaves a request outstanding for each dashboard.
        for (int tab = 0; tab < 6; tab++) {
            ((TabLayout) sheet.findViewById(R.id.dashboardTabs)).getTabAt(tab).select();
            sheet.getSupportFragmentManager().executePendingTransactions();
            // Position 0 is the today range.
            pick(R.id.datewise, 0);
        }
        Chart<?> trips = chart(sheet.getSupportFragmentManager().findFragmentByTag("5"), R.id.pieChartAttendance);
        // Destroying the screen before settling lets the replies arrive after the dashboards are
        // gone; they must not fill the charts.
        sheetScreen.pause().stop().destroy();
        settle();
        // The trips pie on tab 5, whose request went out last, stays empty.
        assertNull(trips.getData());
    }

    @Test
    public void customRangeLoadsEachDashboardFromThePickedDayToToday() throws InterruptedException {
        LocalDate picked = LocalDate.now().minusDays(2);
        // The leave chart lists only days with leave, so this row spanning the picked day to today
        // gives the leave tab labels for all three days.
        store.leaveRequests.add(row("user_id", "12", "lt_id", "1", "from", picked.toString(), "to", TODAY, "status", "Approved"));
        // Per tab, the charts whose x labels must span the custom range; tab 4 has two.
        int[][] charts = {{R.id.barChartAttendance}, {R.id.barChartAttendance}, {R.id.barChartAttendance},
                {R.id.lineChartAttendance}, {R.id.barChartTime, R.id.barChartTimeSummary}, {R.id.barChartAttendance}};
        openDashboard(0);
        for (int tab = 0; tab < charts.length; tab++) {
            ((TabLayout) sheet.findViewById(R.id.dashboardTabs)).getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dashboard = sheet.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
            // Position 6 is the custom option, which opens a date picker dialog.
            pick(R.id.datewise, 6);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Choose Date", ((TextView) picker.findViewById(R.id.title)).getText().toString());
            CalendarView calendar = (CalendarView) picker.findViewById(R.id.calendarView);
            // Tapping a day is simulated by calling the listener the dialog registered, reached
            // through the view's private delegate field.
            CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                    ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
            // CalendarView months are zero-based, hence minus 1.
            listener.onSelectedDayChange(calendar, picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
            picker.findViewById(R.id.dateSubmitBtn).performClick();
            assertFalse(picker.isShowing());
            for (int id : charts[tab]) {
                Chart<?> chart = chart(dashboard, id);
                // Two days back through today gives three labels.
                waitUntil(() -> chart.getData() != null && chart.getData().getXVals().size() == 3);
                assertEquals("[" + picked + ", " + YESTERDAY + ", " + TODAY + "]", chart.getData().getXVals().toString());
            }
        }
    }

    @Test
    public void emptyRangesGiveEmptyCharts() throws InterruptedException {
        Fragment dashboard = openDashboard(2);
        // Today's range, with no leave rows seeded.
        pick(R.id.datewise, 0);
        Chart<?> bar = chart(dashboard, R.id.barChartAttendance);
        waitUntil(() -> bar.getData() != null);
        // The bar chart gets data with no sets rather than staying null, while the pie stays null.
        assertTrue(bar.getData().getDataSets().isEmpty());
        assertNull(chart(dashboard, R.id.pieChartAttendance).getData());

        ((TabLayout) sheet.findViewById(R.id.dashboardTabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        Chart<?> claims = chart(sheet.getSupportFragmentManager().findFragmentByTag("3"), R.id.pieChartAttendance);
        waitUntil(() -> claims.getData() != null);
        // The claims pie gets a set with no values rather than null.
        assertEquals("[]", values(claims.getData(), 0));
    }

    @Test
    public void filterMenusShowTheirListsAndToastThePick() {
        openDashboard(5);
        String[][] picks = {{"User Type", "Appraiser"}, {"Location", "Mumbai - Port Office"},
                {"Business Unit", "Harbourline Freight Services"}};
        int[] items = {R.id.select_userType, R.id.location, R.id.Business_Unit};
        // Positions chosen so each pick lands on the expected entry in picks.
        int[] positions = {2, 1, 0};
        for (int i = 0; i < items.length; i++) {
            ListView list = pick(items[i], positions[i]);
            // The header sits beside the list in the dialog layout, so it is found through the
            // list's parent.
            View header = ((View) list.getParent()).findViewById(R.id.tview_header);
            assertEquals(picks[i][0], ((TextView) header).getText().toString());
            // The toast repeats the text of the picked entry.
            assertEquals(picks[i][1], ShadowToast.getTextOfLatestToast());
        }
    }
}
