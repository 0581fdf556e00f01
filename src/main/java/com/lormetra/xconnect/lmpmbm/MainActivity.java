/*
 * Main menu screen: it binds a grid of tiles and a navigation drawer, and sends most taps to
 * MainActivityPresenter, which calls back the redirectTo* methods here to pick a screen from the
 * stored role id. On create and on every start it asks the server, through Retrofit, for pending
 * leave, claim, comp-off and announcement counts, and shows them as badges. The cached count
 * strings decide whether some tiles go straight to the manager screens. It also reads the device
 * location to store an address, and scrapes the store listing to offer an update. Session data is
 * shared with other screens through the "Log In Details" preferences file.
 */
package com.lormetra.xconnect.lmpmbm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nex3z.notificationbadge.NotificationBadge;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.Services.GPSTracker;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.LocationAddress;
import com.lormetra.xconnect.lmpmbm.interfaces.MainActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.presenters.MainActivityPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CallActivity;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.views.AnnouncementForUser;
import com.lormetra.xconnect.lmpmbm.views.AskHrSupportActivity;
import com.lormetra.xconnect.lmpmbm.views.LearnActivity;
import com.lormetra.xconnect.lmpmbm.views.TimeSheet;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * Acts as the drawer's item listener, as the presenter's view (the presenter answers tile and
 * drawer taps by calling the redirectTo* methods below) and as a LocationAddress receiver.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MainActivityInterface.viewInterface, LocationAddress {

    /**
     * The view fields below are null until ButterKnife.bind in onCreate runs after setContentView;
     * touching them earlier throws a NullPointerException.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.attendanceLl)
    LinearLayout attendanceLl;
    @BindView(R.id.leaveLl)
    LinearLayout leaveLl;
    @BindView(R.id.tripsLl)
    LinearLayout tripsLl;
    @BindView(R.id.claimLl)
    LinearLayout claimLl;
    @BindView(R.id.supportLl)
    LinearLayout supportLl;
    @BindView(R.id.LearnLl)
    LinearLayout LearnLl;
    @BindView(R.id.optionTitle1)
    TextView optionTitle1;
    @BindView(R.id.optionTitle2)
    TextView optionTitle2;
    @BindView(R.id.optionTitle3)
    TextView optionTitle3;
    @BindView(R.id.optionTitle4)
    TextView optionTitle4;
    @BindView(R.id.supportTitle5)
    TextView supportTitle5;
    @BindView(R.id.elearnTitle4)
    TextView elearnTitle4;
    @BindView(R.id.dashboardLl)
    LinearLayout dashboardLl;
    @BindView(R.id.dashboardTitle)
    TextView dashboardTitle;
    @BindView(R.id.announcementLl)
    LinearLayout announcementLl;
    @BindView(R.id.announcementtxt)
    TextView announcementtxt;
    @BindView(R.id.compoffLl)
    LinearLayout compoffLl;
    @BindView(R.id.compofftxt)
    TextView compofftxt;
    @BindView(R.id.kraTitle)
    TextView kraTitle;
    @BindView(R.id.kraLl)
    LinearLayout kraLl;

    /**
     * Used only by the about dialog; alertDialog is kept so the OK button's listener can dismiss
     * the shown instance.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Latest reverse-geocoding result from setMapDetailsFun; only its first entry is read.
     */
    List<Address> addresses;

    /**
     * Name of the preferences file whose "checkin" boolean blocks logout while the user is still
     * checked in.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MY_PREFS_NAME = "Count";
    public static final String MY_PREFS_NAMEAnn = "CountAnn";

    /**
     * Built once in onCreate, before the first count request; every get*Request method depends on
     * it being set.
     */
    AllAPIs allAPIs;
    MainActivityPresenter mainActivityPresenter;
    Boolean checkinOut;
    Geocoder geocoder;
    /**
     * sharedPreferences ("Log In Details") supplies user_id, org_id, role_id and the drawer header
     * values, and receives "locationAddress" and "isLoggedIn". tripSharedPreferences holds the
     * trip start point.
     */
    SharedPreferences sharedPreferences, checkSharedPreferences, tripSharedPreferences;
    SharedPreferences.Editor editor, tripEditor;
    /**
     * Request body holder that each count request overwrites; each call passes its own object to
     * Retrofit, so a later overwrite does not change a request already sent.
     */
    private TypedInput input;

    /**
     * Each str*Count field holds the raw message of the last count response and stays null until
     * that response arrives. The click listeners treat null, "null", "" and "0" alike as no
     * pending items.
     */
    String userStartTime, locationAddress, strClaimCount, strLeaveCount, strAnnouncementCount, strCompOff, strCompOffState;
    /**
     * Overwritten by showAddress, first from GPSTracker and later by SmartLocation updates.
     */
    double longitude;
    double latitude;
    NotificationBadge badge, badgeLeave, badgeAnnouncement, badgeCompOff;

    /**
     * Becomes true on the first back press and returns to false after 2000 ms. A second press
     * inside that window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    volatile boolean stop = true;
    private int mCount = 0;

    //Update
    String latestVersion;
    /**
     * Installed versionName, compared as a string with latestVersion, which the background task
     * fills in.
     */
    String currentVersion;
    /**
     * Holds the update dialog returned by builder.show().
     */
    Dialog dialog;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    Handler handler = new Handler();
    int count = 0;
    Runnable locationRunnable;
    OnLocationUpdatedListener locationUpdatedListener;

    /**
     * Order matters here: views are bound first, then the preferences and API service are created,
     * and only then the requests that read user_id and write to badges are started.
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        checkSharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        tripSharedPreferences = getSharedPreferences("Trip Details", Context.MODE_PRIVATE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.menu));
        // Must come before getCompOffRequestState and the count requests, which call allAPIs right
        // away.
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        mainActivityPresenter = new MainActivityPresenter(this);
        badge = findViewById(R.id.badge);
        badgeLeave = findViewById(R.id.badgeLeave);
        badgeCompOff = findViewById(R.id.compoff);
        badgeAnnouncement = findViewById(R.id.announcement);
        // Shows or hides the comp-off tile depending on whether the server reports comp-off for
        // this user.
        getCompOffRequestState();
        // requestPermissions is asynchronous, so onCreate goes on without waiting for the user's
        // answer.
        if (!checkPermission()) {
            askPermission();
        }
        // onStart sends these four requests again, so the first launch sends each count request
        // twice.
        getLeaveRequest();
        getClaimRequest();
        getCompOffRequest();
        getAnnouncementRequest();
        onViewClickFun();
        setFontFamilyFun();
    }

    /**
     * First takes a one-off fix from GPSTracker, then starts SmartLocation updates that keep
     * rewriting latitude and longitude. The geocoder lookup below uses only the GPSTracker values,
     * because the update callback comes later. The geocoded result is only logged.
     */
    private void showAddress() {

        // initialize GPSTracker
        GPSTracker gpsTracker = new GPSTracker(MainActivity.this);

        // getting GPS coordinates
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();


        // Runs asynchronously whenever SmartLocation reports a new fix; it replaces the shared
        // coordinates and posts locationRunnable 8000 ms later.
        locationUpdatedListener = new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                handler.postDelayed(locationRunnable, 8000);
            }
        };
        // Started on every onStart; onStop stops it.
        SmartLocation.with(MainActivity.this).location().start(locationUpdatedListener);

        Geocoder geocoder = new Geocoder(getApplication(), Locale.getDefault());
        try {
            // Asks for at most one address. An empty list skips the log, and a failing lookup, for
            // example with no network, is caught below.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() != 0) {
                Log.d("locationAddress", String.valueOf(addressList.get(0).getPremises()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the same asset font on the ten tile titles. createFromAsset throws a RuntimeException
     * if the named asset file is missing from the APK.
     */
    private void setFontFamilyFun() {
        optionTitle1.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        optionTitle2.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        optionTitle3.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        optionTitle4.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        supportTitle5.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        elearnTitle4.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        dashboardTitle.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        compofftxt.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        kraTitle.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        announcementtxt.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
    }

    /**
     * Each tile handler checks connectivity first and shows the no-internet toast instead of
     * navigating.
     */
    private void onViewClickFun() {
        attendanceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    mainActivityPresenter.onClickAttendance();
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }

            }
        });

        leaveLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    // A pending-leave count such as "3" sends the user straight to the manager
                    // leave screen. null (response not yet received), "null", "" or "0" go through
                    // the presenter, which picks a screen by role.
                    if (strLeaveCount != null && !strLeaveCount.equals("null") && !strLeaveCount.equals("") && !strLeaveCount.isEmpty() && !strLeaveCount.equals("0")) {
                        CallActivity.redirectToManagerLeavesScreen(MainActivity.this);
                    } else {
                        mainActivityPresenter.onClickLeaves();
                    }
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }

            }
        });

        tripsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    mainActivityPresenter.onClickTrips();
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        claimLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    // Same rule as the leave tile: a non-zero claim count such as "2" opens the
                    // manager claim screen directly.
                    if (strClaimCount != null && !strClaimCount.equals("null") && !strClaimCount.equals("") && !strClaimCount.isEmpty() && !strClaimCount.equals("0")) {
                        CallActivity.redirectToManagerClaimScreen(MainActivity.this);
                    } else {
                        mainActivityPresenter.onClickClaim();
                    }
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        supportLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Support, learning, dashboard and announcement tiles start their activities
                // directly, without the presenter.
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, AskHrSupportActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        LearnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, LearnActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        dashboardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, TimeSheet.class);
                    startActivity(intent);
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        compoffLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    // A non-zero comp-off count opens the manager comp-off screen; otherwise the
                    // presenter decides by role.
                    if (strCompOff != null && !strCompOff.equals("null") && !strCompOff.equals("") && !strCompOff.isEmpty() && !strCompOff.equals("0")) {
                        CallActivity.redirectToManagerCompOffScreen(MainActivity.this);
                    } else {
                        mainActivityPresenter.onClickCompOff();
                    }
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        kraLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    mainActivityPresenter.onClickKRA();
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        announcementLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, AnnouncementForUser.class);
                    startActivity(intent);
                } else {
                    CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });
    }

    /**
     * Runs after onCreate and again each time the screen comes back to the foreground, so the
     * drawer header, stored address, badges and version check are refreshed every time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initializeDrawerMenu();
        setMapDetailsFun();
        // Restarts SmartLocation updates that onStop stopped.
        showAddress();
        getLeaveRequest();
        getClaimRequest();
        getCompOffRequest();
        getAnnouncementRequest();
        // Starts the background store-page check that can end in the update dialog.
        getCurrentVersion();
    }

    /**
     * Stops the location updates that showAddress started in onStart.
     */
    @Override
    protected void onStop() {
        SmartLocation.with(MainActivity.this).location().stop();
        super.onStop();
    }

    /**
     * Reverse-geocodes a GPSTracker fix and saves the first address line under "locationAddress"
     * in the login preferences for other screens. It does nothing when GPSTracker reports that it
     * cannot get a location.
     */
    private void setMapDetailsFun() {
        GPSTracker gps = new GPSTracker(MainActivity.this);
        if (gps.canGetLocation()) {

            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            Log.d("mainScreenLat", String.valueOf(latitude) + "" + "\n" + String.valueOf(longitude));
            geocoder = new Geocoder(this, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // An empty result list throws IndexOutOfBoundsException here; the catch then
                // leaves the stored address unchanged.
                locationAddress = addresses.get(0).getAddressLine(0);
                editor = sharedPreferences.edit();
                editor.putString("locationAddress", locationAddress);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilt on each onStart, so header changes made elsewhere to user_img, user_name or
     * utype_name show up when the user returns.
     */
    @SuppressLint("SetTextI18n")
    private void initializeDrawerMenu() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        ImageView imageView = headerView.findViewById(R.id.imageView);
        // With no stored image URL (default ""), Glide loads the placeholder drawable; otherwise
        // it loads the stored value.
        if (sharedPreferences.getString("user_img", "").equals("")) {
            Glide.with(MainActivity.this).load(R.drawable.no_img).into(imageView);
        } else {
            Glide.with(MainActivity.this).load(sharedPreferences.getString("user_img", "")).into(imageView);
        }

        TextView tvUserName = headerView.findViewById(R.id.userName);
        tvUserName.setText(sharedPreferences.getString("user_name", ""));
        TextView tvUserType = headerView.findViewById(R.id.email);
        tvUserType.setText(sharedPreferences.getString("utype_name", ""));
    }

    /**
     * The first back press closes an open drawer. If the drawer is closed, it arms
     * doubleBackToExitPressedOnce and shows a toast, and a second press within 2 s exits. For
     * example, presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s just show the toast again.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            CommonUtils.showShortCustomToast(MainActivity.this, getResources().getString(R.string.backBtnConformation));
            // A new Handler on the main thread resets the flag after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
            // GPSTracker sets this static flag, and it is consumed here and in onResume. The
            // activity restarts itself with its own intent, then clears the flag so the restart
            // happens only once.
            if (GPSTracker.isFromSetting == true) {
                finish();
                startActivity(getIntent());
                GPSTracker.isFromSetting = false;
            }
        }
    }

    /**
     * Drawer items mostly mirror the tiles. Leaves and claims always go through the presenter
     * here, whatever the cached counts. Support, eLearn, KPI and announcements skip the internet
     * check.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.attendance) {
            if (CommonUtils.checkInternet(MainActivity.this)) {
                mainActivityPresenter.onClickAttendance();
            } else {
                CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
            }
        } else if (id == R.id.leaves) {
            if (CommonUtils.checkInternet(MainActivity.this)) {
                mainActivityPresenter.onClickLeaves();
            } else {
                CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
            }
        } else if (id == R.id.trips) {
            if (CommonUtils.checkInternet(MainActivity.this)) {
                mainActivityPresenter.onClickTrips();
            } else {
                CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
            }
        } else if (id == R.id.claim) {
            if (CommonUtils.checkInternet(MainActivity.this)) {
                mainActivityPresenter.onClickClaim();
            } else {
                CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
            }
        } else if (id == R.id.support) {
            Intent intent = new Intent(MainActivity.this, AskHrSupportActivity.class);
            startActivity(intent);
        } else if (id == R.id.eLearn) {
            Intent intent = new Intent(MainActivity.this, LearnActivity.class);
            startActivity(intent);
        } else if (id == R.id.kpi) {
            mainActivityPresenter.onClickKRA();
        } else if (id == R.id.announcements) {
            Intent intent = new Intent(MainActivity.this, AnnouncementForUser.class);
            startActivity(intent);
        } else if (id == R.id.profile) {
            if (CommonUtils.checkInternet(MainActivity.this)) {
                mainActivityPresenter.onClickProfile();
            } else {
                CommonUtils.showLongCustomToast(MainActivity.this, getResources().getString(R.string.noInternetTxt));
            }
        } else if (id == R.id.about) {
            // Opens the about dialog with the installed version.
            showClaimReasonDetailsDialogFun();
        } else if (id == R.id.logout) {
            // Logout is refused while the "checkin" flag in MyPrefs is true. Otherwise it marks
            // the session with isLoggedIn = "no" and finishes this screen.
            checkinOut = checkSharedPreferences.getBoolean("checkin", false);
            if (!checkinOut) {
                editor = sharedPreferences.edit();
                editor.putString("isLoggedIn", "no");
                editor.apply();
                finish();
                // Returns before the drawer-closing code below, since the activity is already
                // finishing.
                return true;
            } else {
                Toast.makeText(getApplicationContext(), "Please Checkout first before logout from the app", Toast.LENGTH_LONG).show();
            }
        }
        // Reached for every item except a successful logout, including a refused logout.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Called back by the presenter. Before navigating, it records a trip start point, but only
     * when "time1" is stored as the literal "0". A missing key reads as "" and skips the
     * recording, and any other stored time is kept.
     */
    @Override
    public void redirectToAttendanceScreen() {

        //Save Current Lat, Long and Time
        SharedPreferences tripSharedPreferences = getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        SharedPreferences.Editor tripEditor = tripSharedPreferences.edit();
        String val = tripSharedPreferences.getString("time1", "");
        if (val.equals("0")) {
            GPSTracker gpsTracker = new GPSTracker(MainActivity.this);
            double stratLatitude = gpsTracker.getLatitude();
            double startLongitude = gpsTracker.getLongitude();
            // 12-hour clock with an AM/PM marker in the default locale, for example "02:05:09 PM".
            String startTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());

            tripEditor.putString("latitude1", String.valueOf(stratLatitude));
            tripEditor.putString("longitude1", String.valueOf(startLongitude));
            tripEditor.putString("time1", startTime);
            tripEditor.apply();
        }

        // Role "1" and any unknown or missing role get the employee attendance screen; role "2"
        // gets the manager screen.
        String roleId = sharedPreferences.getString("role_id", "");
        switch (roleId) {
            case "1":
                CallActivity.redirectToAttendanceScreen(MainActivity.this);
                break;
            case "2":
                CallActivity.redirectToManagerAttendanceScreen(MainActivity.this);
                break;
            default:
                CallActivity.redirectToAttendanceScreen(MainActivity.this);
                break;
        }
    }

    /**
     * Same role mapping as attendance: "2" goes to the manager screen, everything else to the
     * employee screen.
     */
    @Override
    public void redirectToLeavesScreen() {
        String roleId = sharedPreferences.getString("role_id", "");
        switch (roleId) {
            case "1":
                CallActivity.redirectToLeavesScreen(MainActivity.this);
                break;
            case "2":
                CallActivity.redirectToManagerLeavesScreen(MainActivity.this);
                break;
            default:
                CallActivity.redirectToLeavesScreen(MainActivity.this);
                break;
        }
    }

    @Override
    public void redirectToTripsScreen() {
        String roleId = sharedPreferences.getString("role_id", "");
        switch (roleId) {
            case "1":
                CallActivity.redirectToTripsScreen(MainActivity.this);
                break;
            case "2":
                CallActivity.redirectToManagerTripsScreen(MainActivity.this);
                break;
            default:
                CallActivity.redirectToTripsScreen(MainActivity.this);
                break;
        }
    }

    @Override
    public void redirectToClaimScreen() {
        String roleId = sharedPreferences.getString("role_id", "");
        switch (roleId) {
            case "1":
                CallActivity.redirectToClaimScreen(MainActivity.this);
                break;
            case "2":
                CallActivity.redirectToManagerClaimScreen(MainActivity.this);
                break;
            default:
                CallActivity.redirectToClaimScreen(MainActivity.this);
                break;
        }
    }

    @Override
    public void redirectToCompOffScreen() {
        String roleId = sharedPreferences.getString("role_id", "");
        switch (roleId) {
            case "1":
                CallActivity.redirectToCompOffScreen(MainActivity.this);
                break;
            case "2":
                CallActivity.redirectToManagerCompOffScreen(MainActivity.this);
                break;
            default:
                CallActivity.redirectToCompOffScreen(MainActivity.this);
                break;
        }
    }

    /**
     * Unlike the other redirects, the default here is the manager screen. Only "1" gets the
     * employee KRA screen, and "9" gets a separate client-manager screen.
     */
    @Override
    public void redirectToKRAScreen() {
        String roleId = sharedPreferences.getString("role_id", "");
        switch (roleId) {
            case "1":
                CallActivity.redirectToKRAScreen(MainActivity.this);
                break;
            case "2":
                CallActivity.redirectToManagerKRAScreen(MainActivity.this);
                break;
            case "9":
                CallActivity.redirectToClientManagerKRAScreen(MainActivity.this);
                break;
            default:
                CallActivity.redirectToManagerKRAScreen(MainActivity.this);
                break;
        }
    }

    /**
     * Profile has a single screen for every role.
     */
    @Override
    public void redirectToProfileScreen() {
        CallActivity.redirectToProfileScreen(MainActivity.this);
    }

    /**
     * Checks only fine location, the one permission requested below.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private void askPermission() {
        // 999 is the request code that a permission result callback would receive.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 999);
    }

    /**
     * LocationAddress callback; here it only logs the address.
     */
    @Override
    public void latLongDetails(double Latitude, double Longitude, String locAddress) {
        Log.d("equestJsonDeta", "from main " + locAddress);
    }

    /**
     * Posts the user_id as a JSON body and reads the pending-leave count from the response
     * message. Retrofit's asynchronous callback runs on the main thread, so the badge is updated
     * directly.
     */
    public void getLeaveRequest() {
        // A missing user_id is sent as an empty string rather than stopping the request.
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(sharedPreferences.getString("user_id", "")).toString().getBytes());
        allAPIs.getCountOfLeavesPending(input, new retrofit.Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                try {
                    // Stored before parsing, so the leave tile's redirect check sees even a
                    // non-numeric message.
                    strLeaveCount = leaveRequestSubmitModule.getMessage();
                    if (strLeaveCount.equals("0")) {
                        badgeLeave.setVisibility(View.GONE);
                    } else {
                        badgeLeave.setVisibility(View.VISIBLE);
                        // For "4" the badge shows 4. For "abc" the badge has already been made
                        // visible, then parseInt throws, the catch shows the exception message in
                        // a toast, and the badge keeps its previous number. A null message throws
                        // a NullPointerException at the equals check, which the same catch
                        // handles.
                        badgeLeave.setNumber(Integer.parseInt(strLeaveCount));
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or HTTP errors are only logged, leaving the badge and strLeaveCount as
                // they were.
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }

    /**
     * Same flow as getLeaveRequest, with the same request body, but for pending claims, updating
     * strClaimCount and the claim badge.
     */
    public void getClaimRequest() {
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(sharedPreferences.getString("user_id", "")).toString().getBytes());
        allAPIs.getCountOfClaimsPending(input, new retrofit.Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                try {
                    strClaimCount = leaveRequestSubmitModule.getMessage();
                    if (strClaimCount.equals("0")) {
                        badge.setVisibility(View.GONE);
                    } else {
                        badge.setVisibility(View.VISIBLE);
                        badge.setNumber(Integer.parseInt(strClaimCount));
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }

    /**
     * Same flow as getLeaveRequest for pending comp-off items; it drives the comp-off badge and
     * the compoffLl redirect check.
     */
    public void getCompOffRequest() {
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(sharedPreferences.getString("user_id", "")).toString().getBytes());
        allAPIs.badgeCompOff(input, new retrofit.Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                try {
                    strCompOff = leaveRequestSubmitModule.getMessage();
                    if (strCompOff.equals("0")) {
                        badgeCompOff.setVisibility(View.GONE);
                    } else {
                        badgeCompOff.setVisibility(View.VISIBLE);
                        badgeCompOff.setNumber(Integer.parseInt(strCompOff));
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }

    /**
     * The reply message chooses the comp-off tile's visibility: "NotExists" hides it, "Exists"
     * shows it, and any other value leaves the layout's default visibility.
     */
    public void getCompOffRequestState() {
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(sharedPreferences.getString("user_id", "")).toString().getBytes());
        allAPIs.CompOffState(input, new retrofit.Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                try {
                    strCompOffState = leaveRequestSubmitModule.getMessage();
                    if (strCompOffState.equals("NotExists")) {
                        compoffLl.setVisibility(View.GONE);
                    } else if (strCompOffState.equals("Exists")) {
                        compoffLl.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }

    @Override
    public void onDestroy() {
        stop = false;
        super.onDestroy();
    }

    /**
     * Reads the installed versionName first, because onPostExecute compares against
     * currentVersion.
     */
    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

            currentVersion = pInfo.versionName;

            // The task ignores this argument and fetches its own hard-coded page URL.
            new GetLatestVersion().execute("https://play.google.com/store/apps/details?id=com.lormetra.xconnect.lmpmbm");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the page download off the main thread and writes the result into the activity's
     * latestVersion field. The returned JSONObject is always empty and carries no data.
     */
    private class GetLatestVersion extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                // Blocking network call, allowed here because doInBackground runs on a worker
                // thread.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.lormetra.xconnect.lmpmbm").get();

                // Takes the text of the seventh element (index 6) with this CSS class as the
                // published version. On IOException, latestVersion keeps its previous value, which
                // is null on a first run.
                latestVersion = doc.getElementsByClass("htlgb").get(6).text();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            // Runs on the main thread. A null latestVersion means no check was possible and no
            // dialog is shown. Any case-insensitive difference shows the dialog: "1.2" against
            // "1.3" does, and "1.2" against "1.2" does not.
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // Skips the dialog if the activity is finishing, since showing a dialog there
                    // could fail.
                    if (!isFinishing())
                        showUpdateDialog();
                }
            }

            super.onPostExecute(jsonObject);
        }

    }

    /**
     * Non-cancelable and with Update as its only button, so back and outside taps cannot dismiss
     * it.
     */
    private void showUpdateDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("A New App Update is Available");
        builder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme opens the app's listing in an installed store app.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lormetra.xconnect.lmpmbm")));
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(false);
        dialog = builder.show();

    }

    /**
     * Reuses the claim rejection dialog layout as an about box. If the package lookup fails, the
     * texts keep their layout defaults, but the button still dismisses the dialog.
     */
    private void showClaimReasonDetailsDialogFun() {
        builder = new AlertDialog.Builder(this);
        View viewInflated = LayoutInflater.from(getApplicationContext()).inflate(R.layout.claim_reject_dialog, null);
        builder.setView(viewInflated);
        alertDialog = builder.show();
        // Lets a tap outside close the dialog as well as the OK button.
        alertDialog.setCanceledOnTouchOutside(true);
        TextView titleTv = viewInflated.findViewById(R.id.title);
        TextView approveContetTv = viewInflated.findViewById(R.id.requestEt);
        TextView approveBtnTv = viewInflated.findViewById(R.id.requestSubmitBtn);
        titleTv.setTypeface(Typeface.createFromAsset(getAssets(), "Futura Book font.ttf"));
        approveContetTv.setTypeface(Typeface.createFromAsset(getAssets(), "Futura Book font.ttf"));
        approveBtnTv.setTypeface(Typeface.createFromAsset(getAssets(), "Futura Book font.ttf"));
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            titleTv.setText("Lormetra Connect LMP MBM");
            approveContetTv.setText("Version Code : " + version + "\n\n" + "App Features : " + "\n" + "Mark Attendance in a single click." + "\n");
            approveBtnTv.setText("OK");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Dismisses the field alertDialog, so it must have been assigned by builder.show() above.
        approveBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Repeats the restart that onBackPressed does after GPSTracker sets isFromSetting, so coming
     * back from the settings screen reloads this activity once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (GPSTracker.isFromSetting == true) {
            finish();
            startActivity(getIntent());
            GPSTracker.isFromSetting = false;
        }
    }

    /**
     * Same flow as the other count requests, but its body also carries org_id. It sets
     * strAnnouncementCount and the announcement badge; a "0" message hides the badge.
     */
    public void getAnnouncementRequest() {
        input = new TypedByteArray("application/json", RequestJson.announcementForUser(sharedPreferences.getString("org_id", ""), sharedPreferences.getString("user_id", "")).toString().getBytes());
        allAPIs.getCountOfAnnouncement(input, new retrofit.Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                try {
                    strAnnouncementCount = leaveRequestSubmitModule.getMessage();
                    if (strAnnouncementCount.equals("0")) {
                        badgeAnnouncement.setVisibility(View.GONE);
                    } else {
                        badgeAnnouncement.setVisibility(View.VISIBLE);
                        badgeAnnouncement.setNumber(Integer.parseInt(strAnnouncementCount));
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }
}
