/*
 * Shows one user's trips for a day picked on a calendar, starting with today. Each day is turned
 * into a yyyy-MM-dd string, and TripsFragmentPresenter is asked for that day's distance/time
 * totals and its trip list. The presenter answers through setTripDistanceDetails and setData,
 * which show or hide the totals row, the list and the empty-state title based on each response's
 * status flag. The chosen date lives in selectedDate and is also handed to TripsAddFragment when
 * the add button is pressed. The fetch and the navigation both first check
 * CommonUtils.checkInternet and show a toast instead when it reports no connection.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.TripsMapAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.TripsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.TripDistanceTimeModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripMapModule;
import com.lormetra.xconnect.lmpmbm.presenters.TripsFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TripsFragment extends Fragment implements TripsFragmentInterface.viewInterface {
    @BindView(R.id.layout)
    RelativeLayout mainLayout;
    /**
     * A new adapter is built from each successful setData response; one is never reused across
     * dates.
     */
    TripsMapAdapter tripsMapAdapter;
    /**
     * The day being shown, as yyyy-MM-dd. It is set to today in onViewCreated, replaced on each
     * calendar pick and passed to TripsAddFragment under the key selectedDate.
     */
    String selectedDate;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.noDetailsTitle)
    TextView noDetailsTitle;
    @BindView(R.id.distanceDetailsLl)
    LinearLayout distanceDetailsLl;
    @BindView(R.id.distanceTxt)
    TextView distanceTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.detailsLayout)
    RelativeLayout detailsLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.addNewTripBtn)
    FloatingActionButton addNewTripBtn;
    Fragment fragment;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    TripsFragmentPresenter tripsFragmentPresenter;
    SharedPreferences sharedPreferences;
    /**
     * currentDayDate, parts and the current* and selected* numbers are filled by setCalenderFun;
     * selected* hold the latest pick with the month already shifted to 1-12.
     */
    String currentDayDate;
    String parts[];
    int currentDay;
    int currentMonth;
    int currentYear;
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;
    Calendar calendar;
    long date;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_trips, container, false);
        // Fills every @BindView field from v. The rest of this class reads those fields starting
        // in onViewCreated, so this must happen first.
        ButterKnife.bind(this, v);
        return v;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //changing the actionbar title
        getActivity().setTitle(getContext().getResources().
                getString(R.string.tripsTxt));

        //assiging shared prefs
        sharedPreferences = getContext().getSharedPreferences("Log In Details",
                Context.MODE_PRIVATE);

        //presenter initialization
        tripsFragmentPresenter = new TripsFragmentPresenter(TripsFragment.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        //checking scroll state and hide/show FAB
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the add button and scrolling up shows it again; dy
                // == 0 leaves it alone. The isShown checks skip calls that would change nothing.
                if (dy > 0) {
                    if (addNewTripBtn.isShown()) {
                        addNewTripBtn.hide();
                    }
                } else if (dy < 0) {
                    if (!addNewTripBtn.isShown()) {
                        addNewTripBtn.show();
                    }
                }
            }
        });

        addNewTripBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkInternet(getContext())) {
                    // The new fragment gets the currently shown day and replaces the content of
                    // fragmentLayout. Because of the back stack entry, Back returns to this
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedDate", selectedDate);
                    fragment = new TripsAddFragment();
                    fragment.setArguments(bundle);
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentLayout, fragment, "addTripFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        //getting the current date from calendar
        Date dt = Calendar.getInstance().getTime();

        System.out.println("Current time => " + dt);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        // selectedDate starts as today's date in yyyy-MM-dd form, the same shape the calendar
        // listener builds later.
        selectedDate = dateformat.format(dt); //current date

        //setting the calendar as per today's date
        setCalendar();

        //getting the trip details accorading to the date
        getTripDetailsByDate(selectedDate);

        //setting the font family
        setFontFamilyFun();
    }

    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
        distanceTxt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
                "Futura Heavy font.ttf"));
        timeTxt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
                "Futura Heavy font.ttf"));
    }

    @Override
    public void setData(TripMapModule tripMapModule) {
        // A true status installs a fresh layout manager and adapter for the module and swaps the
        // empty title for the list. A false status hides the list and leaves the title showing.
        if (tripMapModule.isStatus()) {

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            tripsMapAdapter = new TripsMapAdapter(getContext(), tripMapModule);
            recyclerView.setAdapter(tripsMapAdapter);
            noDetailsTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDetailsTitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        Log.d("selectedDateTrip", selectedDate + "\n" + String.valueOf(tripMapModule.isStatus()));
    }

    //daily travelled time and distance response
    @Override
    public void setTripDistanceDetails(TripDistanceTimeModule tripDistance) {
        // The distance and hours strings are shown exactly as the response sends them; a false
        // status hides the whole totals row.
        if (tripDistance.isStatus()) {
            distanceTxt.setText(tripDistance.getTrip_distance());
            timeTxt.setText(tripDistance.getTrip_hours());
            distanceDetailsLl.setVisibility(View.VISIBLE);
        } else {
            distanceDetailsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Splits today's dd-MM-yyyy string into day, month and year, caps the calendar at the current
     * instant so later days cannot be picked, and seeds the selected fields with today. It then
     * registers the listener that turns each pick into a yyyy-MM-dd string and refetches.
     */
    private void setCalenderFun() {


        currentDayDate = (String) DateFormat.format("dd-MM-yyyy",
                new Date());

        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);

        calendar = Calendar.getInstance();


        // calendar already holds the current time and day, so date ends up as the current instant
        // in milliseconds, which becomes the calendar's last selectable moment.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;

        if (calendarView != null) {
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {


                @Override
                public void onSelectedDayChange(@NonNull CalendarView view, int year, int month,
                                                int dayOfMonth) {

                    selectedDayOfMonth = dayOfMonth;
                    // CalendarView reports months as 0-11, so 1 is added to get 1-12.
                    selectedMonth = month + 1;
                    selectedYear = year;

                    // Month and day are padded to two digits so the string matches yyyy-MM-dd. For
                    // example, month index 2 and day 7 give year + "-03-07", and month index 10
                    // and day 25 give year + "-11-25".
                    if (selectedMonth < 10) {
                        if (selectedDayOfMonth < 10) {
                            selectedDate = selectedYear + "-0" + selectedMonth + "-0" + selectedDayOfMonth;
                        } else {
                            selectedDate = selectedYear + "-0" + selectedMonth + "-" + selectedDayOfMonth;
                        }
                    } else {
                        if (selectedDayOfMonth < 10) {
                            selectedDate = selectedYear + "-" + selectedMonth + "-0" + selectedDayOfMonth;
                        } else {
                            selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;
                        }
                    }

                    // Every pick, including re-picking the same day, fires both requests again.
                    getTripDetailsByDate(selectedDate);

                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void getTripDetailsByDate(String selectedDate) {
        // When offline, only a toast is shown; the list and totals keep whatever they showed
        // before.
        if (CommonUtils.checkInternet(getContext())) {

            mainLayout.setVisibility(View.VISIBLE);
            // Both requests use the same stored user_id and day. A missing user_id is sent as an
            // empty string.
            tripsFragmentPresenter.getTripDistanceDetails(getContext(),
                    sharedPreferences.getString("user_id", ""), selectedDate);

            tripsFragmentPresenter.getTripDetails(getContext(),
                    sharedPreferences.getString("user_id", ""), selectedDate);
        } else {
            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));

        }
    }

    @SuppressLint({"NewApi", "SimpleDateFormat"})
    private void setCalendar() {
        setCalenderFun();
    }
}
