/*
 * Shows a manager one employee's attendance record for a chosen day and lets the manager send a
 * request for that employee. onViewCreated reads the selected date, a reference date and the user
 * id from the fragment arguments, then asks ManagerAttendanceLogDetailsPresenter for that day's
 * details when the device is online. The presenter is built with this fragment as its view, and
 * the calendar is set up and the fields filled only when initializeCalendar and setDetails are
 * invoked on it. Tapping another day in the calendar rebuilds selectedDate and repeats the same
 * request. The button calls sendAbscondingStaffInfo, which posts through the AllAPIs service
 * created in onViewCreated and toasts the server's reply.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceLogDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerAttendanceLogDetailsPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerAttendanceLogDetailsFragment extends Fragment implements ManagerAttendanceLogDetailsInterface.viewInterface {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.checkInTimeTitle)
    TextView checkInTimeTitle;

    @BindView(R.id.workedHoursTitle)
    TextView workedHoursTitle;

    @BindView(R.id.breakTimeTitle)
    TextView breakTimeTitle;

    @BindView(R.id.checkOutTimeTitle)
    TextView checkOutTimeTitle;

    @BindView(R.id.locationTitle)
    TextView locationTitle;

    @BindView(R.id.delayReasonTitle)
    TextView delayReasonTitle;

    @BindView(R.id.regularizationTitle)
    TextView regularizationTitle;

    @BindView(R.id.checkInTimeAns)
    TextView checkInTimeAns;

    @BindView(R.id.workedHoursAns)
    TextView workedHoursAns;

    @BindView(R.id.breakTimeAns)
    TextView breakTimeAns;

    @BindView(R.id.checkOutTimeAns)
    TextView checkOutTimeAns;

    @BindView(R.id.locationAns)
    TextView locationAns;

    @BindView(R.id.delayReasonAns)
    TextView delayReasonAns;

    @BindView(R.id.regularizationStatus)
    TextView regularizationStatus;

    @BindView(R.id.noDetailsTitle)
    TextView noDetailsTitle;

    @BindView(R.id.detailsLayout)
    RelativeLayout detailsLayout;

    @BindView(R.id.chkWindows)
    CheckBox chkWindows;

    @BindView(R.id.kreBtn)
    Button kreBtn;

    /**
     * Parts of the day being shown; selectedMonth is a 0-based Calendar month after setCalenderFun
     * parses selectedDate, but a 1-based month after a calendar tap.
     */
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;
    String selectedDate;
    Calendar calendar;
    /**
     * Reused for both calendar bounds: it first holds the reference day from currentDates, which
     * is passed to setMinDate, and is then overwritten with today for setMaxDate.
     */
    long maxDate;
    String userId;
    ManagerAttendanceLogDetailsPresenter managerAttendanceLogDetailsPresenter;
    /**
     * currentDayDate is currentDates rewritten as dd-MM-yyyy so it can be split with the day
     * first.
     */
    String  currentDayDate, currentDates;
    int currentDay;
    int currentMonth;
    int currentYear;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * Assigned in onViewCreated; sendAbscondingStaffInfo relies on it being set before the button
     * is pressed.
     */
    private AllAPIs allAPIs;
    /**
     * Holds the JSON body of the most recent request sent by sendAbscondingStaffInfo.
     */
    private TypedInput input;
    /**
     * Mirrors the abscond status of the last record passed to setDetails and decides whether the
     * checkbox is ticked.
     */
    boolean Autocheck = false;


    public ManagerAttendanceLogDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_attendance_log_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This title is replaced by the userName argument once the bundle is read.
        getActivity().setTitle(getString(R.string.details));
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);

        // The arguments must be present; selectedDate and currentDates are expected as yyyy-MM-dd,
        // since setCalenderFun splits selectedDate with the year first and parseDateToddMMyyyy
        // parses currentDates with that pattern.
        Bundle bundle = getArguments();
        selectedDate = bundle.getString("selectedDate");
        currentDates = bundle.getString("currentDates");
        userId = bundle.getString("userId");
        getActivity().setTitle(bundle.getString("userName"));
        managerAttendanceLogDetailsPresenter = new ManagerAttendanceLogDetailsPresenter(this);

        // Offline, only a toast is shown and no request is made, so the fields stay unfilled.
        if (CommonUtils.checkInternet(getContext())) {
            managerAttendanceLogDetailsPresenter.getDetails(getContext(), userId, selectedDate);
        } else {
            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
        }

        setFontFamilyFun();


        // The click sends the fragment's own userId, not a value taken from the displayed record.
        kreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAbscondingStaffInfo(getContext(), userId);

            }
        });
    }

    /**
     * Applies the same asset font to all fourteen labels, seven titles and seven values, creating
     * a new Typeface from the asset for each view.
     */
    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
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

    /**
     * Points the calendar at selectedDate, limits it to days between the reference day and today,
     * and installs the listener that reloads details on each tap.
     */
    private void setCalenderFun() {
        // The split yields year, month, day; a month part of 3 becomes Calendar index 2 because
        // Calendar months start at 0.
        String[] selectedParts = selectedDate.split("-");
        selectedDayOfMonth = Integer.parseInt(selectedParts[2]);
        selectedMonth = Integer.parseInt(selectedParts[1]) - 1;
        selectedYear = Integer.parseInt(selectedParts[0]);
        // getInstance keeps the current time of day; only the year, month and day are replaced.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);
        calendarView.setDate(calendar.getTimeInMillis(), true, true);

        // Returns null when currentDates does not match yyyy-MM-dd, so the split below needs that
        // format.
        currentDayDate = parseDateToddMMyyyy(currentDates);
        String[] currentParts = currentDayDate.split("-");
        currentDay = Integer.parseInt(currentParts[0]);
        currentMonth = Integer.parseInt(currentParts[1]) - 1;
        currentYear = Integer.parseInt(currentParts[2]);
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        maxDate = calendar.getTime().getTime();
        // The reference day from the arguments becomes the earliest selectable date.
        calendarView.setMinDate(maxDate);

        // Today is formatted and parsed back the same way to set the upper bound, leaving the year
        // at the present one.
        String currentDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        String[] nowParts = currentDate.split("-");
        int currentDayofNow = Integer.parseInt(nowParts[0]);
        int currentMonthofNow = Integer.parseInt(nowParts[1]) - 1;
        int currentYearofNow = Integer.parseInt(nowParts[2]);
        calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, currentMonthofNow);
        calendar.set(Calendar.DAY_OF_MONTH, currentDayofNow);
        maxDate = calendar.getTime().getTime();
        calendarView.setMaxDate(maxDate);

        // Each tap stores the tapped day and fetches its details with the same connectivity check
        // as onViewCreated.
        if (calendarView != null) {
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                    selectedDayOfMonth = dayOfMonth;
                    // CalendarView reports 0-based months, so one is added to build the request
                    // string.
                    selectedMonth = month + 1;
                    selectedYear = year;
                    // Parts are joined without zero padding, so month 3 and day 5 give "year-3-5"
                    // rather than "year-03-05".
                    selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;

                    if (CommonUtils.checkInternet(getContext())) {
                        managerAttendanceLogDetailsPresenter.getDetails(getContext(), userId, selectedDate);
                    } else {
                        CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                    }
                }
            });
        }
    }

    /**
     * View-interface callback; the calendar bounds and listener exist only once this has run.
     */
    @Override
    public void initializeCalendar() {
        setCalenderFun();
    }

    /**
     * Fills the value views from the record and decides which of the checkbox and button are
     * visible; both branches show the details and hide the no-details title.
     */
    @Override
    public void setDetails(AttendanceLogsModule attendanceLogsModule) {
        // When isStatus is true, the regularization status is colour coded and the send button is
        // hidden; the checkbox appears only if the record is already flagged.
        if (attendanceLogsModule.isStatus()) {
            checkInTimeAns.setText(attendanceLogsModule.getCheck_in_time());
            workedHoursAns.setText(attendanceLogsModule.getWorked_hours());
            breakTimeAns.setText(attendanceLogsModule.getBreak_hours());
            checkOutTimeAns.setText(attendanceLogsModule.getCheck_out_time());

            // Only the exact text "Within" turns green; any other location text is shown in red.
            if (attendanceLogsModule.getLocation().equals("Within")) {
                locationAns.setTextColor(getResources().getColor(R.color.primaryColor_green));
            } else {
                locationAns.setTextColor(getResources().getColor(R.color.primaryColor_red));
            }

            // A status other than Pending, Approved or Rejected keeps the colour the view already
            // had.
            if (attendanceLogsModule.getRegStatus().equals("Pending")) {
                regularizationStatus.setTextColor(getResources().getColor(R.color.primaryAccent_orange));
            }else if (attendanceLogsModule.getRegStatus().equals("Approved")){
                regularizationStatus.setTextColor(getResources().getColor(R.color.primaryColor_green));
            }else if (attendanceLogsModule.getRegStatus().equals("Rejected")){
                regularizationStatus.setTextColor(getResources().getColor(R.color.primaryColor_red));
            }

            locationAns.setText(attendanceLogsModule.getLocation());
            delayReasonAns.setText(attendanceLogsModule.getDelay_reason());
            regularizationStatus.setText(attendanceLogsModule.getRegStatus());
            Autocheck = attendanceLogsModule.isAbscond_status();


            detailsLayout.setVisibility(View.VISIBLE);
            noDetailsTitle.setVisibility(View.GONE);
            kreBtn.setVisibility(View.GONE);
            if (Autocheck) {
                chkWindows.setVisibility(View.VISIBLE);
                chkWindows.setChecked(true);
            }else {
                chkWindows.setVisibility(View.GONE);
                chkWindows.setChecked(false);
            }


        } else {
            // When isStatus is false, the regularization status keeps its current colour and the
            // checkbox is always visible.
            checkInTimeAns.setText(attendanceLogsModule.getCheck_in_time());
            workedHoursAns.setText(attendanceLogsModule.getWorked_hours());
            breakTimeAns.setText(attendanceLogsModule.getBreak_hours());
            checkOutTimeAns.setText(attendanceLogsModule.getCheck_out_time());
            if (attendanceLogsModule.getLocation().equals("Within")) {
                locationAns.setTextColor(getResources().getColor(R.color.primaryColor_green));
            } else {
                locationAns.setTextColor(getResources().getColor(R.color.primaryColor_red));
            }
            locationAns.setText(attendanceLogsModule.getLocation());
            delayReasonAns.setText(attendanceLogsModule.getDelay_reason());
            regularizationStatus.setText(attendanceLogsModule.getRegStatus());
            Autocheck = attendanceLogsModule.isAbscond_status();
            detailsLayout.setVisibility(View.VISIBLE);

            chkWindows.setVisibility(View.VISIBLE);
            kreBtn.setVisibility(View.VISIBLE);
            noDetailsTitle.setVisibility(View.GONE);
            // The send button stays visible only while the record is not flagged; a flagged record
            // hides it and ticks the checkbox.
            if (Autocheck) {
                chkWindows.setChecked(true);
                kreBtn.setVisibility(View.GONE);
            }else {
                chkWindows.setChecked(false);
                kreBtn.setVisibility(View.VISIBLE);
            }
        }

        // The whole screen becomes visible only after the first record has been applied.
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a progress dialog, posts a JSON body built from the user id, and hands the parsed
     * reply to onTimesheetAddSuccess.
     */
    public void sendAbscondingStaffInfo(final Context context, String userid) {
        CommonUtils.displayProgressDialog(context, "");
        // The request body is the string form of the RequestJson object, sent as raw bytes with a
        // JSON content type.
        input = new TypedByteArray("application/json", RequestJson.getAttendanceDateCompoff(userid).toString().getBytes());
        allAPIs.getAbscondingStaffInfo(input, new Callback<LeaveRequestSubmitModule>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(LeaveRequestSubmitModule abscondingStaffModule, Response response) {
                // If showing the reply throws, the exception message is toasted and the dismiss
                // call after it is skipped.
                try {
                    onTimesheetAddSuccess(abscondingStaffModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception ex) {
                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            // A network or HTTP error only closes the dialog; no message reaches the user.
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });


    }

    /**
     * Both outcomes show the server's message in a short toast; isStatus only picks which branch
     * does it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onTimesheetAddSuccess(LeaveRequestSubmitModule abscondingStaffModule) {
        if (abscondingStaffModule.isStatus()) {
            CommonUtils.showShortCustomToast(getContext(), abscondingStaffModule.getMessage());
        } else {
            CommonUtils.showShortCustomToast(getContext(), abscondingStaffModule.getMessage());
        }
    }

    /**
     * Converts yyyy-MM-dd to dd-MM-yyyy, so an input with parts 2024, 03 and 05 comes out with
     * parts 05, 03, 2024; unparseable input is logged and null is returned.
     */
    public String parseDateToddMMyyyy(String time)
    {
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

}
