/*
 * Robolectric tests of the KRA and KPI screens reached from home's KRA tile, run against the stub
 * server. The tests seed rows in store.kras and flags in store.kraCycleStates, then read them
 * back. The logged-in user decides the first screen, as the casts show: user 12 gets
 * UserKraFragment, manager 11 ManagerKRAFragment and user 14 UserlistForManagerKRAFragment; other
 * screens open from the host's menu. kra finds a row by its map id, state reads one flag of a
 * user's cycle, and confirmOctober and octoberState seed cycle "2" as confirmed or locked. The
 * tests cover entering values, refusals for bad or missing input, confirming and locking a cycle,
 * the appraiser's review, recycled list rows, SET KRA, and a host recreated mid-request.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KraTest extends WithStubServer {

    /**
     * Kept so a test can recreate the host activity and take the new instance from it, which then
     * replaces host.
     */
    private ActivityController<CallActivity> hostController;
    private CallActivity host;

    /** Logs in, taps home's KRA tile and opens the screen it starts. */
    private Fragment openKra(String userId) throws InterruptedException {
        loggedInAs(userId);
        // Home is built after loggedInAs so it starts as that user; the tile click only records an
        // intent, and the host activity is built from that intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.kraLl).performClick();
        hostController = Robolectric.buildActivity(CallActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        host = hostController.get();
        settle();
        return shown(host);
    }


    /** A view of the list's row, laid out tall enough for every row to be bound. */
    private static <T extends View> T cell(RecyclerView list, int row, int id) {
        // 8000 pixels is tall enough for every row in these tests to be bound at once. T is an
        // unchecked cast, so a caller asking for the wrong view type gets ClassCastException where
        // the result is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /**
     * Returns the first row with this map id, or null; a missing id makes the caller's next call
     * throw NullPointerException.
     */
    private JsonObject kra(String mapId) {
        for (JsonObject kra : store.kras) {
            if (StubServer.text(kra, "kra_user_map_id").equals(mapId)) {
                return kra;
            }
        }
        return null;
    }

    /**
     * Reads the flag from the first state row matching both user and cycle; with no such row it
     * returns "0", so an unseeded cycle reads as unchecked and unlocked.
     */
    private String state(String userId, String cycleId, String flag) {
        for (JsonObject state : store.kraCycleStates) {
            if (StubServer.text(state, "user_id").equals(userId) && StubServer.text(state, "kra_cycle_id").equals(cycleId)) {
                return StubServer.text(state, flag);
            }
        }
        return "0";
    }

    /**
     * Arguments come in achieved-and-comment pairs: the first pair goes to row 103 and every later
     * pair to row 104. An odd count throws ArrayIndexOutOfBoundsException at i + 1, and no
     * arguments store only the state row, marked checked and not admin-locked.
     */
    private void confirmOctober(String... achievedAndComments) {
        for (int i = 0; i < achievedAndComments.length; i += 2) {
            JsonObject row = kra(i == 0 ? "103" : "104");
            row.addProperty("kra_acheived", achievedAndComments[i]);
            row.addProperty("kra_comments", achievedAndComments[i + 1]);
        }
        octoberState("1", "0");
    }

    /** Stores user 12's state of October: checked by the user, locked by the admin. */
    private void octoberState(String checked, String adminLock) {
        // Always appends a new state row with manager_lock "0"; because state reads the first
        // match, a second call for the same user and cycle is hidden from that helper by the
        // first.
        JsonObject state = new JsonObject();
        state.addProperty("user_id", "12");
        state.addProperty("kra_cycle_id", "2");
        state.addProperty("checked", checked);
        state.addProperty("manager_lock", "0");
        state.addProperty("admin_lock", adminLock);
        store.kraCycleStates.add(state);
    }

    @Test
    public void employeeEntersAchievedValuesAndSeesThemInTheKraLog() throws InterruptedException {
        UserKraFragment screen = (UserKraFragment) openKra("12");
        assertEquals("ADD KRA", host.getTitle().toString());
        waitUntil(() -> screen.recycler.getAdapter() != null);
        assertEquals(2, screen.recycler.getAdapter().getItemCount());

        // Row 0 is map id 103 and row 1 is 104, as the store checks below expect.
        this.<EditText>cell(screen.recycler, 0, R.id.editid).setText("35");
        this.<EditText>cell(screen.recycler, 0, R.id.commentTitleAns).setText("Festival week");
        this.<EditText>cell(screen.recycler, 1, R.id.editid).setText("12");
        screen.kreBtn.performClick();
        waitUntil(() -> shown(host) instanceof ManagerKraViewListForUser);

        assertEquals("35", StubServer.text(kra("103"), "kra_acheived"));
        assertEquals("Festival week", StubServer.text(kra("103"), "kra_comments"));
        assertEquals("12", StubServer.text(kra("104"), "kra_acheived"));
        ManagerKraViewListForUser log = (ManagerKraViewListForUser) shown(host);
        waitUntil(() -> log.recycler.getAdapter() != null);
        assertEquals("KRA LOG", host.getTitle().toString());
        assertEquals("Arjun Desai", log.name.getText().toString());
        // Log lines start with a space and carry a label, so the assertions compare the whole
        // formatted text.
        assertEquals(" Achieved: 35", this.<TextView>cell(log.recycler, 0, R.id.txttargetachieved).getText().toString());
        assertEquals(" Comment : Festival week", this.<TextView>cell(log.recycler, 0, R.id.txttargetcomment).getText().toString());
    }

    @Test
    public void managerEntersOwnAchievedValuesEvenAboveTarget() throws InterruptedException {
        ManagerKRAFragment screen = (ManagerKRAFragment) openKra("11");
        waitUntil(() -> screen.recycler.getAdapter() != null);

        // editidasp holds the aspirational value; the test name holds these values are above
        // target, which user 12's screen refuses, yet the manager's submit stores both.
        this.<EditText>cell(screen.recycler, 0, R.id.editid).setText("90");
        this.<EditText>cell(screen.recycler, 0, R.id.editidasp).setText("95");
        screen.kreBtn.performClick();
        waitUntil(() -> shown(host) instanceof ManagerKraViewListForUser);

        assertEquals("90", StubServer.text(kra("107"), "kra_acheived"));
        assertEquals("95", StubServer.text(kra("107"), "kra_aspirational"));
    }

    @Test
    public void managerSubmitThatCannotReachTheServerShowsTheError() throws InterruptedException {
        ManagerKRAFragment screen = (ManagerKRAFragment) openKra("11");
        waitUntil(() -> screen.recycler.getAdapter() != null);
        this.<EditText>cell(screen.recycler, 0, R.id.editid).setText("90");
        // The server stops after the list has loaded, so only the submit fails; resetting toasts
        // makes the wait see a toast shown after the click.
        server.stop();
        ShadowToast.reset();
        screen.kreBtn.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(shown(host) instanceof ManagerKRAFragment);
        // The failed submit keeps the screen and leaves the latest dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void employeeAchievedAboveTargetIsRefused() throws InterruptedException {
        UserKraFragment screen = (UserKraFragment) openKra("12");
        waitUntil(() -> screen.recycler.getAdapter() != null);

        // 41 is above row 0's target, so the screen refuses it without a request: the store keeps
        // an empty value and the screen stays. The toast text ends with a space.
        this.<EditText>cell(screen.recycler, 0, R.id.editid).setText("41");
        screen.kreBtn.performClick();
        settle();

        assertEquals("Achieved Target should not be greater than Actual Target ", ShadowToast.getTextOfLatestToast());
        assertEquals("", StubServer.text(kra("103"), "kra_acheived"));
        assertTrue(shown(host) instanceof UserKraFragment);
    }

    @Test
    public void employeeReviewsACycleAndConfirmsIt() throws InterruptedException {
        openKra("12");
        UserFilterOption review = (UserFilterOption) openFromMenu(host, "REVIEW KPI");
        assertEquals("REVIEW KPI", host.getTitle().toString());
        waitUntil(() -> review.spinnerMonth.getCount() == 2 && review.recycler.getAdapter() != null);
        // Item text puts two spaces between month and year; position 1 is cycle "2", whose rows
        // are 103 and 104.
        assertEquals("April  2024", review.spinnerMonth.getItemAtPosition(0));

        review.spinnerMonth.setSelection(1);
        // Rows are filled only after the submit button shows for the selected cycle.
        waitUntil(() -> review.kreBtn.getVisibility() == View.VISIBLE);
        this.<EditText>cell(review.recycler, 0, R.id.editid).setText("30");
        this.<EditText>cell(review.recycler, 0, R.id.commentTitleAns).setText("Short month");
        this.<EditText>cell(review.recycler, 1, R.id.editid).setText("10");
        this.<EditText>cell(review.recycler, 1, R.id.commentTitleAns).setText("No new branches");
        // Ticking the box before submitting confirms the cycle; once the reply hides the button,
        // the cycle is stored as checked and the box and rows are disabled.
        review.chkWindows.performClick();
        review.kreBtn.performClick();
        waitUntil(() -> review.kreBtn.getVisibility() == View.GONE);

        assertEquals("1", state("12", "2", "checked"));
        assertEquals("30", StubServer.text(kra("103"), "kra_acheived"));
        assertEquals("No new branches", StubServer.text(kra("104"), "kra_comments"));
        assertTrue(review.chkWindows.isChecked());
        assertFalse(review.chkWindows.isEnabled());
        assertFalse(this.<EditText>cell(review.recycler, 0, R.id.editid).isEnabled());
    }

    @Test
    public void commentAndAchievedAreRequiredToConfirm() throws InterruptedException {
        openKra("12");
        UserFilterOption review = (UserFilterOption) openFromMenu(host, "REVIEW KPI");
        waitUntil(() -> review.spinnerMonth.getCount() == 2);
        review.spinnerMonth.setSelection(1);
        waitUntil(() -> review.kreBtn.getVisibility() == View.VISIBLE);
        // Row 0 has an achieved value but no comment, so ticking the box and submitting are both
        // refused with the same toast.
        this.<EditText>cell(review.recycler, 0, R.id.editid).setText("30");
        this.<EditText>cell(review.recycler, 1, R.id.editid).setText("10");
        this.<EditText>cell(review.recycler, 1, R.id.commentTitleAns).setText("Two pending");

        review.chkWindows.performClick();
        assertEquals("User Comment and Achieved Target is mandatory", ShadowToast.getTextOfLatestToast());
        // Without this reset, the toast from ticking the box would also satisfy the next
        // assertion.
        ShadowToast.reset();
        review.kreBtn.performClick();
        settle();
        assertEquals("User Comment and Achieved Target is mandatory", ShadowToast.getTextOfLatestToast());
        assertEquals("0", state("12", "2", "checked"));
        assertEquals("", StubServer.text(kra("103"), "kra_acheived"));
    }

    @Test
    public void aConfirmedCycleIsNotSubmittedTwice() throws InterruptedException {
        // The cycle is confirmed before the screen opens, so submitting is refused and the stored
        // value stays unchanged.
        confirmOctober("30", "Short month", "10", "Two pending");
        UserKraFragment screen = (UserKraFragment) openKra("12");
        waitUntil(() -> screen.recycler.getAdapter() != null);

        screen.kreBtn.performClick();
        waitUntil(() -> "KPI of this cycle is already submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(host) instanceof UserKraFragment);
        assertEquals("30", StubServer.text(kra("103"), "kra_acheived"));
    }

    @Test
    public void lockedRowsAreNotEditable() throws InterruptedException {
        // An appraiser comment on row 104 disables that row's fields on the entry screen, while
        // row 103 stays editable.
        kra("104").addProperty("kra_comments_apraiser", "Discussed in the review");
        UserKraFragment screen = (UserKraFragment) openKra("12");
        waitUntil(() -> screen.recycler.getAdapter() != null);
        assertTrue(this.<EditText>cell(screen.recycler, 0, R.id.editid).isEnabled());
        assertFalse(this.<EditText>cell(screen.recycler, 1, R.id.editid).isEnabled());
        assertFalse(this.<EditText>cell(screen.recycler, 1, R.id.commentTitleAns).isEnabled());

        // The admin lock is stored after the entry screen loaded but before the review opens, so
        // the review reads it. The first cycle then shows its stored value with every field and
        // the box disabled and the submit button hidden.
        octoberState("0", "1");
        UserFilterOption review = (UserFilterOption) openFromMenu(host, "REVIEW KPI");
        waitUntil(() -> review.recycler.getAdapter() != null);
        assertEquals("38", this.<EditText>cell(review.recycler, 0, R.id.editid).getText().toString());
        assertFalse(this.<EditText>cell(review.recycler, 0, R.id.editid).isEnabled());
        assertFalse(this.<EditText>cell(review.recycler, 0, R.id.editidasp).isEnabled());
        assertFalse(review.chkWindows.isEnabled());
        assertEquals(View.GONE, review.kreBtn.getVisibility());

        // October is locked by the admin before the user confirmed it
        review.spinnerMonth.setSelection(1);
        // Waits for the rows to rebind with the empty achieved value of the selected cycle.
        waitUntil(() -> this.<EditText>cell(review.recycler, 0, R.id.editid).getText().length() == 0);
        assertFalse(review.chkWindows.isChecked());
        assertFalse(review.chkWindows.isEnabled());
        assertEquals(View.GONE, review.kreBtn.getVisibility());
    }

    @Test
    public void appraiserReviewsAConfirmedKpiAndCompletesTheReview() throws InterruptedException {
        // Only row 103 gets values; row 104 is left as seeded.
        confirmOctober("30", "Short month");
        UserlistForManagerKRAFragment screen = (UserlistForManagerKRAFragment) openKra("14");
        assertEquals("USER KPI", host.getTitle().toString());
        // searchBar is an autocomplete whose adapter holds the two team names.
        waitUntil(() -> screen.spinnerMonth.getCount() == 2 && screen.searchBar.getAdapter() != null);
        assertEquals("October  2024", screen.spinnerMonth.getItemAtPosition(1));
        assertEquals(2, screen.searchBar.getAdapter().getCount());

        screen.spinnerMonth.setSelection(1);
        settle();
        screen.searchBar.setText("Arjun Desai");
        // The box enables only after a full name and the confirmed cycle are both chosen and the
        // rows have loaded.
        waitUntil(() -> screen.recyclerView.getAdapter() != null && screen.chkWindows.isEnabled());
        assertEquals(" Achieved: 30", this.<TextView>cell(screen.recyclerView, 0, R.id.txttargetachieved).getText().toString());
        this.<EditText>cell(screen.recyclerView, 0, R.id.commentTitleApr).setText("Steady despite the short month");
        this.<EditText>cell(screen.recyclerView, 0, R.id.txttargetAsp).setText("42");
        screen.chkWindows.performClick();
        screen.kreBtn.performClick();
        // Completing the review sets manager_lock on user 12's cycle 2 and stores the appraiser's
        // comment and aspirational value on row 103.
        waitUntil(() -> "1".equals(state("12", "2", "manager_lock")));

        assertEquals("Steady despite the short month", StubServer.text(kra("103"), "kra_comments_apraiser"));
        assertEquals("42", StubServer.text(kra("103"), "kra_aspirational"));
    }

    @Test
    public void aReviewRowWithoutAppraiserValuesShowsNoneOfAnEarlierRow() throws InterruptedException {
        // Row 103 gets appraiser values, while the three added rows, map ids 190 to 192, hold the
        // text 'null' in both fields. The lenient JsonParser accepts their unquoted keys and
        // single quotes. With 103 and 104, user 12's cycle 2 then has five rows, positions 0 to 4.
        kra("103").addProperty("kra_comments_apraiser", "Keep it up");
        kra("103").addProperty("kra_aspirational", "45");
        for (int i = 0; i < 3; i++) {
            store.kras.add(new JsonParser().parse("{kra_user_map_id:'19" + i + "', user_id:'12', kra_cycle_id:'2', kra_target:'5',"
                    + " kra_aspirational:'null', kra_comments_apraiser:'null'}").getAsJsonObject());
        }
        UserlistForManagerKRAFragment screen = (UserlistForManagerKRAFragment) openKra("14");
        waitUntil(() -> screen.spinnerMonth.getCount() == 2 && screen.searchBar.getAdapter() != null);
        screen.spinnerMonth.setSelection(1);
        settle();
        screen.searchBar.setText("Arjun Desai");
        waitUntil(() -> screen.recyclerView.getAdapter() != null);

        // a list one row high, scrolled down row by row, binds the later rows into recycled holders
        RecyclerView list = screen.recyclerView;
        // At one pixel high only a few holders are live, so positions are bound into holders
        // recycled from earlier rows. Position 4 must show empty fields: neither 103's values nor
        // the literal text.
        for (int row = 0; row < 5; row++) {
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 1);
        }
        View last = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("", ((TextView) last.findViewById(R.id.commentTitleApr)).getText().toString());
        assertEquals("", ((TextView) last.findViewById(R.id.txttargetAsp)).getText().toString());
    }

    @Test
    public void appraiserWithoutNameOrCycleIsRefused() throws InterruptedException {
        // Only the confirmed state is stored; rows keep their seeded values.
        confirmOctober();
        UserlistForManagerKRAFragment screen = (UserlistForManagerKRAFragment) openKra("14");
        waitUntil(() -> screen.spinnerMonth.getCount() == 2 && screen.searchBar.getAdapter() != null);
        settle();

        // Three refusals follow: nothing chosen, a full name without a cycle, then the partial
        // name with a cycle selected. The test expects the partial name to count as no name.
        screen.kreBtn.performClick();
        assertEquals("Please Select Name and KPI", ShadowToast.getTextOfLatestToast());

        screen.searchBar.setText("Arjun Desai");
        settle();
        ShadowToast.reset();
        screen.kreBtn.performClick();
        assertEquals("Please Select Name and KPI", ShadowToast.getTextOfLatestToast());

        screen.searchBar.setText("Arjun");
        screen.spinnerMonth.setSelection(1);
        settle();
        ShadowToast.reset();
        screen.kreBtn.performClick();
        assertEquals("Please Select Name and KPI", ShadowToast.getTextOfLatestToast());
        // None of the refused submits locks the cycle.
        assertEquals("0", state("12", "2", "manager_lock"));
    }

    @Test
    public void setKraPostsTheKraForTheTeamThenOpensTheUserList() throws InterruptedException {
        openKra("11");
        managerKraAddFragment setKra = (managerKraAddFragment) openFromMenu(host, "SET KRA");
        assertEquals("SET KRA", host.getTitle().toString());
        // Rows added by the submit are exactly those after this index.
        int before = store.kras.size();

        // A target without a title is refused: the screen stays and the store gains no rows.
        setKra.kraTargetEt.setText("25");
        ShadowToast.reset();
        setKra.claimBtn.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Enter the KRA title and target", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(host) instanceof managerKraAddFragment);
        assertEquals(before, store.kras.size());

        setKra.claimTitleEt.setText("Cold calls");
        setKra.claimBtn.performClick();
        waitUntil(() -> shown(host) instanceof UserlistForManagerKRAFragment);
        StringBuilder added = new StringBuilder();
        // Each added row is written as user:name:target:cycle; the expected text has one row per
        // team member, 12 then 13, all in cycle 2.
        for (JsonObject kra : store.kras.subList(before, store.kras.size())) {
            added.append(StubServer.text(kra, "user_id")).append(':').append(StubServer.text(kra, "kra_name"))
                    .append(':').append(StubServer.text(kra, "kra_target")).append(':').append(StubServer.text(kra, "kra_cycle_id")).append(' ');
        }
        assertEquals("12:Cold calls:25:2 13:Cold calls:25:2 ", added.toString());
        UserlistForManagerKRAFragment list = (UserlistForManagerKRAFragment) shown(host);
        waitUntil(() -> list.searchBar.getAdapter() != null);
        // The user list that opens next lists the same two members in the same order.
        assertEquals("Arjun Desai", list.searchBar.getAdapter().getItem(0));
        assertEquals("Nisha Fernandes", list.searchBar.getAdapter().getItem(1));
    }

    @Test
    public void setKraReplyAfterTheScreenIsRecreatedOnlyClosesTheDialog() throws InterruptedException {
        openKra("11");
        managerKraAddFragment setKra = (managerKraAddFragment) openFromMenu(host, "SET KRA");
        int before = store.kras.size();
        setKra.claimTitleEt.setText("Cold calls");
        setKra.kraTargetEt.setText("25");
        setKra.claimBtn.performClick();
        // Polls up to 500 times at 10 ms, about five seconds, until both rows are stored, then
        // recreates the host. The test expects the recreated host to stay on SET KRA with no
        // dialog showing, rather than moving on to the user list.
        for (int i = 0; i < 500 && store.kras.size() < before + 2; i++) {
            Thread.sleep(10);
        }
        host = hostController.recreate().get();
        settle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(host) instanceof managerKraAddFragment);
    }
}
