/*
 * Shows one user's attendance record for one day and lets the user pick another past day on a
 * calendar. Once the view is bound, today's date is sent to AttendanceLogsFragmentPresenter
 * together with the stored user id, and the presenter answers through setData. setData fills the
 * answer labels, colors the location and regularization values and switches between the details
 * panel and the no-details message. Each later calendar pick repeats the same request with the
 * chosen date in yyyy-MM-dd form. Views must be bound in onCreateView before onViewCreated uses
 * them, and the bindings are dropped in onDestroyView.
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
import com.lormetra.xconnect.lmpmbm.interfaces.AttendanceLogsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;
import com.lormetra.xconnect.lmpmbm.presenters.AttendanceLogsFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AttendanceLogsFragment extends Fragment implements AttendanceLogsFragmentInterface.viewInterface {
    /**
     * Calendar and date hold the upper limit for the calendar view, set in setCalenderFun as the
     * current moment in milliseconds.
     */
    Calendar calendar;
    long date;
    @BindView(R.id.checkOutTimeAns)
    TextView checkOutTimeAns;
    @BindView(R.id.breakTimeAns)
    TextView breakTimeAns;
    @BindView(R.id.workedHoursAns)
    TextView workedHoursAns;
    @BindView(R.id.checkInTimeAns)
    TextView checkInTimeAns;
    @BindView(R.id.regularizationTitle)
    TextView regularizationTitle;
    @BindView(R.id.delayReasonTitle)
    TextView delayReasonTitle;
    @BindView(R.id.locationTitle)
    TextView locationTitle;
    @BindView(R.id.checkOutTimeTitle)
    TextView checkOutTimeTitle;
    @BindView(R.id.breakTimeTitle)
    TextView breakTimeTitle;
    @BindView(R.id.workedHoursTitle)
    TextView workedHoursTitle;
    @BindView(R.id.checkInTimeTitle)
    TextView checkInTimeTitle;
    @BindView(R.id.regularizationStatus)
    TextView regularizationStatus;
    @BindView(R.id.delayReasonAns)
    TextView delayReasonAns;
    @BindView(R.id.locationAns)
    TextView locationAns;
    @BindView(R.id.noDetailsTitle)
    TextView noDetailsTitle;
    @BindView(R.id.detailsLayout)
    RelativeLayout detailsLayout;
    @BindView(R.id.layout)
    RelativeLayout mainLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Today's date split into day, month and year numbers; the month here is 1-based, taken from
     * the formatted text.
     */
    String[] parts;
    String currentDayDate;
    int currentDay;
    int currentMonth;
    int currentYear;
    AttendanceLogsFragmentPresenter attendanceLogsFragmentPresenter;
    /**
     * The last date picked on the calendar, as the request string and as its parts with a 1-based
     * month.
     */
    String selectedDate;
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;

    /**
     * Preferences file read for user_id; an absent id is sent to the presenter as an empty string.
     */
    SharedPreferences sharedPreferences;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attendance_logs, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone so the fragment keeps no destroyed
        // views.
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this fragment as its view and reports results through setData.
        attendanceLogsFragmentPresenter = new AttendanceLogsFragmentPresenter(this);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        getActivity().setTitle("ATTENDANCE LOG");


        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // Same yyyy-MM-dd layout the calendar listener builds, so the presenter gets one date
        // format from both paths.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(c);

        // The calendar's maximum date and listener are set before today's data is requested; fonts
        // are applied last.
        setCalendar();
        getAttendanceDetailsByDate(currentDate);
        setFontFamilyFun();

    }

    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
        // Each call loads the same asset font anew; all fourteen title and answer labels get it.
        checkInTimeTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        workedHoursTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        breakTimeTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        checkOutTimeTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        locationTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        delayReasonTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        regularizationTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        checkInTimeAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        workedHoursAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        breakTimeAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        checkOutTimeAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        locationAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        delayReasonAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        regularizationStatus.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
    }

    @SuppressLint("NewApi")
    private void getAttendanceDetailsByDate(String date) {
        // Without a connection no request is made; only a toast appears and the views keep their
        // current state.
        if (CommonUtils.checkInternet(getContext())) {
            attendanceLogsFragmentPresenter.getData(getContext(), sharedPreferences.getString("user_id", ""), date);
        } else {
            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
        }
    }

    @Override
    public void setData(AttendanceLogsModule response) {
        // A false status hides the details panel and shows the no-details label, leaving the old
        // answer texts in place but hidden.
        if (response.isStatus()) {
            checkInTimeAns.setText(response.getCheck_in_time());
            workedHoursAns.setText(response.getWorked_hours());
            breakTimeAns.setText(response.getBreak_hours());
            checkOutTimeAns.setText(response.getCheck_out_time());

            // Only the exact value "Within" is green; any other location text is shown red.
            if (response.getLocation().equals("Within")) {
                locationAns.setTextColor(getResources().getColor(R.color.primaryColor_green));
            } else {

                locationAns.setTextColor(getResources().getColor(R.color.primaryColor_red));
            }

            // Pending, Approved and Rejected get orange, green and red; any other status keeps the
            // color the label already had from an earlier response.
            if (response.getRegStatus().equals("Pending")) {
                regularizationStatus.setTextColor(getResources().getColor(R.color.primaryAccent_orange));
            } else if (response.getRegStatus().equals("Approved")) {
                regularizationStatus.setTextColor(getResources().getColor(R.color.primaryColor_green));
            } else if (response.getRegStatus().equals("Rejected")) {
                regularizationStatus.setTextColor(getResources().getColor(R.color.primaryColor_red));
            }

            locationAns.setText(response.getLocation());
            delayReasonAns.setText(response.getDelay_reason());
            regularizationStatus.setText(response.getRegStatus());
            detailsLayout.setVisibility(View.VISIBLE);
            noDetailsTitle.setVisibility(View.GONE);
        } else {
            detailsLayout.setVisibility(View.GONE);
            noDetailsTitle.setVisibility(View.VISIBLE);
        }
        // The main layout is shown in both cases, once a response has arrived.
        mainLayout.setVisibility(View.VISIBLE);
    }

    private void setCalenderFun() {
        // Today's date is formatted and split, so for day 5 of month 3 the parts are "05", "03"
        // and the year, giving currentDay 5 and currentMonth 3.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);

        calendar = Calendar.getInstance();
        // The calendar already holds the current moment, so setting today's day keeps it there;
        // its millisecond value becomes the maximum, which blocks future days.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        // The selection starts as today, matching the first request made in onViewCreated.
        selectedDayOfMonth = currentDay;
        selectedMonth=currentMonth;
        selectedYear=currentYear;

        if (calendarView != null) {
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

                    selectedDayOfMonth = dayOfMonth;
                    // CalendarView reports months from 0, so 1 is added to match the 1-based month
                    // used in the request.
                    selectedMonth = month + 1;
                    selectedYear = year;

                    // Build a yyyy-MM-dd string with zero-padded month and day
                    if (selectedMonth < 10) {
                        // Zero padding keeps the fixed width: month argument 2 and day 5 become
                        // selectedMonth 3 and a string ending in -03-05, while month 10 and day 12
                        // need no padding.
                        if (selectedDayOfMonth < 10) {
                            selectedDate = selectedYear + "-" + "0" + selectedMonth + "-" + "0" + selectedDayOfMonth;
                        } else {
                            selectedDate = selectedYear + "-" + "0" + selectedMonth + "-" + selectedDayOfMonth;
                        }
                    } else {
                        if (selectedDayOfMonth < 10) {
                            selectedDate = selectedYear + "-" + selectedMonth + "-" + "0" + selectedDayOfMonth;
                        } else {
                            selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;
                        }
                    }

                    // Each pick sends a new request, and its setData result replaces what is
                    // shown.
                    getAttendanceDetailsByDate(selectedDate);
                }
            });
        }



    }

    @SuppressLint({"NewApi", "SimpleDateFormat"})
    private void setCalendar() {
        // Only delegates to setCalenderFun.
        setCalenderFun();
    }
}
