/*
 * Launch screen that routes to home or to login. It reads the isLoggedIn flag saved at login, an
 * empty string when none exists, and lets SplashActivityPresenter choose the target, which comes
 * back by name through redirectToActivityFun.
 */
package com.lormetra.xconnect.lmpmbm.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.SplashActivityInterface;
import com.lormetra.xconnect.lmpmbm.presenters.SplashActivityPresenter;

/**
 * Launcher screen. After the presenter's delay it opens home for a logged-in user, else the login.
 */
public class SplashActivity extends AppCompatActivity implements SplashActivityInterface.viewInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String isLoggedIn = getSharedPreferences("Log In Details", Context.MODE_PRIVATE).getString("isLoggedIn", "");
        new SplashActivityPresenter(this).returnRedirectActivityFun(isLoggedIn);
    }

    @Override
    public void redirectToActivityFun(String redirectActivityName) {
        // Only the exact name "MainActivity" opens home; any other name opens login. The finish
        // after either branch keeps the splash off the back stack.
        if (redirectActivityName.equals("MainActivity")) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, LogInActivity.class));
        }
        finish();
    }
}
