package com.lormetra.xconnect.lmpmbm.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.views.ProfileActivity;

/**
 * Opens the app's screens. Each screen is a fragment shown by this activity in R.id.fragmentLayout,
 * under the action bar, which shows the title the fragment sets.
 */
public class CallActivity extends AppCompatActivity {

    private static final String FRAGMENTS_PACKAGE = "com.lormetra.xconnect.lmpmbm.Fragments.";

    /**
     * The screens a host offers in its options menu: the top fragment, the item's title and the
     * fragment the item opens.
     */
    private static final String[][] MENU_SCREENS = {
            {"UserKraFragment", "REVIEW KPI", "UserFilterOption"},
            {"ManagerKRAFragment", "SET KRA", "managerKraAddFragment"},
            {"ManagerAttendanceFragment", "REGULARIZATION", "ManagerAttedanceUserListFragment"},
            {"ManagerAttendanceFragment", "USER LOG", "TestManager"},
            {"TripsFragment", "Trips Log", "TripsLogFragment"},
    };

    private String topFragment;

    public static void redirectToAttendanceScreen(Activity activity) {
        open(activity, "AttendanceFragment");
    }

    public static void redirectToManagerAttendanceScreen(Activity activity) {
        open(activity, "ManagerAttendanceFragment");
    }

    public static void redirectToLeavesScreen(Activity activity) {
        open(activity, "LeavesFragment");
    }

    public static void redirectToManagerLeavesScreen(Activity activity) {
        open(activity, "ManagerLeaveFragment");
    }

    public static void redirectToTripsScreen(Activity activity) {
        open(activity, "TripsFragment");
    }

    public static void redirectToManagerTripsScreen(Activity activity) {
        open(activity, "ManagerTripsFragment");
    }

    public static void redirectToClaimScreen(Activity activity) {
        open(activity, "ClaimFragment");
    }

    public static void redirectToManagerClaimScreen(Activity activity) {
        open(activity, "ManagerClaimFragment");
    }

    public static void redirectToCompOffScreen(Activity activity) {
        open(activity, "CompoffFragment");
    }

    public static void redirectToManagerCompOffScreen(Activity activity) {
        open(activity, "ManagerCompOffFragment");
    }

    public static void redirectToKRAScreen(Activity activity) {
        open(activity, "UserKraFragment");
    }

    public static void redirectToManagerKRAScreen(Activity activity) {
        open(activity, "ManagerKRAFragment");
    }

    public static void redirectToClientManagerKRAScreen(Activity activity) {
        open(activity, "UserlistForManagerKRAFragment");
    }

    public static void redirectToProfileScreen(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    private static void open(Activity activity, String fragmentName) {
        Intent intent = new Intent(activity, CallActivity.class);
        intent.putExtra("fragment", fragmentName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        topFragment = getIntent().getStringExtra("fragment");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentLayout, Fragment.instantiate(this, FRAGMENTS_PACKAGE + topFragment))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (int i = 0; i < MENU_SCREENS.length; i++) {
            if (MENU_SCREENS[i][0].equals(topFragment)) {
                menu.add(Menu.NONE, i, Menu.NONE, MENU_SCREENS[i][1]);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index < MENU_SCREENS.length && MENU_SCREENS[index][0].equals(topFragment)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentLayout, Fragment.instantiate(this, FRAGMENTS_PACKAGE + MENU_SCREENS[index][2]))
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
