/*
 * Runs the attendance screen: a check-in/check-out toggle, the current street address, a saved
 * location label and trip pitstops. The presenter loads shift, label and comp-off data and calls
 * back into the view-interface methods, which fill the fields that the click handlers and refresh
 * methods read. SmartLocation listeners write latitude and longitude, and setMapDetailsFun and
 * locationUpdateFun turn those into an address on screen. A background loop re-runs that refresh
 * every 20 seconds. State is shared through fields and three preference files: "Log In Details",
 * MyPREFERENCES and "Trip Details". onViewCreated must create the presenter and preferences before
 * onStart or the loop use them.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.Services.GPSTracker;
import com.lormetra.xconnect.lmpmbm.Services.JobSchedulerService;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.AttendanceFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.DateAndCompoffModule;
import com.lormetra.xconnect.lmpmbm.pojo.LabelDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.PreAttendanceRequirementModule;
import com.lormetra.xconnect.lmpmbm.presenters.AttendanceFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.views.Map;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * The toggle works inverted: checked means checked out and unchecked means checked in.
 * attendanceRequirementResult sets it to the opposite of the server's checked-in flag. A selected
 * state (true for checked out) together with checkInTitle carries the visual status.
 */
public class AttendanceFragment extends Fragment implements AttendanceFragmentInterface.viewInterface {
    private static final int JOB_ID = 1234;

    private static final String TAG = Map.class.getSimpleName();
    private static final int LOCATION_PERMISSION_ID = 1001;
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Names the preferences file where attendanceRequirementResult commits the boolean "checkin"
     * flag.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    //Location Updates Intervals
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private LocationCallback mLocationCallback;
    private Boolean mRequestingLocationUpdates;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private Location mCurrentLocation;
    private String mLastUpdateTime;

    AttendanceFragmentPresenter attendanceFragmentPresenter;
    SharedPreferences sharedPreferences, sharedpreferencesForcheckinData;
    SharedPreferences.Editor editor;

    LocationManager locationManager;
    @BindView(R.id.date)
    TextView dateTxt;
    @BindView(R.id.simpleDigitalClock)
    DigitalClock simpleDigitalClock;
    @BindView(R.id.gpsAddress)
    TextView gpsAddress;

    @BindView(R.id.checkInTitle)
    TextView checkInTitle;

    @BindView(R.id.layoutlocation)
    LinearLayout layoutlocation;
    @BindView(R.id.checkOutTitle)
    TextView checkOutTitle;
    @BindView(R.id.updated_on)
    TextView updated_on;
    @BindView(R.id.switchBtn)
    ToggleButton switchBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.switchLl)
    LinearLayout switchLayout;
    @BindView(R.id.txtloc)
    TextView txtloc;
    @BindView(R.id.txttrip)
    TextView txttrip;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.gpsAddressLabel)
    TextView gpsAddressLabel;

    /**
     * Carries the delayed locationRunnable posts that make up the 8-second location chain.
     * onDestroy removes any post still pending here.
     */
    Handler handler = new Handler();
    Runnable locationRunnable;
    String userShiftStartTime = "", userToleranceTime = "", userId, usergetCompoff = "";
    String usercompoff = "", value;
    /**
     * Filled by attendanceRequirementResult. isAttendanceAddedToday decides whether a check-in
     * skips the server location check, and isCheckIn gates adding a label. receivedDelayReason is
     * set once a delay reason is entered.
     */
    Boolean isAttendanceAddedToday = false, isCheckIn = false, receivedDelayReason = false;
    String delayReason = "";
    TextView delayReasonDialogTitle, delayReasonSubmitBtn;
    EditText delayReasonEt;

    /**
     * Set before the delay dialog is cancelled, so its dismiss listener can tell a submit from a
     * back-press.
     */
    Boolean isDelayReasonSubmitted = false;
    Geocoder geocoder;
    List<Address> addresses, addresLabel;
    private int defaultFrequency;
    private int onMoveFrequency;
    private int onMoveDistance;
    private int differenceTime;
    private int stationaryDifferenceTime;
    private int serviceCallTime;
    private int stationaryFrequency;
    String addressStored;
    /**
     * Stays 0 when the current fix is far from the stored pitstop and grows by one for each nearby
     * attempt. The trip button only tests it against 0.
     */
    int count = 0;
    int compcount = 0;
    String locationAddress = "", locationaddressold = "";
    /**
     * A value of 0.0 marks "no fix yet". The refresh methods test it to choose between waiting for
     * a fix and reverse-geocoding one.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Come from getAttendanceLabelResult. The coordinates stay strings until locationUpdateFun
     * parses them. userStatus is read by logOutFun.
     */
    String locLabel = "", lattitudelabel = "", longitudelabel = "", userStatus = "";
    String enterprise = "";
    GPSTracker gps;
    String latStored;
    String lonStored;
    /**
     * volatile so that the false written by onDestroy on the main thread is seen by the polling
     * thread's while test.
     */
    volatile boolean stop = true;
    OnLocationUpdatedListener locationUpdatedListener;
    String pitstopLatitude = " ", pitstopLongitude = "";

    private BroadcastReceiver gpsReceiver;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Sent with every startAttendance call. It is "0" until the outside-area dialog's Yes sets it
     * to "1", and nothing in this class sets it back.
     */
    String geo_status = "0";
    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private AllAPIs allAPIs;
    private TypedInput input;
    double diff;
    private LocationGooglePlayServicesProvider provider;

    @SuppressLint("NewApi")
    public AttendanceFragment() {
        // When the user turns a location provider on or off, the shown address is refreshed at
        // once. onStart registers this receiver and onStop unregisters it.
        gpsReceiver = new BroadcastReceiver() {
            @SuppressLint("NewApi")
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        locationUpdateFun();
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // ButterKnife must bind before any @BindView field is touched, so it runs right after
        // inflation. The API client and GPSTracker made next are used later by the click handlers
        // and refresh methods.
        final View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        ButterKnife.bind(this, view);
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        gps = new GPSTracker(getActivity());

        final Handler mHandler = new Handler();
        // This background loop wakes every 20 s and posts a refresh to the main thread. It keeps
        // running until onDestroy sets stop to false, or until this view is destroyed, as the view
        // made again starts its own loop.
        Thread mThread=new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt is caught and ignored, so only the stop flag and the view end this
                // loop.
                while(stop){
                    try {
                        Thread.sleep(20000);
                        if (getView() != view) {
                            break;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // stop is tested again here because onDestroy can run between the
                                // post and this runnable, and the work below would then use a
                                // torn-down fragment.
                                if(stop) {
                                    // This listener only records the fix and does not post
                                    // locationRunnable, so it does not extend the 8-second chain.
                                    locationUpdatedListener = new OnLocationUpdatedListener() {
                                        @Override
                                        public void onLocationUpdated(Location location) {
                                            latitude = location.getLatitude();
                                            longitude = location.getLongitude();

                                        }
                                    };
                                    SmartLocation.with(getContext()).location().start(locationUpdatedListener);

                                    setMapDetailsFun();
                                    locationUpdateFun();
                                    // Each pass also checks the userStatus read by the previous
                                    // label fetch, so an account marked Inactive is logged out
                                    // within about one loop cycle.
                                    logOutFun();
                                    if(!enterprise.equals("1") || enterprise.equals(null)) {
                                        txtloc.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        txtloc.setVisibility(View.GONE);
                                    }
                                    // Re-fetching the label reaches getAttendanceLabelResult,
                                    // which refreshes userStatus, enterprise and the label
                                    // coordinates for the next pass.
                                    attendanceFragmentPresenter.getAttendanceLabelDetails(getContext(), sharedPreferences.getString("user_id", ""), sharedPreferences.getString("org_id", ""));
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                    }


                }
            }
        });
        mThread.start();
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getContext().getResources().getString(R.string.attendanceTxt));

        // The presenter and both preference files are created here, before onStart and before the
        // first loop tick (20 s later), since both depend on them.
        attendanceFragmentPresenter = new AttendanceFragmentPresenter(this);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        sharedpreferencesForcheckinData = getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id","");
        attendanceFragmentPresenter.getAttendanceLabelDetails(getContext(), sharedPreferences.getString("user_id", ""), sharedPreferences.getString("org_id", ""));
        // The reply arrives in attendanceRequirementResult, which sets the toggle state and
        // reveals mainLayout.
        attendanceFragmentPresenter.getAttendanceRequirementDetails(getContext(), sharedPreferences.getString("user_id", ""));
        setFontFamilyFun();
        isStoragePermissionGranted();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only redoes the location and address. setRefreshing(false)
                // runs straight away, so the spinner does not wait for a fix or a geocode.
                setMapDetailsFun();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // This starts the 8-second chain: each update stores the coordinates and posts
        // locationRunnable, which starts SmartLocation again with whichever listener the field
        // holds at that moment.
        locationUpdatedListener = new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                handler.postDelayed(locationRunnable, 8000);
            }
        };
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                SmartLocation.with(getContext()).location().start(locationUpdatedListener);
            }
        };

    }

    @SuppressLint("NewApi")
    private void setJobSchedulerFun() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Trip Details", Context.MODE_PRIVATE);

        String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());

        PersistableBundle b = new PersistableBundle();
        b.putInt("defaultFrequency", defaultFrequency);
        b.putInt("onMoveFrequency", onMoveFrequency);
        b.putInt("onMoveDistance", onMoveDistance);
        b.putInt("differenceTime", differenceTime);
        b.putInt("stationaryDifferenceTime", stationaryDifferenceTime);
        b.putInt("stationaryFrequency", stationaryFrequency);
        b.putInt("serviceCallTime", serviceCallTime);
        b.putString("currentTime", currentTime);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastJobSchedulerTime", currentTime);
        editor.apply();

        Log.d("c", "Inside");

        JobInfo.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ComponentName componentName = new ComponentName(getActivity(), JobSchedulerService.class);

            builder = new JobInfo.Builder(JOB_ID, componentName);
            builder.setPersisted(true);
            builder.setOverrideDeadline(100);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

            builder.setExtras(b);
            builder.setBackoffCriteria(0, JobInfo.BACKOFF_POLICY_LINEAR);

            Log.d("jobSchedulerInfo", "Inside if condition");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("date", "today");
            ComponentName serviceName = new ComponentName(getActivity(), JobSchedulerService.class);
            builder = new JobInfo.Builder(JOB_ID, serviceName);
            builder.setPeriodic(5 * 1000);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            builder.setExtras(b);
            Log.d("jobSchedulerInfo", "Inside else");
        }

        builder.build();
        JobScheduler jobScheduler = (JobScheduler) getActivity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
        // Each view gets its own Typeface loaded from the same asset file.
        dateTxt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        simpleDigitalClock.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        gpsAddress.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        checkInTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        checkOutTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        txtloc.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        txttrip.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        gpsAddressLabel.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
    }

    @SuppressLint("NewApi")
    @Override
    public void onStart() {

        super.onStart();
        // Registered here and unregistered in onStop, so provider changes are only handled while
        // the fragment is started.
        getContext().registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        attendanceFragmentPresenter.getAttendanceLabelDetails(getContext(), sharedPreferences.getString("user_id", ""), sharedPreferences.getString("org_id", ""));
        // The reply goes to attendanceDateCompResult, which fills the two values
        // onStartAttendanceSuccess tests before it offers the comp-off dialog.
        attendanceFragmentPresenter.getAttendanceDateCompDetails(getContext(), sharedPreferences.getString("user_id", ""));
        // setOnClickListener replaces any earlier listener, so running this on every onStart does
        // not stack handlers.
        onClickFun();

        locationUpdatedListener = new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                handler.postDelayed(locationRunnable, 8000);

            }
        };
        // Replaces the runnable from onViewCreated with one that skips the restart when the
        // fragment is detached and getActivity returns null. Any exception from the restart is
        // swallowed.
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() == null) {
                        Log.d("MPAndroidChart", "Activity context is null");
                    } else {
                        SmartLocation.with(getActivity()).location().start(locationUpdatedListener);
                    }
                } catch (Exception e) {
                }
            }
        };

        setMapDetailsFun();
    }

    /**
     * Shows the location-settings prompt when the GPS provider is off. If GPSTracker can locate,
     * it restarts updates, then either records a waiting message or reverse-geocodes the current
     * fields into an address and saves it. It reads latitude and longitude right after starting
     * updates, so it works with the last values received, not the fix just requested.
     */
    private void setMapDetailsFun() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gps.showSettingsAlert();

        }
        if (gps.canGetLocation()) {
            try {

                // Both branches start the same listener, so the restart does not depend on whether
                // a fix is held.
                if (latitude == 0.0 || longitude == 0.0) {
                    locationUpdatedListener = new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            handler.postDelayed(locationRunnable, 8000);

                        }
                    };
                    SmartLocation.with(getContext()).location().start(locationUpdatedListener);
                } else {
                    locationUpdatedListener = new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            handler.postDelayed(locationRunnable, 8000);

                        }
                    };
                    SmartLocation.with(getContext()).location().start(locationUpdatedListener);
                }
            } catch (Exception e) {

            }

            Log.d("mainScreenAttendance", String.valueOf(latitude) + "\n" + String.valueOf(longitude) + "\n" + locationAddress);

            // The message is stored under "locationAddress" in "Log In Details", the same key that
            // holds a real address later, so readers of that key see one or the other.
            if (latitude == 0.0 || longitude == 0.0) {

                editor = sharedPreferences.edit();
                editor.putString("locationAddress", "Delay in fetching the Location! Please wait for some time and refresh the screen.");
                editor.apply();
                locationUpdateFun();
            } else {
                geocoder = new Geocoder(getActivity(), Locale.getDefault());
                try {
                    // Only the first match is asked for. An empty list leaves locationAddress
                    // unchanged. A geocoder exception skips the display refresh as well.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses.size() != 0) {
                        // The old address is kept so that locationUpdateFun changes the "Last
                        // updated on" time only when the address text has changed.
                        locationaddressold = locationAddress;
                        locationAddress = addresses.get(0).getAddressLine(0);

                        editor = sharedPreferences.edit();
                        editor.putString("locationAddress", locationAddress);
                        editor.apply();
                    }
                    locationUpdateFun();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("attendanceScreenLat", String.valueOf(latitude) + "\n" + String.valueOf(longitude));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onStop() {
        super.onStop();
        getContext().unregisterReceiver(gpsReceiver);

    }

    /**
     * Resolves an address and paints it. With no fix it uses GPSTracker's coordinates; with a fix
     * it uses the saved label coordinates. A non-empty address shows the toggle and location rows;
     * anything else shows a red waiting message and hides them. Because of this, check-in stays
     * out of reach until some address resolves.
     */
    @SuppressLint("SetTextI18n")
    private void locationUpdateFun() {
        geocoder = new Geocoder(getContext(), Locale.getDefault());
        if (latitude == 0.0 || longitude == 0.0) {
            locationUpdatedListener = new OnLocationUpdatedListener() {
                @Override
                public void onLocationUpdated(Location location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    handler.postDelayed(locationRunnable, 8000);

                }
            };
            SmartLocation.with(getContext()).location().start(locationUpdatedListener);
        }
        try {
            // This test needs both coordinates to be 0.0, while the one above needs either. With
            // exactly one coordinate at 0.0, the else branch geocodes the label coordinates
            // instead.
            if (latitude == 0.0 && longitude == 0.0) {
                locationUpdatedListener = new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        handler.postDelayed(locationRunnable, 8000);

                    }
                };
                // GPSTracker's coordinates are copied into the fields only when it reports it can
                // locate. Otherwise the geocode runs on (0.0, 0.0).
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                }
                addresLabel = geocoder.getFromLocation(latitude, longitude, 1);
            } else {
                // If the label strings are empty or not numbers, parseDouble throws, the catch
                // below absorbs it, and locationAddress keeps its previous value.
                addresLabel = geocoder.getFromLocation(Double.parseDouble(lattitudelabel), Double.parseDouble(longitudelabel), 1);
            }

            // An empty result list throws here, inside the same try, so the address shown does not
            // change.
            locationAddress = addresLabel.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Example: locationaddressold "A" and a new address "B" set mLastUpdateTime to now, while
        // "B" twice in a row leaves it as it was.
        if (!locationaddressold.equals(locationAddress)) {
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        }

        // Both an empty string and the literal text "null" count as no address.
        if (locationAddress != null && !locationAddress.equals("null") && !locationAddress.equals("") && !locationAddress.isEmpty()) {
            if (!locLabel.equals("")) {
                gpsAddressLabel.setText(locLabel);
                updated_on.setText("Last updated on: " + mLastUpdateTime);
                gpsAddress.setText(locationAddress);
                gpsAddress.setTextColor(getResources().getColor(R.color.black));
                switchLayout.setVisibility(View.VISIBLE);
                layoutlocation.setVisibility(View.VISIBLE);

            } else {
                gpsAddress.setText(locationAddress);
                updated_on.setText("Last updated on: " + mLastUpdateTime);
                gpsAddress.setTextColor(getResources().getColor(R.color.black));
                switchLayout.setVisibility(View.VISIBLE);
                layoutlocation.setVisibility(View.VISIBLE);
            }

            Log.d("attendanceScreenLat1", String.valueOf(latitude) + "\n" + String.valueOf(longitude) + "\n" + locationAddress);
        } else {
            gpsAddress.setText("Delay in fetching the Location! Please wait for some time and refresh the screen");
            gpsAddress.setTextColor(getResources().getColor(R.color.primaryColor_red));
            switchLayout.setVisibility(View.GONE);
            layoutlocation.setVisibility(View.GONE);

        }
    }

    /**
     * Wires the toggle, label and trip buttons, after one display refresh. The toggle flips its
     * checked state before onClick runs, so isChecked reports the state the user just chose.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    private void onClickFun() {
        locationUpdateFun();
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(getContext())) {
                    // Now checked means the user is checking out. The title and selection change
                    // before the server answers; onStopAttendanceSuccess then re-reads the real
                    // state.
                    if (switchBtn.isChecked()) {
                        switchBtn.setSelected(true);
                        checkInTitle.setText("Checked-Out");
                        switchBtn.setText("Click");
                        attendanceFragmentPresenter.stopAttendance(sharedPreferences.getString("user_id", ""), delayReason);
                    } else {
                        switchBtn.setText("Click");
                        // When attendance already exists today, check-in goes straight to the
                        // presenter. Only the day's first check-in sends the current coordinates
                        // to the server for a location check.
                        if (isAttendanceAddedToday) {
                            attendanceFragmentPresenter.startAttendance(sharedPreferences.getString("user_id", ""), delayReason, userToleranceTime, receivedDelayReason, isAttendanceAddedToday, userShiftStartTime, geo_status);
                        } else {
                            // Sends the fix held in the fields at tap time. If no fix has arrived
                            // yet, these are 0.0.
                            input = new TypedByteArray("application/json", RequestJson.checkOutIn(userId, latitude, longitude).toString().getBytes());
                            allAPIs.inOutFunction(input, new Callback<LeaveRequestSubmitModule>() {
                                @Override
                                public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                                    try {
                                        // A message of exactly "true" proceeds with check-in. Any
                                        // other message opens the outside-area approval dialog. A
                                        // null message throws and is swallowed, so nothing
                                        // happens.
                                        if (leaveRequestSubmitModule.getMessage().equals("true")) {
                                            attendanceFragmentPresenter.startAttendance(sharedPreferences.getString("user_id", ""), delayReason, userToleranceTime, receivedDelayReason, isAttendanceAddedToday, userShiftStartTime, geo_status);
                                        } else {
                                            checkinDialogFun();
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // No check-in was made, so the toggle goes back to checked-out.
                                    switchBtn.setChecked(true);
                                    CommonUtils.showLongCustomToast(getContext(), error.getMessage());
                                }
                            });
                        }

                    }
                } else {
                    // With no connection, the toggle is flipped back so it shows the state it had
                    // before the tap. For example, a user who is checked in and taps stays
                    // unchecked.
                    if (switchBtn.isChecked()) {
                        switchBtn.setChecked(false);
                    } else {
                        switchBtn.setChecked(true);
                    }
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        txtloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheckIn comes from the last requirements fetch, not from the toggle, so the
                // label button follows the server's state.
                if(isCheckIn) {
                    attendanceFragmentPresenter.nameLabel();
                }else{
                    CommonUtils.showLongCustomToast(getContext(), "Please Check-in to add label");
                }

            }
        });

        txttrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unchecked means checked in, so pitstops can only be added while checked in.
                if (!switchBtn.isChecked()) {

                    // This must run before startTripFun, which overwrites latitude1 and
                    // longitude1 with the current fix. Count is 0 when the fix is farther than
                    // onMoveDistance from the stored pitstop.
                    locCount();
                    if (count == 0) {
                        startTripFun(userId, latitude, longitude, locationAddress, "PITSTOP", "ACTIVE");
                        Toast.makeText(getActivity(), "Location added to Trip", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "PITSTOP exists for same location", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "Attendance not in Check-In mode.Please Check-In", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Applies the server's attendance state. It fills the fields that the check-in flow passes to
     * startAttendance, sets the toggle and title, and copies the tracking settings. mainLayout
     * stays hidden until the first reply reaches this point.
     */
    @Override
    public void attendanceRequirementResult(PreAttendanceRequirementModule preAttendanceRequirementModule) {
        switchBtn.setVisibility(View.VISIBLE);
        txtloc.setVisibility(View.VISIBLE);
        txttrip.setVisibility(View.VISIBLE);
        userShiftStartTime = preAttendanceRequirementModule.getShift_start_time();
        isAttendanceAddedToday = preAttendanceRequirementModule.isIs_attendance_exists_today();
        userToleranceTime = preAttendanceRequirementModule.getTolrence_checkin_time();
        isCheckIn = preAttendanceRequirementModule.isIs_checkedin();

        SharedPreferences.Editor editor = sharedpreferencesForcheckinData.edit();
        editor.putBoolean("checkin",isCheckIn);
        // commit writes to disk before returning, so the flag is saved by the time the toggle is
        // redrawn below.
        editor.commit();

        // The toggle is set to the inverse of the checked-in flag, matching the convention that
        // checked means checked out.
        switchBtn.setChecked(!preAttendanceRequirementModule.isIs_checkedin());
        if (isCheckIn) {
            switchBtn.setSelected(false);
            checkInTitle.setText("Checked-In");

        } else {
            switchBtn.setSelected(true);
            checkInTitle.setText("Checked-Out");
        }
        dateTxt.setText(preAttendanceRequirementModule.getToday());

        defaultFrequency = preAttendanceRequirementModule.getDefault_frequency();
        onMoveFrequency = preAttendanceRequirementModule.getOnmove_frequency();
        onMoveDistance = preAttendanceRequirementModule.getOnmove_distance();
        differenceTime = preAttendanceRequirementModule.getDifference_time();
        stationaryDifferenceTime = preAttendanceRequirementModule.getStationary_difference_time();
        // serviceCallTime takes the default frequency value, not a separate server field.
        serviceCallTime = preAttendanceRequirementModule.getDefault_frequency();
        stationaryFrequency = preAttendanceRequirementModule.getStationary_frequency();

        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for a late-arrival reason in a dialog titled with the shift start time. A non-empty
     * reason retries startAttendance with receivedDelayReason true. Closing without a reason puts
     * the screen back to checked out.
     */
    @SuppressLint({"InflateParams", "SetTextI18n", "NewApi"})
    @Override
    public void getDelayReason() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.delay_reason_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.setCanceledOnTouchOutside(false);

        delayReasonDialogTitle = dialogView.findViewById(R.id.delayReasonDialogTitle);
        delayReasonEt = dialogView.findViewById(R.id.delayReasonEt);
        delayReasonSubmitBtn = dialogView.findViewById(R.id.delayReasonSubmitBtn);

        delayReasonDialogTitle.setText(getString(R.string.delay_reason_title) + "  " + userShiftStartTime);
        delayReasonDialogTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));
        delayReasonEt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        delayReasonSubmitBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));

        delayReasonSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delayReasonEt.getText().toString().trim().equals("")) {
                    delayReasonEt.setError(getString(R.string.mandatoryTxt));
                } else {
                    // The submitted flag must be set before cancel(), because cancel() fires the
                    // dismiss listener below, which would otherwise revert the toggle.
                    receivedDelayReason = true;
                    delayReason = delayReasonEt.getText().toString().trim();
                    isDelayReasonSubmitted = true;
                    alertDialog.cancel();

                    attendanceFragmentPresenter.startAttendance(sharedPreferences.getString("user_id", ""), delayReason, userToleranceTime, receivedDelayReason, isAttendanceAddedToday, userShiftStartTime, geo_status);

                }

            }
        });

        // A back-press still cancels this dialog, since only outside touches are blocked. The
        // listener then restores the checked-out toggle, selection and title.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isDelayReasonSubmitted) {
                    CommonUtils.showShortCustomToast(getContext(), "Reason not Submitted");

                    switchBtn.setChecked(true);
                    switchBtn.setSelected(true);
                    checkInTitle.setText("Checked-Out");

                }

            }
        });

    }

    /**
     * Records the check-in time in "Trip Details" under "lastJobSchedulerTime". It may offer a
     * comp-off request, then re-fetches requirements so the toggle and flags show the new state.
     */
    @SuppressLint("NewApi")
    @Override
    public void onStartAttendanceSuccess() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Trip Details", Context.MODE_PRIVATE);

        String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastJobSchedulerTime", currentTime);
        editor.apply();

        // The dialog opens only when usercompoff holds text other than "null" and usergetCompoff
        // is not "COMPOFF". Both values come from attendanceDateCompResult.
        if (usercompoff != null && !usercompoff.equals("null") && !usercompoff.equals("") && !usercompoff.isEmpty() && !usergetCompoff.equals("COMPOFF")) {


            compOffDialogFun();


        }


        attendanceFragmentPresenter.getAttendanceRequirementDetails(getContext(), this.sharedPreferences.getString("user_id", ""));
    }

    @SuppressLint("NewApi")
    @Override
    public void onStopAttendanceSuccess() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastJobSchedulerTime", currentTime);
        editor.apply();
        // Fetched again as after check-in, so the stored check-in flag no longer refuses logout.
        attendanceFragmentPresenter.getAttendanceRequirementDetails(getContext(), this.sharedPreferences.getString("user_id", ""));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is logged. Nothing else depends on the outcome.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * On API 23 and above, write-storage permission is requested at runtime with request code 1 if
     * it is not already held. Older versions grant it at install.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");

            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
        }
    }

    /**
     * Asks the user for a name for the current location, reusing the delay-reason widgets and
     * fields. A non-empty name is sent to the presenter and shown at once. This dialog has no
     * dismiss handling.
     */
    @SuppressLint({"InflateParams", "SetTextI18n", "NewApi"})
    @Override
    public void getLabelName() {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.label_name_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.setCanceledOnTouchOutside(false);

        // These assignments overwrite the fields set by getDelayReason. That is harmless only
        // because the two dialogs are not open at the same time.
        delayReasonDialogTitle = dialogView.findViewById(R.id.delayReasonDialogTitle);
        delayReasonEt = dialogView.findViewById(R.id.delayReasonEt);
        delayReasonSubmitBtn = dialogView.findViewById(R.id.delayReasonSubmitBtn);

        delayReasonDialogTitle.setText("");
        delayReasonDialogTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));
        delayReasonEt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        delayReasonSubmitBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));

        delayReasonSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delayReasonEt.getText().toString().trim().equals("")) {
                    delayReasonEt.setError(getString(R.string.mandatoryTxt));
                } else {

                    // locLabel is set locally before the server replies, so the locationUpdateFun
                    // call below can show the new label straight away.
                    locLabel = delayReasonEt.getText().toString().trim();
                    attendanceFragmentPresenter.attendanceLabel(sharedPreferences.getString("user_id", ""), sharedPreferences.getString("org_id", ""), locLabel);
                    locationUpdateFun();
                    alertDialog.cancel();
                }

            }
        });

    }

    /**
     * Stores the label, its coordinates, the user status and the enterprise flag for later
     * refreshes. An enterprise value of "1" hides the label button; any other value shows it. A
     * null enterprise throws here.
     */
    @Override
    public void getAttendanceLabelResult(LabelDetailsModule labelDetailsModule) {
        locLabel = labelDetailsModule.getLoc_label();
        lattitudelabel = labelDetailsModule.getCo_lat();
        longitudelabel = labelDetailsModule.getCo_long();
        userStatus = labelDetailsModule.getuser_status();

        enterprise = labelDetailsModule.getenterprise();

        if (enterprise.equals("1") && !enterprise.equals(null)) {
            txtloc.setVisibility(View.GONE);
        } else {
            txtloc.setVisibility(View.VISIBLE);
        }
        locationUpdateFun();
    }

    /**
     * Fills the two values onStartAttendanceSuccess tests: usergetCompoff from the module's shift
     * start field and usercompoff from its tolerance field.
     */
    @Override
    public void attendanceDateCompResult(DateAndCompoffModule dateAndCompoffModule) {
        usergetCompoff = dateAndCompoffModule.getShift_start_time();
        usercompoff = dateAndCompoffModule.getTolrence_checkin_time();
    }


    /**
     * Records a pitstop. For the "PITSTOP" flag it resets the trip counters and stored points in
     * "Trip Details" and saves this fix as latitude1/longitude1, which locCount later compares
     * against. It then posts the point to the server; both outcomes are ignored.
     */
    private void startTripFun(String userIdTxt, double latitudeTxt, double longitudeTxt, String addressTxt, String flagTxt, String type) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());
        if (flagTxt.equals("PITSTOP")) {
            // The fields reset here are all zeroed or emptied, so tracking restarts from this
            // pitstop with no carried-over counts or points.
            editor.putString("status", "ACTIVE");
            editor.putString("flag", "PITSTOP");
            editor.putString("user_id", userIdTxt);
            editor.putInt("onMoveCounter", 0);
            editor.putInt("onStationaryCounter", 0);
            editor.putString("latitude1", String.valueOf(latitudeTxt));
            editor.putString("longitude1", String.valueOf(longitudeTxt));
            editor.putString("time1", currentTime);
            editor.putInt("defaultFrequencyCount", 0);
            editor.putInt("serviceCallTime", 0);
            editor.putString("storedLatitude", "");
            editor.putString("storedLongitude", "");
            editor.putString("time", "");
            editor.putInt("storedLatLongCount", 0);
            editor.apply();
        }


        // The server request is sent whatever the flag, but only a "PITSTOP" flag updates the
        // local trip state above.
        input = new TypedByteArray("application/json", RequestJson.startOrUpdateTripMovement(userIdTxt, latitudeTxt, longitudeTxt, addressTxt, flagTxt, type).toString().getBytes());
        allAPIs.startOrUpdateTripMovement(input, new Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });


    }

    /**
     * Sets count from the distance between the current fix and the stored pitstop. With no pitstop
     * stored, the default "0" (as check-out stores) lies far away, so count becomes 0.
     */
    public void locCount() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        // The stored pitstop is read as text and passed to distance as latitude, then longitude.
        pitstopLatitude = sharedPreferences.getString("latitude1", "0");
        pitstopLongitude = sharedPreferences.getString("longitude1", "0");
        diff = distance(latitude, longitude, Double.parseDouble(pitstopLatitude), Double.parseDouble(pitstopLongitude));
        diff = diff * 1000;
        // Example: with onMoveDistance 100 and distance returning 0.05, diff is 50, so count grows
        // and the tap is refused. A return of 0.2 gives 200 and resets count to 0. If the points
        // are identical, rounding can make acos return NaN; NaN > onMoveDistance is false, so
        // count grows.
        if (diff > onMoveDistance) {
            count = 0;
        } else {
            count++;
        }
    }

    /**
     * Gives the great-circle distance by the spherical law of cosines, from the central angle in
     * degrees. One degree of arc is 60 nautical miles, and 1.1515 turns nautical miles into
     * statute miles. Example: (0,0) to (0,1) gives cos 1°, acos gives 1°, so 60 × 1.1515 = 69.09.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // acos returns radians in 0..π. Rounding can push dist slightly above 1 for nearly
        // identical points, which gives NaN.
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


    /*:: This function converts radians to decimal degrees             :*/

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /*
    Stops the periodic location polling thread started in onCreateView, the 8-second location
    chain and the location updates
     */
    @Override
    public void onDestroy() {

        stop = false;
        handler.removeCallbacks(locationRunnable);
        SmartLocation.with(getContext()).location().stop();
        super.onDestroy();
    }

    /**
     * Runs on every loop tick. A status of exactly "Inactive" marks the user logged out in "Log In
     * Details" and finishes the host activity. Any other status, including the initial empty
     * string, does nothing.
     */
    public void logOutFun() {
        if (userStatus.equals("Inactive")) {
            editor = sharedPreferences.edit();
            editor.putString("isLoggedIn", "no");
            editor.apply();
            getActivity().finish();
        }

    }

    /**
     * Offers a comp-off request after check-in. OK opens CompOffApplyFragment with this fragment
     * as its target. Cancel keeps the screen checked in. Touching outside closes the dialog
     * without changing anything.
     */
    @SuppressLint("NewApi")
    private void compOffDialogFun() {


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.compoff_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.setCanceledOnTouchOutside(true);


        TextView title = dialogView.findViewById(R.id.title);
        TextView requestEt = dialogView.findViewById(R.id.requestEt);
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);

        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        requestEt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        btn_ok.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        btn_cancel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));

        requestEt.setText("You are checking-in on a " + usercompoff + ".Initiate a Comp-off Request ? ");

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompOffApplyFragment compOffApplyFragment = new CompOffApplyFragment();
                // Request code 1 here is the one onActivityResult matches on to learn whether a
                // comp-off was filed.
                compOffApplyFragment.setTargetFragment(AttendanceFragment.this, 1);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The compoff fragment replaces the container and goes on the back stack, so Back
                // returns to this screen.
                transaction.replace(R.id.fragmentLayout, compOffApplyFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switchBtn.setSelected(false);
                checkInTitle.setText("Checked-In");
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Handles the comp-off result. A non-empty "compoffadded" value shows checked in. An empty or
     * missing value toasts and sets the toggle to checked. Other request codes, non-OK results or
     * null data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            value = data.getStringExtra("compoffadded");
            if (value != null && !value.equals("null") && !value.equals("") && !value.isEmpty()) {
                switchBtn.setSelected(false);
                checkInTitle.setText("Checked-In");

            } else {
                CommonUtils.showShortCustomToast(getContext(), "Reason not Submitted");
                switchBtn.setChecked(true);


            }
        }
    }

    /**
     * Asks whether to request approval for a check-in from outside the permitted area, reusing the
     * comp-off layout with new texts. Yes retries check-in with geo_status "1". No shows checked
     * out.
     */
    @SuppressLint("NewApi")
    private void checkinDialogFun() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.compoff_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.setCanceledOnTouchOutside(true);


        TextView title = dialogView.findViewById(R.id.title);
        TextView requestEt = dialogView.findViewById(R.id.requestEt);
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);

        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        requestEt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        btn_ok.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        btn_cancel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        title.setText("Attendance Request");
        requestEt.setText("You are checking-in from outside your geofence.\n Submit approval request to manager?");
        btn_ok.setText("Yes");
        btn_cancel.setText("No");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // geo_status must be set before startAttendance, which reads it as an argument. It
                // stays "1" for every later check-in from this fragment instance.
                geo_status = "1";
                attendanceFragmentPresenter.startAttendance(sharedPreferences.getString("user_id", ""), delayReason, userToleranceTime, receivedDelayReason, isAttendanceAddedToday, userShiftStartTime, geo_status);
                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the selection and title change. The toggle's checked state, already flipped
                // by the tap, stays as it is.
                switchBtn.setSelected(true);
                checkInTitle.setText("Checked-Out");
                alertDialog.dismiss();

            }
        });
    }
}
