/*
 * Checks the OTP login flow: the login activity asks for the SMS receive permission when it
 * starts, a valid phone number makes it request an OTP and show the OTP section, and the right OTP
 * stores the user's details in the "Log In Details" preferences and opens the home activity.
 * askOtp types a number, presses login and settles so the server reply is handled; submitOtp types
 * an OTP and presses submit. Empty, short or unknown numbers and short or wrong OTPs must leave
 * the user on this screen with a field error or a toast.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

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
public class LogInActivityTest extends WithStubServer {

    private LogInActivity activity;

    @Before
    public void openLogin() {
        // Built fresh for each test, so each starts with the OTP section hidden.
        activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
    }

    private void askOtp(String phone) throws InterruptedException {
        activity.phoneNumberEt.setText(phone);
        activity.logInBtn.performClick();
        // Settling lets the request finish, so any error or toast read next belongs to this
        // number.
        settle();
    }

    private void submitOtp(String otp) {
        activity.otpEt.setText(otp);
        activity.otpSubmitBtn.performClick();
    }

    @Test
    public void asksForTheOtpSmsAndLogsInWithTheOtpOfTheReply() throws InterruptedException {
        // The permission request fires during setup, before any input.
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        askOtp("9000000012");
        waitUntil(() -> activity.otpLayout.getVisibility() == View.VISIBLE);

        // The OTP is read from the activity's login module, which holds the value the reply
        // carried.
        submitOtp(activity.logInModule.getOtp());

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Same file and isLoggedIn key that SplashActivityTest sets to route past login.
        SharedPreferences prefs = activity.getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // The flag is stored as the string "yes", not a boolean.
        assertEquals("yes", prefs.getString("isLoggedIn", ""));
        assertEquals("12", prefs.getString("user_id", ""));
        assertEquals("1", prefs.getString("org_id", ""));
        assertEquals("1", prefs.getString("role_id", ""));
        assertEquals("Arjun Desai", prefs.getString("user_name", ""));
        assertEquals("Field Executive", prefs.getString("utype_name", ""));
        assertEquals("2019-04-01", prefs.getString("user_doj", ""));
    }

    @Test
    public void refusesAnEmptyShortOrUnknownPhone() throws InterruptedException {
        // An empty number fails locally with the mandatory error.
        askOtp("");
        assertEquals(activity.getString(R.string.mandatoryTxt), activity.phoneNumberEt.getError().toString());

        // Nine digits, one short of ten, gets the mobile number error.
        askOtp("900000001");
        assertEquals(activity.getString(R.string.mobileNumError), activity.phoneNumberEt.getError().toString());

        // Ten digits pass the local checks, so the refusal comes from the server reply as a toast
        // and the OTP section stays hidden.
        askOtp("9999999999");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.otpLayout.getVisibility());
    }

    @Test
    public void refusesAWrongOrShortOtp() throws InterruptedException {
        askOtp("9000000012");
        waitUntil(() -> activity.otpLayout.getVisibility() == View.VISIBLE);
        String otp = activity.logInModule.getOtp();

        // Three digits are short, so the length toast shows before any comparison.
        submitOtp(otp.substring(0, 3));
        assertEquals(activity.getString(R.string.otpLengthErrorTxt), ShadowToast.getTextOfLatestToast());

        // Chooses a four-digit code that always differs from the issued one: 2222 when the OTP is
        // 1111, otherwise 1111.
        submitOtp(otp.equals("1111") ? "2222" : "1111");
        assertEquals(activity.getString(R.string.incorrectOtpTxt), ShadowToast.getTextOfLatestToast());
        // A wrong OTP keeps the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
