/*
 * Two-step phone login. The login button hands the phone number and the device's ANDROID_ID to the
 * presenter; on success, onLogInSuccess keeps the returned LogInModule and reveals the OTP row.
 * The OTP button passes the typed code, the kept module's OTP and the module itself back to the
 * presenter, which calls redirectToHomeFun to save the user's details and open MainActivity. A
 * local broadcast receiver, registered in onCreate and unregistered in onDestroy, fills the OTP
 * field from incoming SMS text.
 */
package com.lormetra.xconnect.lmpmbm.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.LogInActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LogInModule;
import com.lormetra.xconnect.lmpmbm.presenters.LogInActivityPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login: the phone number asks the server for an OTP; the OTP of that reply, typed or read from
 * the SMS, opens home.
 */
public class LogInActivity extends AppCompatActivity implements LogInActivityInterface.viewInterface {

    EditText phoneNumberEt, otpEt;
    Button logInBtn, otpSubmitBtn;
    LinearLayout otpLayout;

    LogInActivityPresenter logInActivityPresenter;
    /**
     * Set by onLogInSuccess; holds the OTP and the user details that the OTP step passes to the
     * presenter and that redirectToHomeFun later saves.
     */
    LogInModule logInModule;

    /**
     * Fills the OTP field from the "otp" broadcast of MySMSBroadCastReceiver.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the first run of four digits: from "Your code 4821 expires in 10 min" it fills
            // 4821, and from "123456" it fills 1234. A message with no such run leaves the field
            // unchanged.
            Matcher matcher = Pattern.compile("\\d{4}").matcher(intent.getStringExtra("message"));
            if (matcher.find()) {
                otpEt.setText(matcher.group());
            }
        }
    };

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        phoneNumberEt = findViewById(R.id.phoneNumberEt);
        otpEt = findViewById(R.id.otpEt);
        logInBtn = findViewById(R.id.logInBtn);
        otpSubmitBtn = findViewById(R.id.otpSubmitBtn);
        otpLayout = findViewById(R.id.otpLayout);
        logInActivityPresenter = new LogInActivityPresenter(this);

        // ANDROID_ID is sent as the device token with the login request.
        final String deviceToken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        logInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logInActivityPresenter.onLogInBtnClickFun(phoneNumberEt.getText().toString(), deviceToken, LogInActivity.this);
            }
        });
        otpSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logInActivityPresenter.validateLogInOtp(otpEt.getText().toString(), LogInActivity.this, logInModule.getOtp(), logInModule);
            }
        });
        // Only broadcasts with action "otp" sent through LocalBroadcastManager reach this
        // receiver; it stays registered until onDestroy, so it still fills the field while the
        // screen is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
        // MySMSBroadCastReceiver gets the OTP SMS only once RECEIVE_SMS is granted at run time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // 999 is the request code. If the permission is refused, the OTP must be typed by
            // hand.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 999);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onDestroy();
    }

    @Override
    public void onLogInSuccess(LogInModule result) {
        logInModule = result;
        otpLayout.setVisibility(View.VISIBLE);
        otpEt.requestFocus();
    }

    @Override
    public void redirectToHomeFun(LogInModule result) {
        // The same "Log In Details" file is read by the splash, profile, announcement and support
        // screens, and isLoggedIn "yes" is the flag the splash passes to its presenter on the next
        // start.
        SharedPreferences.Editor editor = getSharedPreferences("Log In Details", Context.MODE_PRIVATE).edit();
        editor.putString("isLoggedIn", "yes");
        editor.putString("user_id", result.getUser_id());
        editor.putString("org_id", result.getOrg_id());
        editor.putString("role_id", result.getRole_id());
        editor.putString("user_name", result.getUser_name());
        editor.putString("user_img", result.getUser_img());
        editor.putString("utype_name", result.getUtype_name());
        editor.putString("user_doj", result.getUser_doj());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // MainActivity can read these values immediately.
        editor.apply();
        startActivity(new Intent(LogInActivity.this, MainActivity.class));
        // finish takes login off the back stack, so Back from home does not return here.
        finish();
    }

    @Override
    public void setPhoneNumberError(String error) {
        phoneNumberEt.setError(error);
    }
}
