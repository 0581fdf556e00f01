/*
 * Shows attendance details for one manager on one day, and lets the user pick another day or open
 * one user's attendance log. onViewCreated reads the manager id and a year-month-day date from the
 * arguments. It then asks the presenter, which receives this fragment as its view, for that day's
 * details. setDetails and initializeCalendar are the view-interface callbacks: the first fills the
 * list, the second positions the calendar and attaches its date listener. Each later date pick
 * overwrites the shared selectedDate and requests details again, and row clicks pass that same
 * selectedDate to the log screen.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerAttendanceStatusDetailsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceStatusClickInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceStatusDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceStatusDetailsModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerAttendanceStatusDetailsPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.Calendar;
import java.util.Date;

public class ManagerAttendanceStatusDetailsFragment extends Fragment implements ManagerAttendanceStatusDetailsInterface.viewInterface{
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.calendarView) CalendarView calendarView;
    @BindView(R.id.mainLayout) RelativeLayout mainLayout;

    /**
     * selectedDate holds the day being shown as hyphen-separated numbers, year first; it starts
     * from the arguments, is replaced on each calendar pick, and goes to both the presenter and
     * the log screen.
     */
    String selectedDate,currentDayDate,managerId;
    /**
     * selectedMonth is zero-based after setCalenderFun parses selectedDate, matching
     * Calendar.MONTH, but one-based after a calendar pick, where it is written straight into
     * selectedDate.
     */
    int selectedDayOfMonth,selectedMonth,selectedYear,currentDay,currentMonth,currentYear;
    String[] parts;
    Calendar calendar;
    long maxDate;
    ManagerAttendanceStatusDetailsPresenter managerAttendanceStatusDetailsPresenter;
    ManagerAttendanceStatusDetailsAdapter managerAttendanceStatusDetailsAdapter;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    Unbinder unbinder;

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater,final  ViewGroup container,final  Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_manager_attendance_status_details, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views when the view
        // hierarchy is torn down while the fragment object lives on.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.details));

        // The fragment must be created with arguments holding selectedDate and managerId, and
        // setCalenderFun later expects selectedDate to split into three numeric parts with the
        // year first.
        Bundle bundle=getArguments();
        selectedDate=bundle.getString("selectedDate");
        managerId=bundle.getString("managerId");


            // The presenter gets this fragment as its view, so its results come back through
            // setDetails and initializeCalendar.
            managerAttendanceStatusDetailsPresenter =new ManagerAttendanceStatusDetailsPresenter(this);

            // Details are requested only when a connection is available; otherwise only a toast
            // appears, and mainLayout is not made visible because setDetails never runs.
            if(CommonUtils.checkInternet(getContext()))
                managerAttendanceStatusDetailsPresenter.getDetails(getContext(),managerId,selectedDate);
            else
                CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));



    }


    /**
     * Reached only through initializeCalendar, so the calendar is positioned and its listener
     * attached only when that view callback is invoked.
     */
    private void setCalenderFun(){

            String[] selectedParts=selectedDate.split("-");
            selectedDayOfMonth=Integer.parseInt(selectedParts[2]);
            // Calendar months are zero-based, so a stored month of 3 becomes index 2.
            selectedMonth=Integer.parseInt(selectedParts[1])-1;
            selectedYear=Integer.parseInt(selectedParts[0]);

            calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.MONTH, selectedMonth );
            calendar.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);
            // With animate and center both true, the calendar scrolls to the shown day and centres
            // it.
            calendarView.setDate(calendar.getTimeInMillis(), true, true);


            // Today is formatted day first, so its parts are read in the reverse order of
            // selectedDate, and currentMonth stays one-based.
            currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
            String[] currentParts=currentDayDate.split("-");
            currentDay=Integer.parseInt(currentParts[0]);
            currentMonth=Integer.parseInt(currentParts[1]);
            currentYear=Integer.parseInt(currentParts[2]);

            // Dates after today cannot be selected
            calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, currentDay);
            // calendar is a fresh instance for the current moment and the day set is today's own,
            // so maxDate is the current instant in milliseconds.
            maxDate = calendar.getTime().getTime();
            calendarView.setMaxDate(maxDate);

            if (calendarView != null) {
                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                        // CalendarView reports a zero-based month, so index 2 becomes 3, and a
                        // pick of day 5 in that month gives a string like year-3-5 with no zero
                        // padding.
                        selectedDayOfMonth = dayOfMonth;
                        selectedMonth = month + 1;
                        selectedYear = year;

                        selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;
                        // Each pick sends a new request when online, and the setDetails that
                        // follows replaces the list.
                        if(CommonUtils.checkInternet(getContext()))
                            managerAttendanceStatusDetailsPresenter.getDetails(getContext(),managerId,selectedDate);
                        else
                            CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));

                    }
                });
            }

    }

    /**
     * View-interface callback that sets up the calendar by delegating to setCalenderFun.
     */
    @Override
    public void initializeCalendar() {
        setCalenderFun();
    }

    @Override
    public void setDetails(ManagerAttendanceStatusDetailsModule response) {

        // A new layout manager and adapter are created on every call, so each response fully
        // replaces the rows shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        managerAttendanceStatusDetailsAdapter = new ManagerAttendanceStatusDetailsAdapter(getContext(),response, new ManagerAttendanceStatusClickInterface() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(String userId, String name, String dateOfJoining) {
                // Tapping a row opens that user's attendance log, passing the date currently
                // selected here, the user's name, and the joining date under the key currentDates.
                if(CommonUtils.checkInternet(getContext())){

                    Bundle bundle=new Bundle();
                    bundle.putString("userId",userId);
                    bundle.putString("selectedDate",selectedDate);
                    bundle.putString("userName",name);
                    bundle.putString("currentDates",dateOfJoining);

                    fragment = new ManagerAttendanceLogDetailsFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragment.setArguments(bundle);
                    // replace swaps the new fragment into the activity's fragmentLayout container,
                    // and addToBackStack lets Back return to this screen.
                    fragmentTransaction.replace(R.id.fragmentLayout,fragment, "managerAttendanceLogFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }else{
                    CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        recyclerView.setAdapter(managerAttendanceStatusDetailsAdapter);
        recyclerView.setNestedScrollingEnabled(true);

        // mainLayout becomes visible only once a details response has been delivered.
        mainLayout.setVisibility(View.VISIBLE);

    }
}
