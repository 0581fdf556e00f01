/*
 * Shows a manager's attendance counts for a chosen day and opens a per-day status list for that
 * day. On view creation it reads the stored user_id, builds the presenter and asks it for today's
 * details, but only when a connection is available. The presenter answers through the
 * view-interface callbacks: setDetails fills the list and reveals the layout, and
 * initializeCalendar caps the calendar at today and installs the listener that re-fetches on each
 * picked day. selectedDate is shared state: the calendar listener writes it, and the details
 * button forwards it with the manager id to the next fragment.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerAttendanceCountDetailsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceCountDetailsModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerAttendanceFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;

public class ManagerAttendanceFragment extends Fragment implements ManagerAttendanceFragmentInterface.viewInterface {

    /**
     * Holds the login preferences; every read of user_id here falls back to an empty string when
     * none is stored.
     */
    SharedPreferences sharedPreferences;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    Fragment fragment;

    ManagerAttendanceFragmentPresenter managerAttendanceFragmentPresenter;
    ManagerAttendanceCountDetailsAdapter attendanceCountDetailsAdapter;

    /**
     * selectedDate starts as today's padded yyyy-MM-dd date and is overwritten by each calendar
     * pick, so the details button always sends the most recent choice.
     */
    String currentDayDate,selectedDate;
    int currentDay, currentMonth, currentYear;
    Calendar calendar;
    long date;
    String[] parts;

    /**
     * Picked day, one-based month and year; they start as today's values once the calendar is
     * initialised.
     */
    int selectedDayOfMonth,selectedMonth,selectedYear;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.detailsBtn)
    TextView detailsBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_manager_attendance,container,false);
        // Fills the @BindView fields through the generated binding; onViewCreated relies on
        // detailsBtn already being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.attendanceTxt));
        // This file name is where the logged-in user_id is read from.
        sharedPreferences = getActivity().getSharedPreferences(
                "Log In Details" , Context.MODE_PRIVATE);
        managerAttendanceFragmentPresenter = new ManagerAttendanceFragmentPresenter(this);
        // Default day for the details button when the user never touches the calendar.
        selectedDate = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));
        // Without a connection, no request is sent and only a toast is shown; nothing retries
        // later.
        if (CommonUtils.checkInternet(getContext())) {
            managerAttendanceFragmentPresenter.getDetails(getContext(),sharedPreferences.getString("user_id", ""),
                    String.valueOf(DateFormat.format("yyyy-MM-dd", new Date())));
        } else {
            CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
        }
        detailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkInternet(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("managerId",sharedPreferences.getString("user_id", ""));
                    bundle.putString("selectedDate",selectedDate);
                    // A new details fragment is built on each click and given the manager id and
                    // selected date as arguments.
                    fragment = new ManagerAttendanceStatusDetailsFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragment.setArguments(bundle);
                    // Replaces whatever occupies fragmentLayout, and addToBackStack lets Back
                    // return to this screen.
                    fragmentTransaction.replace(R.id.fragmentLayout,
                            fragment, "attendanceStatusFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                }
            }
        });
        setFontFamilyFun();
    }

    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
        // Loads the typeface from the assets folder by file name; a missing asset fails at this
        // call.
        detailsBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
                "Futura Book font.ttf"));
    }

    private void setCalenderFun(){
        // Today's date is split on dashes, so parts holds day, month and year in that order.
        currentDayDate = (String) android.text.format.DateFormat.format("dd-MM-yyyy", new java.util.Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);
        calendar = Calendar.getInstance();
        // The calendar is already at the current moment, so setting DATE to today's day keeps it
        // there and the max date becomes now, which blocks picking future days.
        calendar.set(Calendar.DATE, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        if (calendarView != null) {
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                    selectedDayOfMonth = dayOfMonth;
                    // CalendarView months are zero-based, so March arrives as 2 and is stored as
                    // 3.
                    selectedMonth = month+1;
                    selectedYear = year;
                    // Fields are joined without zero padding, so year 2024, month 2, day 5 yields
                    // "2024-3-5" rather than the padded form used for today.
                    selectedDate = selectedYear+"-"+selectedMonth+"-"+selectedDayOfMonth;
                    if (CommonUtils.checkInternet(getContext())) {
                        managerAttendanceFragmentPresenter.getDetails(getContext(),sharedPreferences.getString("user_id", ""), selectedDate);
                    } else {
                        CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                    }
                }
            });
        }
    }

    @Override
    public void initializeCalendar() {
        setCalenderFun();
    }

    @Override
    public void setDetails(ManagerAttendanceCountDetailsModule managerAttendanceCountDetailsModuleObj) {
        // Each call builds a new layout manager and adapter, so the previous day's rows are fully
        // replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        attendanceCountDetailsAdapter = new ManagerAttendanceCountDetailsAdapter(getContext(), managerAttendanceCountDetailsModuleObj);
        recyclerView.setAdapter(attendanceCountDetailsAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        // The main layout and the details button are made visible only after data arrives.
        mainLayout.setVisibility(View.VISIBLE);
        detailsBtn.setVisibility(View.VISIBLE);
    }
}
