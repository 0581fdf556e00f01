/*
 * Robolectric tests that drive the comp-off screens the way a user reaches them, from the home
 * tile, against the stub server. The tests seed rows in store.compOffs and later read those rows
 * back to see what each screen wrote. compOff seeds rows, row lays out a list so its holders
 * exist, and open turns a manager's list row into its details screen. Screen data arrives
 * asynchronously, so every check that depends on a reply waits with waitUntil first. The last test
 * also calls the allocation API directly to see which comp-offs the leave form would be offered
 * after the manager's decisions.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.CompoffDates;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompOffTest extends FromHomeTile {

    /**
     * Appends one row to store.compOffs and returns that same object, so a test can alter it after
     * seeding or read from it what the server later stored there. A half day is written as co_type
     * "1" with no_of_days "0.5", a full day as "0" and "1"; the "0.5" the details screen shows in
     * the last test comes from here.
     */
    private JsonObject compOff(String userId, LocalDate date, boolean halfDay, String status) {
        JsonObject row = new JsonObject();
        // The id is the store's size before the add plus one, so the first row seeded in a test
        // gets "1" and the second "2".
        row.addProperty("id", String.valueOf(store.compOffs.size() + 1));
        row.addProperty("user_id", userId);
        row.addProperty("co_date", date.toString());
        row.addProperty("co_type", halfDay ? "1" : "0");
        row.addProperty("no_of_days", halfDay ? "0.5" : "1");
        row.addProperty("emp_remarks", "Stock count on the holiday");
        row.addProperty("status", status);
        row.addProperty("used_by_leave_id", "");
        store.compOffs.add(row);
        return row;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 pixels before asking for a holder; a
     * list never laid out has no bound holders, so findViewHolderForAdapterPosition would return
     * null and itemView would throw. Only positions that fit in that height get a holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view under id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theLogShowsTheMonthsCompOffsAndTheTileOnlyWhereThereAreAny() throws InterruptedException {
        // User 13 has no comp-off rows, so the tile is expected hidden; user 12's rows are seeded
        // only after this check.
        MainActivity withNone = home("13");
        waitUntil(() -> withNone.findViewById(R.id.compoffLl).getVisibility() == View.GONE);

        LocalDate today = LocalDate.now();
        // Two rows fall in the current month and one in the previous month, so this month's log
        // should list exactly two, in seeding order: the approved full day, then the pending half
        // day.
        compOff("12", today.withDayOfMonth(1), false, "Approved");
        compOff("12", today.withDayOfMonth(2), true, "Pending");
        compOff("12", today.minusMonths(1), false, "Rejected");
        settle();
        MainActivity own = home("12");
        // strCompOffState is a private field of MainActivity, read by reflection; the tile is
        // asserted visible only once it reads "Exists".
        waitUntil(() -> "Exists".equals(ReflectionHelpers.getField(own, "strCompOffState")));
        assertEquals(View.VISIBLE, own.findViewById(R.id.compoffLl).getVisibility());
        CompoffFragment log = (CompoffFragment) tap(R.id.compoffLl);
        waitUntil(() -> log.recyclerView != null && log.recyclerView.getAdapter() != null);
        assertEquals("Comp Off LOGS", host.getTitle().toString());
        assertEquals(2, log.recyclerView.getAdapter().getItemCount());
        View approved = row(log.recyclerView, 0);
        assertEquals("Approved", text(approved, R.id.statusAns));
        assertEquals(Color.parseColor("#2E7D32"), ((TextView) approved.findViewById(R.id.statusAns)).getCurrentTextColor());
        // The startDateValue view shows the day type, not a date.
        assertEquals("Full Day", text(approved, R.id.startDateValue));
        assertEquals("Half Day", text(row(log.recyclerView, 1), R.id.startDateValue));

        // getMonthValue() is 1 to 12, so % 12 keeps the index within 0 to 11: March gives 3 and
        // December wraps to 0. The test expects the month at that position to have no logs for
        // user 12.
        log.spinnerMonth.setSelection(today.getMonthValue() % 12);
        waitUntil(() -> log.errorMsg.getVisibility() == View.VISIBLE);
        assertEquals("No logs found", log.errorMsg.getText().toString());
    }

    /**
     * Asks the allocation API directly, as the leave form would, which comp-offs the user can
     * still use.
     */
    private List<CompoffDates.CompoffDatesBean> offeredToTheLeaveForm(String userId) throws InterruptedException {
        List<CompoffDates.CompoffDatesBean> offered = new ArrayList<>();
        ServiceGenerator.createService(AllAPIs.class).getUserAllocatedCompOff(new TypedByteArray("application/json",
                RequestJson.getUserAllocatedLeaves(userId).toString().getBytes()), new Callback<CompoffDates>() {
            @Override
            public void success(CompoffDates compoffDates, Response response) {
                offered.addAll(compoffDates.getCompoff_dates());
                // The null end marker lets the waiting thread tell a reply with no dates, as for
                // user 13, from no reply yet; failure adds no marker.
                offered.add(null);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        waitUntil(() -> offered.contains(null));
        offered.remove(null);
        return offered;
    }

    /**
     * Clicks the row, lets the fragment transaction run, takes the fragment now in fragmentLayout
     * as the details screen, and returns it only once its mainLayout is visible.
     */
    private ManagerCompOffRequestDetailsFragment open(ManagerCompOffFragment list, int position) throws InterruptedException {
        row(list.recyclerView, position).performClick();
        settle();
        ManagerCompOffRequestDetailsFragment details = (ManagerCompOffRequestDetailsFragment) top();
        waitUntil(() -> details.mainLayout != null && details.mainLayout.getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void theManagersListFiltersByMonthAndStatusAndSearchesOnlyWhatItShows() throws InterruptedException {
        LocalDate today = LocalDate.now();
        // One pending row this month for user 12 and one last month for user 13, so the manager
        // first sees two and the month filter leaves one.
        compOff("12", today, false, "Pending");
        compOff("13", today.minusMonths(1), false, "Pending");
        home("11");
        ManagerCompOffFragment list = (ManagerCompOffFragment) tap(R.id.compoffLl);
        waitUntil(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 2);
        list.spinnerMonth.setSelection(today.getMonthValue());
        waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Arjun Desai", text(row(list.recyclerView, 0), R.id.title));

        // With the rejected filter no rows show. The name shown earlier contains "a", yet the
        // count stays 0, because the search only filters the rows currently listed.
        list.radioGroup.check(R.id.rejectedRadioBtn);
        waitUntil(() -> list.errorMsg.getVisibility() == View.VISIBLE);
        list.searchBar.setQuery("a", false);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aDecisionThatDoesNotReachTheServerSaysSo() throws InterruptedException {
        compOff("12", LocalDate.now(), false, "Pending");
        home("11");
        ManagerCompOffFragment list = (ManagerCompOffFragment) tap(R.id.compoffLl);
        waitUntil(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 1);
        ManagerCompOffRequestDetailsFragment details = open(list, 0);
        // Stopping the server after the details have loaded makes only the accept call fail;
        // resetting toasts makes the wait see a toast shown after the click.
        server.stop();
        ShadowToast.reset();
        details.acceptBtn.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // Accept stays visible after the failure, so the decision can be tried again.
        assertEquals(View.VISIBLE, details.acceptBtn.getVisibility());
    }

    @Test
    public void theManagerApprovesOrRejectsEachRequestOnce() throws InterruptedException {
        JsonObject arjuns = compOff("12", LocalDate.now(), false, "Pending");
        JsonObject nishas = compOff("13", LocalDate.now(), true, "Pending");
        // repeat(4) makes a reason four sentences long to check that it wraps on the details
        // screen.
        nishas.addProperty("emp_remarks", "Stock count on the holiday, then the quarterly audit. ".repeat(4));
        MainActivity manager = home("11");
        TextView badge = manager.findViewById(R.id.compoff);
        // The badge counts both pending requests.
        waitUntil(() -> "2".equals(badge.getText().toString()));

        ManagerCompOffFragment list = (ManagerCompOffFragment) tap(R.id.compoffLl);
        waitUntil(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 2);
        // The lowercase query matches the capitalised name, so the search ignores case.
        list.searchBar.setQuery("nisha", false);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        ManagerCompOffRequestDetailsFragment details = open(list, 0);
        assertEquals("Nisha Fernandes", details.name.getText().toString());
        assertEquals("0.5", details.leaveForAns.getText().toString());
        View remarks = details.reasonTitleAns; // a long reason wraps within its row, not past its edge
        assertTrue(remarks.getRight() <= ((View) remarks.getParent()).getWidth());

        details.rejectBtn.performClick();
        EditText reason = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rejectReasonEt);
        View submit = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rejectReasonSubmitBtn);
        // A submit with an empty reason leaves the dialog open with the mandatory error on the
        // field, and nothing is sent.
        submit.performClick();
        assertEquals(details.getString(R.string.mandatoryTxt), reason.getError().toString());
        reason.setText("No work was planned that day");
        submit.performClick();
        waitUntil(() -> details.acceptBtn.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("Comp-off rejected"));
        // The reason lands under "reason" on the same object compOff returned.
        assertEquals("No work was planned that day", StubServer.text(nishas, "reason"));

        // performClick runs the listener even though acceptBtn is GONE; the reply refuses the
        // second decision, and the row keeps "Rejected".
        details.acceptBtn.performClick();
        waitUntil(() -> ShadowToast.showedToast("This comp-off is already rejected"));
        assertEquals("Rejected", StubServer.text(nishas, "status"));

        // Back on the list, only user 12's pending request remains, so it is at position 0.
        host.getSupportFragmentManager().popBackStack();
        settle();
        waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        open(list, 0).acceptBtn.performClick();
        waitUntil(() -> "Approved".equals(StubServer.text(arjuns, "status")));
        // approver_id holds the id of the logged-in manager.
        assertEquals("11", StubServer.text(arjuns, "approver_id"));

        // Only user 12's approved comp-off is offered to that user, matched by id; user 13's
        // rejected one offers nothing.
        List<CompoffDates.CompoffDatesBean> offered = offeredToTheLeaveForm("12");
        assertEquals(1, offered.size());
        assertEquals(StubServer.text(arjuns, "id"), offered.get(0).getId());
        assertTrue(offeredToTheLeaveForm("13").isEmpty());

        // Cycling the home screen through pause and resume makes it load its counts again; with no
        // pending request left, the badge is hidden.
        homeScreen.pause().stop().restart().start().resume();
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }
}
