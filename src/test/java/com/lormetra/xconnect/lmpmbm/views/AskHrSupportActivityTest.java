/*
 * Checks the HR support form opened from the home screen's navigation drawer: a valid submission
 * creates a ticket in the stub server's store and closes the form with a toast naming the ticket,
 * while blank fields are refused before anything is sent. The @Before method logs in as user 13,
 * fires the drawer's support item and builds the support activity from the intent that produced;
 * send fills subject and message and presses the send button.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;

import com.google.gson.JsonObject;
import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskHrSupportActivityTest extends WithStubServer {

    /**
     * Rebuilt before each test, so tests share no form state.
     */
    private AskHrSupportActivity support;

    @Before
    public void openSupportFromTheDrawer() {
        loggedInAs("13");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a tap would; flag 0 asks for no extra
        // menu behaviour.
        drawer.getMenu().performIdentifierAction(R.id.support, 0);
        support = Robolectric.buildActivity(AskHrSupportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private void send(String subject, String message) {
        support.subjectEt.setText(subject);
        support.messageEt.setText(message);
        support.sendTicketBtn.performClick();
    }

    @Test
    public void raisesATicketAndShowsItsNumber() throws InterruptedException {
        assertEquals(support.getString(R.string.supportTxt), support.getTitle().toString());
        // Spinner position 2 is expected to be stored in the ticket as the "Leave" support type.
        support.supportTypeSpinner.setSelection(2);
        send("Leave balance", "My leave balance looks short by two days.");
        // The form finishes only after the server reply is handled, so this wait also covers
        // storing the ticket.
        waitUntil(() -> support.isFinishing());

        // The number is 1 because the store holds no earlier tickets in this test.
        assertEquals("Ticket #1 raised. HR will get back to you.", ShadowToast.getTextOfLatestToast());
        JsonObject ticket = store.supportTickets.get(0);
        // User id and name come from the logged-in user, not from the form.
        assertEquals("13", ticket.get("user_id").getAsString());
        assertEquals("Nisha Fernandes", ticket.get("user_name").getAsString());
        assertEquals("Leave", ticket.get("supporttype").getAsString());
        assertEquals("Leave balance", ticket.get("subject").getAsString());
        assertEquals("My leave balance looks short by two days.", ticket.get("message").getAsString());
    }

    @Test
    public void refusesAnEmptySubjectOrMessage() throws InterruptedException {
        // A single space counts as empty, so the subject is trimmed before the check.
        send(" ", "Payslip missing");
        assertEquals(support.getString(R.string.mandatoryTxt), support.subjectEt.getError().toString());
        // Now the subject passes and the error moves to the empty message field.
        send("Payslip", "");
        assertEquals(support.getString(R.string.mandatoryTxt), support.messageEt.getError().toString());
        // settle lets any pending work finish, so the empty store proves no request went out
        // despite the errors.
        settle();
        assertTrue(store.supportTickets.isEmpty());
    }
}
