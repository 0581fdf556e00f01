/*
 * Lists a user's trip logs for a day chosen on a calendar. Today's logs are loaded first. Each
 * calendar pick builds a zero-padded yyyy-MM-dd string and asks TripsLogFragmentPresenter again,
 * passing user_id and org_id from the "Log In Details" preferences. The presenter answers through
 * setTripLogs, which shows a fresh list or the empty-state title depending on the response's
 * status flag. Views are bound in onCreateView, and the stored Unbinder releases them in
 * onDestroyView.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.TripsLogsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.TripsLogFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.TripsLogsModule;
import com.lormetra.xconnect.lmpmbm.presenters.TripsLogFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TripsLogFragment extends Fragment implements TripsLogFragmentInterface.viewInterface {
    @BindView(R.id.layout)
    RelativeLayout mainLayout;

    TripsLogsAdapter tripsLogsAdapter;
    /**
     * Only the calendar listener writes this; the first load passes a local string for today
     * instead.
     */
    String selectedDate;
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

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.noDetailsTitle)
    TextView noDetailsTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    SharedPreferences sharedPreferences;
    TripsLogFragmentPresenter tripsLogFragmentPresenter;
    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trips_log, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields are null until onCreateView binds a new view.
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //changing the actionbar title
        getActivity().setTitle(getString(R.string.trips_log_title));

        sharedPreferences = getActivity().getSharedPreferences("Log In Details",
                Context.MODE_PRIVATE);

        // Must exist before getTripLogsByDate runs below, since that call goes through the
        // presenter.
        tripsLogFragmentPresenter = new TripsLogFragmentPresenter(this);

        //getting the current date from calendar
        Date dt = Calendar.getInstance().getTime();

        System.out.println("Current time => " + dt);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateformat.format(dt); //current date

        // Runs before the first fetch. It caps the calendar at now and registers the pick
        // listener.
        setCalenderFun();
        getTripLogsByDate(currentDate);

    }

    @SuppressLint("NewApi")
    private void getTripLogsByDate(String selectedDate) {
        // Offline, only a toast appears and the current list stays as it is.
        if (CommonUtils.checkInternet(getContext())) {
            // Missing user_id or org_id values are sent as empty strings.
            tripsLogFragmentPresenter.getTripLogs(getContext(),
                    sharedPreferences.getString("user_id", ""),
                    sharedPreferences.getString("org_id", ""), selectedDate);
        } else {
            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
        }
    }

    /**
     * Splits today's dd-MM-yyyy string into numbers, limits the calendar to the current instant,
     * seeds the selected fields with today and registers the listener that formats each pick and
     * reloads the logs.
     */
    private void setCalenderFun() {


        currentDayDate = (String) DateFormat.format("dd-MM-yyyy",
                new Date());

        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);

        calendar = Calendar.getInstance();


        // calendar is already the current time, so this leaves the day unchanged, and date is the
        // current instant in milliseconds, used as the latest selectable date.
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
                    // CalendarView months run 0-11; adding 1 gives the 1-12 month written into the
                    // date string.
                    selectedMonth = month + 1;
                    selectedYear = year;

                    // Pads month and day to two digits. For example, month index 0 and day 5 give
                    // year + "-01-05", and month index 11 and day 31 give year + "-12-31".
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

                    // Each pick reloads the logs for the new day.
                    getTripLogsByDate(selectedDate);

                }
            });
        }
    }

    @Override
    public void setTripLogs(TripsLogsModule tripsLogsModule) {
        // A true status replaces the adapter with one built from this response and shows the list.
        // Otherwise the list is hidden and the empty-state title is shown.
        if (tripsLogsModule.isStatus()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false));
            tripsLogsAdapter = new TripsLogsAdapter(getContext(), tripsLogsModule);
            recyclerView.setAdapter(tripsLogsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDetailsTitle.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDetailsTitle.setVisibility(View.VISIBLE);
        }
    }

}
