/*
 * Drives the claim screens under Robolectric against a stub server whose store.claims and
 * store.claimItems rows each test seeds first. The screens covered are the employee's claim list,
 * the draft with its items, the item form with bill photos, and the manager's team list with
 * approval and rejection. open logs the user in, sets up MainActivity, taps the claim tile and
 * builds CallActivity from the intent home started. From then on, shown finds each screen as the
 * fragment in R.id.fragmentLayout. Row views are read after forcing a RecyclerView layout, and
 * what the screens sent is checked in the store.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ClaimScreensTest extends WithStubServer {

    /**
     * Date given to claims that should appear in the employee's list. The employee test shows a
     * claim dated 2020-01-15 left out of it.
     */
    private static final String TODAY = Store.today();

    private static JsonObject row(String json) {
        // Gson's JsonParser reads leniently, so the seeds can use unquoted keys and single-quoted
        // values.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private void claim(String id, String userId, String date, String status, String comment) {
        // Arguments are spliced into the JSON text, so none may contain a single quote. Every
        // claim gets approver_id '11', the user the manager tests log in as.
        store.claims.add(row("{emp_clm_id:'" + id + "',user_id:'" + userId + "',emp_clm_title:'Claim " + id
                + "',emp_clm_date:'" + date + "',status:'" + status + "',approver_id:'11',emp_clm_appr_comment:'" + comment + "'}"));
    }

    private void item(String id, String claimId, String userId, String attachment) {
        // An empty claimId makes a draft item that belongs to no submitted claim. Category 1 and
        // type 2 display as Travel and Train, with 800 as the amount and Mumbai as the city.
        store.claimItems.add(row("{emp_claim_det_id:'" + id + "',emp_clm_id:'" + claimId + "',user_id:'" + userId
                + "',rem_cat_id:'1',rem_type_id:'2',reimb_city_id:'1',rem_city_name:'Mumbai',reimb_item_amt:'800',"
                + "exp_remarks:'Airport to office',attachment:'" + attachment + "'}"));
    }

    /**
     * Set by open and kept for later use: home for its badge and lifecycle, hostLife for pause and
     * resume cycles, and host for back presses, results and the fragment container.
     */
    private ActivityController<MainActivity> home;
    private ActivityController<CallActivity> hostLife;
    private CallActivity host;

    private <T extends Fragment> T open(String userId, Class<T> screen) throws InterruptedException {
        loggedInAs(userId);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.claimLl).performClick();
        // The claim tile makes home start an activity. CallActivity is built from that very
        // intent, so it gets whatever the tile put in it.
        hostLife = Robolectric.buildActivity(CallActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        host = hostLife.get();
        return shown(screen);
    }

    private ClaimAddFragment openDraft() throws InterruptedException {
        // User 12's list opens first, and its add button then opens a new draft. The wait is on
        // the draft's mainLayout becoming visible.
        open("12", ClaimFragment.class).addClaimBtn.performClick();
        ClaimAddFragment draft = shown(ClaimAddFragment.class);
        waitUntil(() -> draft.mainLayout.getVisibility() == View.VISIBLE);
        return draft;
    }

    private ClaimAddClaimItemFragment openItemForm() throws InterruptedException {
        ClaimAddFragment draft = openDraft();
        // A title is typed before an item is added. The item test later finds it still there when
        // the form returns to the draft.
        draft.claimTitleEt.setText("Client visit");
        draft.addClaimItemBtn.performClick();
        ClaimAddClaimItemFragment form = shown(ClaimAddClaimItemFragment.class);
        // The wait also covers cityListModule, so city suggestions can be chosen afterwards.
        waitUntil(() -> form.mainLayout.getVisibility() == View.VISIBLE && form.cityListModule != null);
        return form;
    }

    private ManagerClaimRequestDetailsFragment openDetails(ManagerClaimFragment team, int rows) throws InterruptedException {
        waitForRows(team.recyclerView, rows);
        // Always opens the details of the first row.
        row(team.recyclerView, 0).performClick();
        ManagerClaimRequestDetailsFragment details = shown(ManagerClaimRequestDetailsFragment.class);
        waitUntil(() -> details.mainLayout.getVisibility() == View.VISIBLE);
        return details;
    }

    private <T extends Fragment> T shown(Class<T> screen) throws InterruptedException {
        // isInstance also accepts subclasses, so any fragment of the class, or a subclass of it,
        // satisfies the wait.
        waitUntil(() -> screen.isInstance(host.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout)));
        return screen.cast(host.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout));
    }

    private static void waitForRows(RecyclerView list, int count) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    private static View row(RecyclerView list, int position) {
        // Measures to an exact 1080x1920 and lays out, so the RecyclerView binds view holders;
        // without a layout pass, findViewHolderForAdapterPosition returns null. Layout runs on
        // every call, so the row reflects the adapter's current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickDate(ClaimAddFragment draft) {
        draft.datePickerClaimDate.performClick();
        // Submits the date dialog with its preset date. The submit test then finds the claim dated
        // TODAY.
        draft.alertDialog.findViewById(R.id.dateSubmitBtn).performClick();
    }

    /** Travel, then the category's type at typePosition (1 Bus, 2 Train, 3 Cab). */
    private static void chooseTravel(ClaimAddClaimItemFragment form, int typePosition) throws InterruptedException {
        form.spinnerCategory.setSelection(1);
        // Position 1 of the category spinner is Travel. Its types arrive later, so the wait for
        // more than one type and the settle come before the type is selected.
        waitUntil(() -> form.categoryTypeIdList.size() > 1);
        settle();
        form.spinnerCategoryType.setSelection(typePosition);
    }

    /** Types the start of a city's name and taps the first suggestion. */
    private void chooseCity(ClaimAddClaimItemFragment form, String typed) throws InterruptedException {
        form.cityNameAT.setText(typed);
        settle();
        // The item-click listener needs a parent AdapterView. A throwaway ListView over the
        // field's own adapter supplies one, and position 0 picks the first suggestion; for example
        // "Pu" gives "Pune".
        ListView suggestions = new ListView(host);
        suggestions.setAdapter(form.cityNameAT.getAdapter());
        form.cityNameAT.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    /** A photo of a bill, as a JPEG in one colour. */
    private static byte[] photo(int colour) {
        // An 8x8 bitmap filled with one colour, compressed as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Taps the bills box and answers the picker with the photo, as the gallery does. */
    private void attachBill(ClaimAddClaimItemFragment form, byte[] photo) {
        form.attachmentsLl.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An array's hashCode is its identity hash, so each photo array gets its own content URI.
        // Two bills in one test therefore do not share a registered stream.
        Uri uri = Uri.parse("content://gallery/" + photo.hashCode());
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        // Answers with RESULT_OK and the URI as data, which is how the gallery answers
        // ACTION_GET_CONTENT.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private void addFails(ClaimAddClaimItemFragment form, int error) {
        form.addBtn.performClick();
        // The latest toast must equal the given string resource exactly, so each call checks one
        // validation step.
        assertEquals(host.getString(error), ShadowToast.getTextOfLatestToast());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeListsTheMonthsClaimsAndReadsTheApproversComment() throws InterruptedException {
        // Claim 1 belongs to user 12, is dated today and has one item. Claim 2 is older and claim
        // 3 belongs to user 13, so user 12's list shows one row.
        claim("1", "12", TODAY, "Rejected", "The cab bill is not readable");
        item("1", "1", "12", "");
        claim("2", "12", "2020-01-15", "Pending", "");
        claim("3", "13", TODAY, "Pending", "");

        ClaimFragment claims = open("12", ClaimFragment.class);
        waitForRows(claims.recyclerView, 1);
        View claim = row(claims.recyclerView, 0);
        assertEquals("Claim 1", text(claim, R.id.title));
        assertEquals("Rejected", text(claim, R.id.statusAns));
        // The row's nested list shows the claim's items; here there is one.
        assertEquals(1, ((RecyclerView) claim.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Tapping a claim that has an approver comment opens a dialog with the comment and a Close
        // button.
        claim.performClick();
        View dialog = claims.alertDialog.getWindow().getDecorView();
        assertEquals("Approver's comment", text(dialog, R.id.title));
        assertEquals("The cab bill is not readable", text(dialog, R.id.requestEt));
        assertEquals("Close", text(dialog, R.id.requestSubmitBtn));
    }

    @Test
    public void statusesShowInTheirColoursAndOnlyACommentOpensADialog() throws InterruptedException {
        claim("1", "12", TODAY, "Pending", "");
        claim("2", "12", TODAY, "Approved", "");
        claim("3", "12", TODAY, "Rejected", "Over the limit");

        ClaimFragment claims = open("12", ClaimFragment.class);
        waitForRows(claims.recyclerView, 3);
        // Expected colours by row in seeding order: Pending orange, Approved green, Rejected red.
        String[] colours = {"#E65100", "#2E7D32", "#C62828"};
        for (int i = 0; i < 3; i++) {
            assertEquals(Color.parseColor(colours[i]), ((TextView) row(claims.recyclerView, i).findViewById(R.id.statusAns)).getCurrentTextColor());
        }
        row(claims.recyclerView, 0).performClick();
        // Claim 1 has an empty comment, so tapping it leaves alertDialog null.
        assertNull(claims.alertDialog);
    }

    @Test
    public void leavingAnUnsubmittedDraftDiscardsItsItemsOnly() throws InterruptedException {
        claim("1", "12", TODAY, "Pending", "");
        item("1", "1", "12", "");
        // Item 1 belongs to claim 1. Item 2 has an empty emp_clm_id, so it is the draft's only
        // item.
        item("2", "", "12", "");

        ClaimAddFragment draft = openDraft();
        waitForRows(draft.recyclerView, 1);
        // Leaving the draft with back deletes its unsubmitted item and keeps the claim's item.
        host.onBackPressed();
        shown(ClaimFragment.class);
        waitUntil(() -> store.claimItems.size() == 1);
        assertEquals("1", store.claimItems.get(0).get("emp_claim_det_id").getAsString());
        // The flag is read with default true, so this assertion shows that it was written as
        // false.
        assertFalse(host.getSharedPreferences("Log In Details", Context.MODE_PRIVATE).getBoolean("isClaimItemsAdded", true));
    }

    @Test
    public void submitsTheDraftAsAPendingClaimThatTheListShows() throws InterruptedException {
        item("1", "", "12", "");

        ClaimAddFragment draft = openDraft();
        waitForRows(draft.recyclerView, 1);
        draft.claimTitleEt.setText("Client visit");
        pickDate(draft);
        // back from the background, the items are fetched again and what was typed stays
        RecyclerView.Adapter<?> items = draft.recyclerView.getAdapter();
        // A full stop-and-restart cycle of the host activity.
        hostLife.pause().stop().restart().start().resume();
        waitUntil(() -> draft.recyclerView.getAdapter() != items);
        // Submitting creates a Pending claim dated TODAY, and the draft item takes the new claim's
        // emp_clm_id.
        draft.claimBtn.performClick();

        ClaimFragment claims = shown(ClaimFragment.class);
        waitForRows(claims.recyclerView, 1);
        assertEquals("Client visit", text(row(claims.recyclerView, 0), R.id.title));
        assertEquals("Pending", text(row(claims.recyclerView, 0), R.id.statusAns));
        JsonObject claim = store.claims.get(0);
        assertEquals(TODAY, claim.get("emp_clm_date").getAsString());
        settle();
        assertEquals(1, store.claimItems.size());
        assertEquals(claim.get("emp_clm_id"), store.claimItems.get(0).get("emp_clm_id"));
    }

    @Test
    public void aClaimNeedsATitleADateAndAnItem() throws InterruptedException {
        ClaimAddFragment draft = openDraft();
        // The checks run in the order title, date, items. Each failing submit only shows a toast,
        // so no claim is stored.
        draft.claimBtn.performClick();
        assertEquals(host.getString(R.string.claim_title_empty_error), ShadowToast.getTextOfLatestToast());
        draft.claimTitleEt.setText("Client visit");
        draft.claimBtn.performClick();
        assertEquals(host.getString(R.string.claim_date_empty_error), ShadowToast.getTextOfLatestToast());
        pickDate(draft);
        draft.claimBtn.performClick();
        assertEquals(host.getString(R.string.claim_items_empty_error), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(store.claims.isEmpty());
    }

    @Test
    public void addsAnItemWithItsBillAndTheDraftShowsIt() throws InterruptedException {
        ClaimAddClaimItemFragment form = openItemForm();
        // Type position 2 is Train, which is stored as rem_type_id "2".
        chooseTravel(form, 2);
        chooseCity(form, "Pu");
        form.place.setText("Airport to office");
        form.amountET.setText("1800");
        attachBill(form, photo(Color.WHITE));
        attachBill(form, photo(Color.BLUE));
        waitForRows(form.recyclerView, 2);
        // Two bills are attached and the second one's imageId is kept. The first row's cancel then
        // removes the first bill; a second tap on the same row view still leaves one bill.
        String bill = form.dataList.get(1).imageId;
        View cancel = row(form.recyclerView, 0).findViewById(R.id.cancel);
        cancel.performClick();
        cancel.performClick();
        assertEquals(1, form.dataList.size());
        // Adding returns to the draft. The item is stored unattached (emp_clm_id ""), its amount
        // is shown as "Rs.1800" and the remaining bill's imageId is its attachment.
        form.addBtn.performClick();

        ClaimAddFragment draft = shown(ClaimAddFragment.class);
        waitForRows(draft.recyclerView, 1);
        assertEquals("Client visit", draft.claimTitleEt.getText().toString());
        assertEquals("Rs.1800", text(row(draft.recyclerView, 0), R.id.value));
        JsonObject item = store.claimItems.get(0);
        assertEquals("", item.get("emp_clm_id").getAsString());
        assertEquals("2", item.get("rem_type_id").getAsString());
        assertEquals("Pune", item.get("rem_city_name").getAsString());
        assertEquals("Airport to office", item.get("exp_remarks").getAsString());
        assertEquals(bill, item.get("attachment").getAsString());
    }

    @Test
    public void anItemNeedsEveryFieldABillAndAnAllowedAmount() throws InterruptedException {
        ClaimAddClaimItemFragment form = openItemForm();
        // Each field in turn is left empty or invalid: category, type, amount, a zero amount,
        // city, then bill. Each call asserts the matching toast.
        addFails(form, R.string.category_empty_error);
        form.spinnerCategory.setSelection(1);
        waitUntil(() -> form.categoryTypeIdList.size() > 1);
        settle();
        addFails(form, R.string.category_type_empty_error);
        form.spinnerCategoryType.setSelection(2);
        addFails(form, R.string.amount_empty_error);
        form.amountET.setText("0");
        addFails(form, R.string.amount_less_than_zero_error);
        form.amountET.setText("2500");
        addFails(form, R.string.city_empty_error);
        chooseCity(form, "Pu");
        addFails(form, R.string.imgEmptyError);

        attachBill(form, photo(Color.WHITE));
        // With every field set, 2500 is over the allowed 2000 for Train in Pune, so the add is
        // refused by toast and no item is stored.
        form.addBtn.performClick();
        waitUntil(() -> "The allowed amount for Train in Pune is Rs.2000".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(store.claimItems.isEmpty());
    }

    @Test
    public void aDraftItemShowsItsDetailsAndBills() throws InterruptedException {
        // The bill is stored as a Base64 JPEG in the attachment field. The details dialog lists it
        // as "Bill 1".
        item("1", "", "12", Base64.getEncoder().encodeToString(photo(Color.WHITE)));

        ClaimAddFragment draft = openDraft();
        waitForRows(draft.recyclerView, 1);
        row(draft.recyclerView, 0).performClick();
        waitUntil(() -> draft.mainLayoutdialog.getVisibility() == View.VISIBLE);
        assertEquals("Travel", draft.categoryAns.getText().toString());
        assertEquals("Train", draft.categoryTypeAns.getText().toString());
        assertEquals("Rs.800", draft.amountAns.getText().toString());
        assertEquals("Mumbai", draft.placeAns.getText().toString());
        waitForRows(draft.recyclerViewDialog, 1);
        assertEquals("Bill 1", text(row(draft.recyclerViewDialog, 0), R.id.title));
    }

    @Test
    public void managerListsTheTeamsClaimsByStatusAndName() throws InterruptedException {
        // Seeds two of today's pending claims, from users 12 and 13, and an older approved claim
        // from user 13.
        claim("1", "12", TODAY, "Pending", "");
        item("1", "1", "12", "");
        claim("2", "13", TODAY, "Pending", "");
        claim("3", "13", "2020-01-15", "Approved", "");

        ManagerClaimFragment team = open("11", ManagerClaimFragment.class);
        // The pending view shows two rows. The first row carries Rs.800, the amount of its one
        // item.
        waitForRows(team.recyclerView, 2);
        assertEquals("Arjun Desai", text(row(team.recyclerView, 0), R.id.name));
        assertEquals("Rs.800", text(row(team.recyclerView, 0), R.id.value));
        // The search narrows the list by name: "nisha" matches "Nisha Fernandes".
        team.searchBar.setQuery("nisha", false);
        waitForRows(team.recyclerView, 1);
        assertEquals("Nisha Fernandes", text(row(team.recyclerView, 0), R.id.name));

        // The accepted view lists claim 3, so the manager sees a claim dated 2020-01-15 that the
        // employee list would leave out.
        team.radioGroup.check(R.id.acceptedRadioBtn);
        waitUntil(() -> text(row(team.recyclerView, 0), R.id.title).startsWith("Claim 3"));
        assertEquals(1, team.recyclerView.getAdapter().getItemCount());
        team.radioGroup.check(R.id.rejectedRadioBtn);
        // The rejected view is empty, so errorMsg shows, and the query "fern" keeps the count at
        // 0.
        waitUntil(() -> team.errorMsg.getVisibility() == View.VISIBLE);
        team.searchBar.setQuery("fern", false);
        assertEquals(0, team.recyclerView.getAdapter().getItemCount());

        // A manager can also start a draft of their own from the team list.
        team.addClaimBtn.performClick();
        shown(ClaimAddFragment.class);
    }

    @Test
    public void managerApprovesAClaimAfterViewingItsBill() throws Exception {
        byte[] photo = photo(Color.WHITE);
        claim("1", "12", TODAY, "Pending", "");
        item("1", "1", "12", Base64.getEncoder().encodeToString(photo));

        ManagerClaimRequestDetailsFragment details = openDetails(open("11", ManagerClaimFragment.class), 1);
        assertEquals("Arjun Desai", details.name.getText().toString());
        assertEquals(1, details.recyclerView.getAdapter().getItemCount());
        assertEquals("Airport to office", text(row(details.recyclerViewRemarks, 0), R.id.title));
        row(details.recyclerViewAttachmentImages, 0).performClick();
        assertEquals("Bill 1", text(details.alertDialog.getWindow().getDecorView(), R.id.dialogTitle));
        // The stub server serves the bill at /bills/1_0.jpg, and the bytes it returns must equal
        // the seeded photo.
        try (InputStream served = new URL("http://127.0.0.1:" + server.getPort() + "/bills/1_0.jpg").openStream()) {
            assertArrayEquals(photo, served.readAllBytes());
        }
        // Home's badge shows while a claim is pending.
        View badge = home.get().findViewById(R.id.badge);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        details.alertDialog.dismiss();
        // Accepting hides the button and sets the status to Approved. Back on the list, the
        // pending view is empty, and after a restart home hides the badge.
        details.acceptBtn.performClick();
        waitUntil(() -> details.acceptBtn.getVisibility() == View.GONE);
        assertEquals("Approved", store.claims.get(0).get("status").getAsString());
        host.onBackPressed();
        ManagerClaimFragment team = shown(ManagerClaimFragment.class);
        waitUntil(() -> team.errorMsg.getVisibility() == View.VISIBLE);
        home.pause().stop().restart().start().resume();
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aDecisionTheServerNeverGotIsReportedAndCanBeRetried() throws InterruptedException {
        claim("1", "12", TODAY, "Pending", "");

        ManagerClaimRequestDetailsFragment details = openDetails(open("11", ManagerClaimFragment.class), 1);
        // The server is stopped after the details have loaded. The accept button then stays
        // visible and the store keeps "Pending", so the manager can try again.
        server.stop();
        ShadowToast.reset();
        details.acceptBtn.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, details.acceptBtn.getVisibility());
        assertEquals("Pending", store.claims.get(0).get("status").getAsString());
    }

    @Test
    public void aRejectionNeedsAReasonAndAClaimIsDecidedOnce() throws InterruptedException {
        claim("1", "12", TODAY, "Pending", "");
        claim("2", "13", TODAY, "Pending", "");

        ManagerClaimRequestDetailsFragment details = openDetails(open("11", ManagerClaimFragment.class), 2);
        details.rejectBtn.performClick();
        // An empty reason is refused with the mandatory error on the field.
        details.rejectReasonSubmitBtn.performClick();
        assertEquals(host.getString(R.string.mandatoryTxt), details.rejectReasonEt.getError().toString());
        details.rejectReasonEt.setText("No bill for the cab");
        details.rejectReasonSubmitBtn.performClick();
        waitUntil(() -> details.rejectBtn.getVisibility() == View.GONE);
        // The reason is stored as emp_clm_appr_comment on claim 1.
        assertEquals("No bill for the cab", store.claims.get(0).get("emp_clm_appr_comment").getAsString());

        host.onBackPressed();
        // After back, one pending claim is left.
        ManagerClaimRequestDetailsFragment other = openDetails(shown(ManagerClaimFragment.class), 1);
        // Claim 2 is approved in the store behind the open details screen. Rejecting it then
        // toasts "This claim is already Approved", hides the buttons and writes no comment.
        store.claims.get(1).addProperty("status", "Approved");
        other.rejectBtn.performClick();
        other.rejectReasonEt.setText("Too late");
        other.rejectReasonSubmitBtn.performClick();
        waitUntil(() -> "This claim is already Approved".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> other.rejectBtn.getVisibility() == View.GONE);
        assertEquals("", store.claims.get(1).get("emp_clm_appr_comment").getAsString());
    }
}
