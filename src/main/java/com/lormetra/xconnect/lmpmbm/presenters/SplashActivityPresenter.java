/*
 * Waits three seconds on the splash screen, then tells the activity which screen to open based on
 * a logged-in flag passed in as a string.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.os.Handler;

import com.lormetra.xconnect.lmpmbm.interfaces.SplashActivityInterface;
import com.lormetra.xconnect.lmpmbm.views.SplashActivity;

public class SplashActivityPresenter implements SplashActivityInterface.presenterInterface {

    private SplashActivityInterface.viewInterface viewInterface;

    public SplashActivityPresenter(SplashActivity mSplashActivityView) {

        this.viewInterface = mSplashActivityView;
    }

    @Override
    public void returnRedirectActivityFun(final String userLoggedIn) {

        // Handler() binds to the looper of the calling thread, so the Runnable runs on that thread
        // after 3000 ms; calling it from a thread without a looper throws.
        new Handler().postDelayed(new Runnable() {

            @Override public void run()
            {
                /* Empty name means no logged-in user. */
                String activityName = "";
                // Only the exact lowercase "yes" selects MainActivity; "Yes" or "no" leaves the
                // name empty, and a null flag throws here when the delay ends.
                if (userLoggedIn.equals("yes"))
                {
                    activityName = "MainActivity";
                }

                viewInterface.redirectToActivityFun(activityName);
            }
        }, 3000);
    }
}
