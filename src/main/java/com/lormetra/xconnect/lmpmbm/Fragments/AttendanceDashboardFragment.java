/*
 * Shows an attendance dashboard with a bar chart, a line chart and a pie chart of present, absent
 * and on-leave counts, plus three spinners filled from server lists of user types, locations and
 * business units. When the view is created it starts the three list requests and a chart request
 * for today. Later chart requests come from the options menu, where a preset date range, or a
 * custom start date picked in a calendar dialog, calls GetChartRequest again. Each chart response
 * passes through setChart, which flattens it into parallel string lists, and then chartdetails,
 * which turns those lists into chart entries; all of them share the fragment's fields, so those
 * fields hold whatever the latest response or pick left there.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lormetra.xconnect.lmpmbm.HorizontalListView;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.BusinessUnitModulePojo;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardAttendanceData;
import com.lormetra.xconnect.lmpmbm.pojo.MyValueFormatter;
import com.lormetra.xconnect.lmpmbm.pojo.UserLocationTypesModule;
import com.lormetra.xconnect.lmpmbm.pojo.UserTypeModuleForDashboard;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.utils.GetDate;
import com.lormetra.xconnect.lmpmbm.utils.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * The arguments Bundle must carry a "message" string, because onCreateView reads it without
 * checking; newInstance builds that Bundle.
 */
public class AttendanceDashboardFragment extends Fragment

{
    @BindView(R.id.barChartAttendance)
    BarChart barChart;
    @BindView(R.id.pieChartAttendance)
    PieChart pieChart;

    @BindView(R.id.lineChartAttendance)
    LineChart LineChart;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated charts and spinners
     * against it.
     */
    ViewGroup rootViewattendance;
    private AllAPIs allAPIs;
    private TypedInput input;
    private TextView tvX, tvY;
    /**
     * Per-row values of the chart loop; chartdetails overwrites them on every pass, so afterwards
     * they hold the last date's figures.
     */
    String onLeave, present, total;
    /**
     * Absent count for the current row, computed as total minus present; e.g. total 50 and present
     * 42 give 8.
     */
    int absent = 0;
    String[] parts;
    /**
     * Parallel lists rebuilt by setChart: index i in each refers to the same chart_log row, and
     * chartdetails reads them through that shared index.
     */
    ArrayList<String> totalList, presentList, dateList, onLeaveList;
    private final static String KEY_MESSAGE = "message";
    TextView txtgraph;
    AlertDialog.Builder builder;
    /**
     * fromdate is the start of the range picked in the date dialog; the end date is passed
     * straight to GetChartRequest.
     */
    String fromdate, todate;
    /**
     * Today as yyyy-MM-dd, fixed once in onCreateView and used as the end of most preset ranges
     * and of the custom range.
     */
    String todaysDate;
    TextView txtshow;
    @BindView(R.id.spinnerUserType)
    Spinner spinnerUserType;
    GetDate getDate;
    static Menu menu;
    MenuInflater menuInflater;
    @BindView(R.id.spinnerLocation)
    Spinner spinnerLocation;
    @BindView(R.id.spinnerBU)
    Spinner spinnerBU;
    /**
     * Each label list pairs by index with the id list of the same prefix; index 0 holds a
     * placeholder label with id "0", so spinner position p maps to entry p of the id list.
     */
    ArrayList<String> userList, locationList, businesUnitList, userIdList, locationIdList, businesUnitIdList;
    ArrayAdapter<? extends String> spinnerUserAdapter, spinnerLocationAdapter, spinnerBusinesUnitAdapter;
    String selectedUserId = "";
    String selectedLocationId = "";
    String selectedBusinesUnitId = "";
    AlertDialog alertDialog;
    CalendarView calendarView;
    /**
     * Today's day, 1-based month and year, parsed from a dd-MM-yyyy string each time the date
     * picker opens.
     */
    int currentDay, currentMonth, currentYear;
    long date;
    int selectedDayOfMonth;
    /**
     * selectedDate is the custom start date as yyyy-MM-dd; it is reset to today when the picker
     * opens, rewritten on each calendar change, and read by the submit button.
     */
    String strDate, selectedDate;
    int selectedMonth, selectedYear;
    Calendar calendar;
    private String[] Countries;

    private HorizontalListView horizontalListView;

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootViewattendance = (ViewGroup) inflater.inflate(R.layout.dashboard_attendance_fragment, container, false);
        ButterKnife.bind(this, rootViewattendance);
        // Without this the fragment would not receive menu clicks in onOptionsItemSelected.
        setHasOptionsMenu(true);
        allAPIs = ServiceGenerator.createService(AllAPIs.class);

        // Must be assigned before GetChartRequest at the end of this method, because that request
        // reads org_id from it.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        getDate = new GetDate(getActivity());
        txtshow = rootViewattendance.findViewById(R.id.txtShow);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        LineChart.setDrawGridBackground(false);
        LineChart.setPinchZoom(false);
        pieChart.setRotationEnabled(true);

        // getArguments is null unless the fragment was built through newInstance, and the call
        // would then throw here.
        String message = getArguments().getString(KEY_MESSAGE);
        txtshow.setText(message);

        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        // Same yyyy-MM-dd layout that the date picker builds for selectedDate, so both kinds of
        // date reach the request in one form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = dateFormat.format(date);

        // Each of the three list requests shows the shared progress dialog, and each success or
        // failure callback dismisses it; the chart request below shows none of its own, but its
        // callbacks dismiss it too.
        getUsertypeList(getContext());
        getLocationList(getContext());
        getBUList(getContext());
        // The first chart covers only today: the start and end dates are the same.
        GetChartRequest(todaysDate, todaysDate);
        return rootViewattendance;
    }


    /**
     * Stores the message under KEY_MESSAGE so that onCreateView can show it in txtShow.
     */
    public static Fragment newInstance(String strArg) {
        Fragment fragment = new AttendanceDashboardFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, strArg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each menu id opens the same list dialog, keyed by the localized title that
        // ShowListDialog compares against; whatever was clicked, the method returns the superclass
        // result.
        if (item.getItemId() == R.id.datewise) {
            ShowListDialog(getString(R.string.date));
        } else if (item.getItemId() == R.id.select_userType) {
            ShowListDialog(getString(R.string.userType));
        } else if (item.getItemId() == R.id.location) {
            ShowListDialog(getString(R.string.location));

        } else if (item.getItemId() == R.id.Business_Unit) {
            ShowListDialog(getString(R.string.businessUnit));

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds a title-less dialog that lists one string array, chosen by comparing strValue
     * case-insensitively with the four resource titles. The click listener looks the item up again
     * in that same array by position, so a row and its lookup agree only while both read the same
     * array resource. Date items start a chart request; the other three only show the chosen text
     * in a toast.
     */
    private void ShowListDialog(final String strValue) {

        String[] items = null;

        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.listview_dialog, null);


        final Dialog listDialog = new Dialog(getActivity());
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        listDialog.requestWindowFeature(listDialog.getWindow().FEATURE_NO_TITLE);
        listDialog.setContentView(promptsView);
        // A transparent window background lets only the inflated layout's own background show.
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tviewTitle = promptsView.findViewById(R.id.tview_header);
        ListView list = promptsView.findViewById(R.id.lstview);

        if (strValue.equalsIgnoreCase(getString(R.string.date))) {

            tviewTitle.setText(getString(R.string.date));
            items = getResources().getStringArray(R.array.date_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {

            items = getResources().getStringArray(R.array.userType_array);
            tviewTitle.setText(getString(R.string.userType));
        } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
            tviewTitle.setText(getString(R.string.location));
            items = getResources().getStringArray(R.array.location_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
            tviewTitle.setText(getString(R.string.businessUnit));
            items = getResources().getStringArray(R.array.businessUnit_array);

        }


        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.listview_text, items);
        list.setAdapter(adapter);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
                String selected = "";
                if (strValue.equalsIgnoreCase(getString(R.string.date))) {
                    selected = getResources().getStringArray(R.array.date_array)[position];
                    // The chosen text is compared with fixed English labels, so the date_array
                    // entries must match these strings exactly for a range to be applied.
                    if (selected.equals("Today")) {
                        fromdate = getDate.TodayDate();
                        // The preset ranges but Yesterday and Last Month run from their start
                        // date up to todaysDate, which was fixed when the view was created, not
                        // when the item was clicked.
                        GetChartRequest(fromdate, todaysDate);

                    } else if (selected.equals("Yesterday")) {
                        // Yesterday is a one-day range: the same date is passed as both start and
                        // end.
                        fromdate = getDate.YesterdayDate();
                        GetChartRequest(fromdate, fromdate);

                    } else if (selected.equals("Last 7 Days")) {
                        fromdate = getDate.Last7Date();
                        GetChartRequest(fromdate, todaysDate);

                    } else if (selected.equals("Last 30 Days")) {
                        fromdate = getDate.Last30Date();
                        GetChartRequest(fromdate, todaysDate);

                    } else if (selected.equals("This Month")) {
                        fromdate = getDate.MonthDate();
                        GetChartRequest(fromdate, todaysDate);


                    } else if (selected.equals("Last Month")) {
                        // Last Month is the only preset with its own end date, taken from GetDate
                        // rather than todaysDate.
                        fromdate = getDate.LastMonth();
                        GetChartRequest(fromdate, getDate.LastMonthEnd());

                    } else if (selected.equals("Custom Range")) {

                        // Custom Range sends no request here; the request happens when the
                        // picker's submit button is pressed.
                        datePickerClaimDateShowDialogFun();

                    }

                } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
                    selected = getResources().getStringArray(R.array.userType_array)[position];
                    Toast.makeText(getContext(), selected, Toast.LENGTH_LONG).show();

                } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
                    selected = getResources().getStringArray(R.array.location_array)[position];
                    Toast.makeText(getContext(), selected, Toast.LENGTH_LONG).show();

                } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
                    selected = getResources().getStringArray(R.array.businessUnit_array)[position];
                    Toast.makeText(getContext(), selected, Toast.LENGTH_LONG).show();

                }

                // Dismissed on every click, including Custom Range, whose picker is a separate
                // dialog.
                listDialog.dismiss();

            }


        });

        listDialog.show();
    }

    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_datepicker, null, false);
        builder.setView(dialogView);
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView title = dialogView.findViewById(R.id.title);
        TextView btn = dialogView.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Date");
        CalendarView calendarView = dialogView.findViewById(R.id.calendarView);
        // Splits today's date into day, month and year; e.g. a string starting "07-11" gives day 7
        // and month 11 after parseInt drops the leading zero.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);
        calendar = Calendar.getInstance();
        // Sets the day to today's day on a calendar already at the current instant, so the max
        // date is now and later days cannot be picked.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        // Before any tap, selectedDate defaults to today, so submitting at once charts a range
        // from today to today.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        // Pads month and day to two digits; e.g. month 3 and day 5 give "-03-05", while month 11
        // and day 25 give "-11-25".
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
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView months are 0-based, so 1 is added; March arrives as 2 and becomes
                // 3.
                selectedMonth = month + 1;
                selectedYear = year;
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
            }
        });

        // Clears any shared progress dialog still showing when the picker opens.
        CommonUtils.dismissProgressDialog();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom range always ends at todaysDate.
                GetChartRequest(selectedDate, todaysDate);

                alertDialog.cancel();

            }
        });
    }

    SharedPreferences sharedPreferences;

    /**
     * Sends the date range and the saved org_id as a JSON body and, on success, rebuilds the
     * charts. sharedPreferences must already be set; a missing org_id is sent as an empty string.
     */
    public void GetChartRequest(String sdate, String tdate) {
        input = new TypedByteArray("application/json", RequestJson.attendanceRequest(sdate, tdate, sharedPreferences.getString("org_id", "")).toString().getBytes());

        allAPIs.getAttendanceChartData(input, new Callback<DashboardAttendanceData>() {
            @Override
            public void success(DashboardAttendanceData dashboardAttendanceData, Response response) {
                // The response can arrive after the fragment is detached; with no activity, the
                // resource and context calls in setChart would fail, so the callback only clears
                // the progress dialog and returns.
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }

                // Any exception while building the charts, such as a count that does not parse, is
                // shown as a toast with its message.
                try {
                    setChart(dashboardAttendanceData);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                // On failure the error is only logged after the dialog is cleared; the charts keep
                // what they showed before.
                Log.d("errorLEave", String.valueOf(error));
            }

        });

    }


    /**
     * Copies the response into the four parallel lists as strings, then draws. onLeave_log is read
     * at the same index as chart_log, so it must have at least as many rows or get(i) throws, and
     * the caller's catch turns that into a toast. With an empty chart_log, the bar and line charts
     * get empty data and the pie chart keeps its previous contents.
     */
    public void setChart(DashboardAttendanceData dashboardAttendanceData) {


        dateList = new ArrayList<>();
        presentList = new ArrayList<>();
        totalList = new ArrayList<>();
        onLeaveList = new ArrayList<>();

        for (int i = 0; i < dashboardAttendanceData.getChart_log().size(); i++) {
            dateList.add(String.valueOf(dashboardAttendanceData.getChart_log().get(i).getDate()));
            presentList.add(String.valueOf(dashboardAttendanceData.getChart_log().get(i).getPresent()));
            totalList.add(String.valueOf(dashboardAttendanceData.getChart_log().get(i).getTotal()));
            onLeaveList.add(String.valueOf(dashboardAttendanceData.getOnLeave_log().get(i).getOnLeave()));

        }

        chartdetails();
    }


    /**
     * Builds one bar set and one line set per status from the parallel lists, using the row index
     * as the x index and the date as its label; counts are parsed here, so non-numeric text throws
     * NumberFormatException. The pie chart is rebuilt on every pass, so it ends up showing only
     * the last row.
     */
    public void chartdetails() {
        ArrayList<BarEntry> presentEntries = new ArrayList<>();
        ArrayList<BarEntry> absentEntries = new ArrayList<>();
        ArrayList<BarEntry> onLeaveEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        ArrayList<Entry> presentEntries1 = new ArrayList<>();
        ArrayList<Entry> absentEntries1 = new ArrayList<>();
        ArrayList<Entry> onLeaveEntries1 = new ArrayList<>();
        ArrayList<LineDataSet> linesets = new ArrayList<>();
        ArrayList<String> labels1 = new ArrayList<>();

        for (int i = 0; i < dateList.size(); i++) {

            present = presentList.get(i);
            total = totalList.get(i);
            onLeave = onLeaveList.get(i);
            // Absent is derived, not read: e.g. total "30" and present "30" give 0. Both must be
            // integer strings for parseInt, while onLeave only needs to parse as a float.
            absent = Integer.parseInt(total) - Integer.parseInt(present);
            int abse = absent;
            strDate = dateList.get(i);


            ArrayList<Entry> pieEntries = new ArrayList<>();
            ArrayList<String> pieEntriesName = new ArrayList<>();
            // The second Entry argument is the slice index 0, 1 or 2, matching the three names
            // added below in the same order.
            pieEntries.add(new Entry(Float.parseFloat(present), 0));
            pieEntries.add(new Entry(absent, 1));
            pieEntries.add(new Entry(Float.parseFloat(onLeave), 2));
            PieDataSet dataSet = new PieDataSet(pieEntries, " ");
            pieEntriesName.add("Present");
            pieEntriesName.add("Absent");
            pieEntriesName.add("OnLeave");
            PieData pieData = new PieData(pieEntriesName, dataSet);
            pieData.setValueFormatter(new MyValueFormatter(""));
            Legend l = pieChart.getLegend();
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            l.setWordWrapEnabled(true);

            pieChart.setData(pieData);
            // Colors given as resource ids are resolved through the activity; slices take them in
            // order, so the three slices use the first three ids.
            dataSet.setColors(new int[]{R.color.blue1, R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());


            // Animates for 5000 ms on each axis, and restarts on every loop pass.
            pieChart.animateXY(5000, 5000);


            pieChart.setCenterText("Attendance Snapshot");

            pieChart.getMarkerView();


            // The x index i lines each bar up with entry i of labels, so the three sets form one
            // group per date.
            presentEntries.add(new BarEntry(Float.parseFloat(present), i));
            absentEntries.add(new BarEntry(abse, i));
            onLeaveEntries.add(new BarEntry(Float.parseFloat(onLeave), i));
            labels.add(strDate);


            presentEntries1.add(new Entry(Float.parseFloat(present), i));
            absentEntries1.add(new Entry(abse, i));
            onLeaveEntries1.add(new Entry(Float.parseFloat(onLeave), i));
            labels1.add(strDate);


        }
        BarDataSet presentBarDataSet = new BarDataSet(presentEntries, " Present ");
        presentBarDataSet.setColor(Color.parseColor("#4472C4"));
        BarDataSet absentBarDataSet = new BarDataSet(absentEntries, " Absent ");
        absentBarDataSet.setColor(Color.parseColor("#ED7D31"));
        BarDataSet onLeaveBarDataSet = new BarDataSet(onLeaveEntries, " OnLeave ");
        onLeaveBarDataSet.setColor(Color.parseColor("#808080"));


        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(presentBarDataSet);
        dataSets.add(absentBarDataSet);
        dataSets.add(onLeaveBarDataSet);

        // Values are not drawn on the bars; the marker view set below shows values when a bar is
        // touched.
        presentBarDataSet.setDrawValues(false);
        absentBarDataSet.setDrawValues(false);
        onLeaveBarDataSet.setDrawValues(false);

        // labels supplies the x-axis text for each index, so it needs one entry per bar index.
        BarData data = new BarData(labels, dataSets);

        float groupSpace = data.getGroupSpace();
        barChart.setData(data);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);

        barChart.setMarkerView(mv);
        barChart.setDescription("\nAttendance Summary\n");
        barChart.animateXY(2000, 2000);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextSize(8);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getAxisRight().setEnabled(false);
        // Forces a redraw with the new data.
        barChart.invalidate();


        //set data to dataset present
        LineDataSet presentLinedataset = new LineDataSet(presentEntries1, "Present");
        // Cubic mode draws smoothed curves through the points instead of straight segments.
        presentLinedataset.setDrawCubic(true);
        presentLinedataset.setColors(new int[]{R.color.blue13}, getActivity());
        linesets.add(presentLinedataset);
        // Only the present line gets this formatter; the absent and on-leave lines use the chart's
        // default.
        presentLinedataset.setValueFormatter(new MyValueFormatter("K"));
        //set data to dataset absent
        LineDataSet linedataset = new LineDataSet(absentEntries1, "Absent");
        linedataset.setDrawCubic(true);
        linedataset.setColors(new int[]{R.color.blue6}, getActivity());
        linesets.add(linedataset);
        //set data to dataset onleave
        LineDataSet onLeavelinedataset = new LineDataSet(onLeaveEntries1, "On Leave");
        onLeavelinedataset.setDrawCubic(true);
        onLeavelinedataset.setColors(new int[]{R.color.blue7}, getActivity());
        linesets.add(onLeavelinedataset);


        //ADDING DATA TO CHART
        LineData lineData = new LineData(labels1, linesets);

        LineChart.setData(lineData);
        // Setting new data and animating it redraws the line chart with the latest range.
        LineChart.animateY(500);
        XAxis xAxis1 = LineChart.getXAxis();
        xAxis1.setEnabled(true);
        xAxis1.setTextSize(8);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the left axis is shown, on both the bar and the line chart.
        LineChart.getAxisRight().setEnabled(false);

    }


    String currentDayDate;


    //Api For User Type
    public void getUsertypeList(final Context context) {
        CommonUtils.displayProgressDialog(context, "");
        allAPIs.getUserType(new Callback<UserTypeModuleForDashboard>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(UserTypeModuleForDashboard userTypeModuleForDashboard, Response response) {
                try {
                    setUserType(userTypeModuleForDashboard);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }

        });

    }

    /**
     * Does nothing when status is false, which leaves the spinner's previous adapter in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setUserType(UserTypeModuleForDashboard userTypeModuleForDashboard) {

        if (userTypeModuleForDashboard.isStatus()) {
            userList = new ArrayList<String>();
            userIdList = new ArrayList<>();
            // The placeholder at index 0, with id "0", keeps the label and id lists aligned with
            // spinner positions.
            userList.add("Select User Type");
            userIdList.add("0");
            for (int i = 0; i < userTypeModuleForDashboard.getuserTypet().size(); i++) {
                userList.add(userTypeModuleForDashboard.getuserTypet().get(i).getutype_name());
                userIdList.add(userTypeModuleForDashboard.getuserTypet().get(i).getutype_id());
            }
            spinnerUserAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, userList);
            spinnerUserType.setAdapter(spinnerUserAdapter);
        }
    }

    //Api For Location
    public void getLocationList(final Context context) {
        CommonUtils.displayProgressDialog(context, "");
        allAPIs.getLocationTypes(new Callback<UserLocationTypesModule>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(UserLocationTypesModule userLocationTypesModule, Response response) {
                try {
                    setLocationList(userLocationTypesModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }

        });

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setLocationList(UserLocationTypesModule userLocationTypesModule) {

        if (userLocationTypesModule.isStatus()) {
            locationList = new ArrayList<String>();
            locationIdList = new ArrayList<>();
            locationList.add("Select Location");
            locationIdList.add("0");

            for (int i = 0; i < userLocationTypesModule.getLocation().size(); i++) {
                // Each label joins city and name with " - ", while the id list keeps only loc_id.
                locationList.add(userLocationTypesModule.getLocation().get(i).getloc_city() + " - " + userLocationTypesModule.getLocation().get(i).getloc_name());
                locationIdList.add(userLocationTypesModule.getLocation().get(i).getloc_id());
            }
            spinnerLocationAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, locationList);
            spinnerLocation.setAdapter(spinnerLocationAdapter);
        }
    }

    //Api For Business Unit
    public void getBUList(final Context context) {
        CommonUtils.displayProgressDialog(context, "");
        allAPIs.getBusinesTypes(new Callback<BusinessUnitModulePojo>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(BusinessUnitModulePojo businessUnitModulePojo, Response response) {
                try {
                    setBUList(businessUnitModulePojo);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }

        });

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setBUList(BusinessUnitModulePojo businessUnitModulePojo) {

        if (businessUnitModulePojo.isStatus()) {
            businesUnitList = new ArrayList<String>();
            businesUnitIdList = new ArrayList<>();
            businesUnitList.add("Select Business Unit");
            businesUnitIdList.add("0");

            for (int i = 0; i < businessUnitModulePojo.getBusinssUnit().size(); i++) {
                // org_name becomes the label and org_id the matching id.
                businesUnitList.add(businessUnitModulePojo.getBusinssUnit().get(i).getorg_name());
                businesUnitIdList.add(businessUnitModulePojo.getBusinssUnit().get(i).getorg_id());
            }
            spinnerBusinesUnitAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, businesUnitList);
            spinnerBU.setAdapter(spinnerBusinesUnitAdapter);
        }
    }


    /**
     * BaseAdapter whose rows inflate list_item_linechart holding a PieChart; because getCount
     * returns 0, a list bound to it shows no rows.
     */
    private class ChartDataAdapter extends BaseAdapter {

        private ArrayList imageModelArrayList;
        private Context context;

        public ChartDataAdapter(Context context, ArrayList imageModelArrayList) {


            this.context = context;
            this.imageModelArrayList = imageModelArrayList;

        }


        @Nullable
        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            PieData data = (PieData) getItem(position);
            PieDataSet dataSet = (PieDataSet) getItem(position);
            ViewHolder holder = null;


            // Only new rows are inflated and sized; recycled rows reuse the holder stored in the
            // view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.list_item_linechart, null);
                holder.chart = convertView.findViewById(R.id.chart);
                convertView.setTag(holder);

                holder.chart.measure(0, 0);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                // Half the screen height in whole tenths, with the integer division first: e.g.
                // 1920 / 10 = 192, times 5 = 960 pixels, and 1925 gives the same.
                int height = metrics.heightPixels / 10 * 5;
                ViewGroup.LayoutParams params = holder.chart.getLayoutParams();
                params.height = height;
                holder.chart.setLayoutParams(params);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.chart.setData(data);

            return convertView;
        }

        private class ViewHolder {
            PieChart chart;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
