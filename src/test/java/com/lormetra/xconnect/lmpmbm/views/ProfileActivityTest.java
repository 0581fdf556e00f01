/*
 * Checks the profile screen opened from the home screen's drawer: it shows the logged-in user's
 * details and manager as served by the stub server, and it sends change requests to HR. The
 * @Before method logs in as user 12, fires the drawer's profile item, builds the screen from the
 * recorded intent and waits until the name field is filled, which marks that the profile load has
 * arrived. sendRequest types into the request field and presses submit. The tests expect a sent
 * request to be stored as Pending and the field cleared, a request that never reaches the server
 * to stay in the field, and blank requests to be refused locally.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;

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
public class ProfileActivityTest extends WithStubServer {

    private ProfileActivity profile;

    @Before
    public void openProfileFromTheDrawer() throws InterruptedException {
        loggedInAs("12");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.profile, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Every test reads profile fields, so this wait keeps them from being read before the
        // asynchronous load fills them.
        waitUntil(() -> profile.userNameTxt.getText().length() > 0);
    }

    private void sendRequest(String text) {
        profile.requestEt.setText(text);
        profile.requestSubmitBtn.performClick();
    }

    @Test
    public void showsTheUsersProfileAndManager() {
        assertEquals(profile.getString(R.string.profileTxt), profile.getTitle().toString());
        assertEquals("Arjun Desai", profile.userNameTxt.getText().toString());
        assertEquals("Field Executive", profile.userTypeTxt.getText().toString());
        assertEquals("arjun.desai@harbourline.example", profile.userEmailTxt.getText().toString());
        assertEquals("9000000012", profile.userPhoneTxt.getText().toString());
        assertEquals("Meera Kulkarni", profile.userManagersTxt.getText().toString());
    }

    @Test
    public void sendsAChangeRequestToHr() throws InterruptedException {
        sendRequest("Please update my phone number to 9000000099");
        // Two waits: the store gets the row when the server handles the request, and the field
        // clears only once the app handles the reply.
        waitUntil(() -> store.profileRequests.size() == 1);
        waitUntil(() -> profile.requestEt.getText().length() == 0);

        assertEquals("Your request has been sent to HR", ShadowToast.getTextOfLatestToast());
        assertEquals("12", store.profileRequests.get(0).get("user_id").getAsString());
        assertEquals("Please update my phone number to 9000000099", store.profileRequests.get(0).get("request_message").getAsString());
        // New requests are expected to be stored as Pending; the user supplies only the message.
        assertEquals("Pending", store.profileRequests.get(0).get("status").getAsString());
    }

    @Test
    public void keepsAndReportsARequestThatDidNotReachTheServer() throws InterruptedException {
        // Stopping the stub server makes the request fail; resetting toasts first makes sure the
        // wait below sees a toast from this failure and not from earlier steps.
        server.stop();
        ShadowToast.reset();
        sendRequest("Please update my phone number to 9000000099");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The typed text stays in the field so it can be sent again.
        assertEquals("Please update my phone number to 9000000099", profile.requestEt.getText().toString());
    }

    @Test
    public void refusesAnEmptyChangeRequest() throws InterruptedException {
        sendRequest("");
        assertEquals("Request should not be Empty.", ShadowToast.getTextOfLatestToast());
        // Whitespace-only input is refused as well, so the text is trimmed before the check; a
        // toast count of 2 shows both attempts were refused.
        sendRequest("   ");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Request should not be Empty.", ShadowToast.getTextOfLatestToast());
        // settle gives any request sent by mistake time to reach the store before it is checked
        // empty.
        settle();
        assertTrue(store.profileRequests.isEmpty());
    }
}
