/*
 * A tabbed host for six dashboards. onCreate adds one tab per TITLES entry and shows the first.
 * Each tab selection calls showDashboard, which hides all attached fragments and then either shows
 * the one for that position or adds it on first use, tagged by its index. Hidden fragments stay
 * attached, so their state survives tab switches.
 */
package com.lormetra.xconnect.lmpmbm.views;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.lormetra.xconnect.lmpmbm.Fragments.AttendanceDashboardFragment;
import com.lormetra.xconnect.lmpmbm.Fragments.GeoDashboardFragment;
import com.lormetra.xconnect.lmpmbm.Fragments.LeaveDashboardFragment;
import com.lormetra.xconnect.lmpmbm.Fragments.ReimbursementDashboardFragment;
import com.lormetra.xconnect.lmpmbm.Fragments.TimeDashboardFragment;
import com.lormetra.xconnect.lmpmbm.Fragments.TripsDashboardFragment;
import com.lormetra.xconnect.lmpmbm.R;

/**
 * The dashboards, opened from home's dashboard tile. One tab a dashboard; the chosen one is shown
 * and the others hidden, so each keeps its charts and only the shown one gets the options menu
 * (date range, user type, location, business unit).
 */
public class TimeSheet extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * The tab order, the fragment tags and the switch in newDashboard all follow this order: index
     * 0 is attendance and 5 is trips.
     */
    private static final int[] TITLES = {R.string.attendanceDashboard, R.string.geoDashboard,
            R.string.leaveDashboard, R.string.reimbursementDashboard, R.string.timeDashboard,
            R.string.tripsDashboard};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sheet);
        setTitle(getString(R.string.dashboard));
        TabLayout tabs = findViewById(R.id.dashboardTabs);
        for (int title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(this);
        // TabLayout selects the first tab as it is added, before the listener exists, so position
        // 0 is shown here directly.
        showDashboard(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showDashboard(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Hides every dashboard but the one at position, which is made on its first showing.
     */
    private void showDashboard(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // getFragments lists every fragment the manager holds, so any fragment added to this
        // activity is hidden too, not just the dashboards.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // The tag is the tab index, for example "3" for reimbursement, so later visits, and
        // restored fragments after the activity is recreated, are found instead of made again.
        String tag = String.valueOf(position);
        Fragment dashboard = manager.findFragmentByTag(tag);
        if (dashboard == null) {
            transaction.add(R.id.dashboardLayout, newDashboard(position, getString(TITLES[position])), tag);
        } else {
            transaction.show(dashboard);
        }
        // commit schedules the change on the main thread rather than applying it at once.
        transaction.commit();
    }

    private static Fragment newDashboard(int position, String title) {
        switch (position) {
            case 0:
                return AttendanceDashboardFragment.newInstance(title);
            case 1:
                return GeoDashboardFragment.newInstance(title);
            case 2:
                return LeaveDashboardFragment.newInstance(title);
            case 3:
                return ReimbursementDashboardFragment.newInstance(title);
            case 4:
                return TimeDashboardFragment.newInstance(title);
            // The default covers position 5 and any other value.
            default:
                return TripsDashboardFragment.newInstance(title);
        }
    }
}
