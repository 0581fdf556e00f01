/*
 * Fetches attendance counts for the organisation id stored in the login preferences and draws the
 * in-time and out-time counts as a pie, a grouped bar and a line chart each. onCreateView sets up
 * the six charts and requests today's range. The options menu opens a list dialog whose date
 * presets, or a calendar picker for a custom start, run both requests again with a new range. Each
 * request posts a JSON body to its own endpoint, and its callback copies the returned rows into
 * the shared string lists. The matching chart method then parses those strings back into floats
 * for that side's three charts.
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
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardInOutTimeModule;
import com.lormetra.xconnect.lmpmbm.pojo.MyValueFormatter;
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
 * The chosen range, the picker's working date and the per-row strings live in instance fields, so
 * every request, callback and chart method reads and writes the same state.
 */
public class TimeDashboardFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which stores the caller's message under it, and
     * onCreateView, which shows that message in txtshow.
     */
    private static final String KEY_MESSAGE = "message";
    ViewGroup rootViewattendance;
    TextView txtshow;
    /**
     * Working date of the custom-range picker. The month is kept 1-based, and selectedDate holds
     * it as a yyyy-MM-dd string that becomes the range start on submit.
     */
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;
    String selectedDate;
    Calendar calendar;
    CalendarView calendarView;
    int currentDay, currentMonth, currentYear;
    /**
     * Epoch millis of the moment the picker opened, used as the latest day the calendar lets the
     * user select.
     */
    long date;
    String currentDayDate;
    String parts[];
    AlertDialog alertDialog;
    /**
     * Start of the last preset range; its end comes from todaysDate or from GetDate, depending on
     * the preset.
     */
    String fromdate, todate;
    SharedPreferences sharedPreferences;
    /**
     * A yyyy-MM-dd string fixed when the view is created, used as the upper bound of the initial
     * load, the custom range and most presets.
     */
    String todaysDate;
    /**
     * Scratch copies of the current row's values, overwritten on each loop pass in both chart
     * methods.
     */
    String strOnTime, strLate, strEarly, strDate;
    @BindView(R.id.pieChartTime)
    PieChart pieChartTime;
    @BindView(R.id.barChartTime)
    BarChart barChartTime;
    @BindView(R.id.lineChartTime)
    LineChart LineChartTime;
    @BindView(R.id.pieChartTimeSnapshot)
    PieChart pieChartTimeSnapshot;
    @BindView(R.id.barChartTimeSummary)
    BarChart barChartTimeSummary;
    @BindView(R.id.lineChartTimeTrend)
    LineChart LineChartTimeTrend;
    /**
     * Supplies the preset range bounds; it is built with the activity in onCreateView before any
     * menu choice can use it.
     */
    GetDate getDate;
    int absent = 0;
    AlertDialog.Builder builder;
    /**
     * Request body. Both request methods overwrite it just before passing it to their API call, so
     * each call gets the body it built.
     */
    private TypedInput input;
    private AllAPIs allAPIs;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container.
        rootViewattendance = (ViewGroup) inflater.inflate(
                R.layout.dashboard_time_fragment, container, false);
        // Binding must happen before any chart field is touched, since the @BindView fields stay
        // null until this call.
        ButterKnife.bind(this, rootViewattendance);
        // Without this the fragment gets no options menu callbacks, so onOptionsItemSelected would
        // never run.
        setHasOptionsMenu(true);
        // The org_id read from this preferences file is sent with every request; a missing key is
        // sent as an empty string.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        getDate = new GetDate(getActivity());
        txtshow = rootViewattendance.findViewById(R.id.txtShow);
        // Arguments come only from newInstance; a fragment built another way has no bundle, and
        // this read then throws before any chart is set up.
        Bundle args = getArguments();
        String value = args.getString(KEY_MESSAGE);
        txtshow.setText(value);
        //In Time
        //barchart
        barChartTime.setPinchZoom(false);
        barChartTime.setDrawBarShadow(false);
        barChartTime.setDrawGridBackground(false);
        //linechart
        LineChartTime.setDrawGridBackground(false);
        LineChartTime.setPinchZoom(false);
        //piechart
        pieChartTime.setRotationEnabled(true);

        //OutTime
        //barchart
        barChartTimeSummary.setPinchZoom(false);
        barChartTimeSummary.setDrawBarShadow(false);
        barChartTimeSummary.setDrawGridBackground(false);
        //linechart
        LineChartTimeTrend.setDrawGridBackground(false);
        LineChartTimeTrend.setPinchZoom(false);
        //piechart
        pieChartTimeSnapshot.setRotationEnabled(true);

        // SimpleDateFormat uses the default locale and time zone, so today's string follows the
        // device clock.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = df.format(currentTime);
        // Both sides start with today as both bounds. The two requests run independently, and each
        // closes the progress dialog when it finishes.
        InTimeRequest(todaysDate, todaysDate);
        outTimeRequest(todaysDate, todaysDate);
        return rootViewattendance;
    }

    /**
     * Factory that stores the message in the arguments bundle, which onCreateView needs to find.
     */
    public static Fragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        TimeDashboardFragment fragment = new TimeDashboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four menu ids opens the list dialog with its matching resource title. The
        // superclass result is returned whether or not an id matched.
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
     * strValue must equal one of four resource strings, ignoring case. It chooses the header and
     * the string array here, and the click handler matches it again to read the same array by
     * position.
     */
    private void ShowListDialog(final String strValue) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.listview_dialog, null);
        final Dialog listDialog = new Dialog(getActivity());
        // hide title
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(promptsView);
        // Makes the window background transparent so only the inflated layout is drawn.
        listDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tView = promptsView.findViewById(R.id.tview_header);
        ListView listView = promptsView.findViewById(R.id.lstview);
        String[] listarray = null;

        if (strValue.equalsIgnoreCase(getString(R.string.date))) {
            tView.setText(getString(R.string.date));
            listarray = getResources().getStringArray(R.array.date_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
            tView.setText(getString(R.string.userType));
            listarray = getResources().getStringArray(R.array.userType_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
            tView.setText(getString(R.string.location));
            listarray = getResources().getStringArray(R.array.location_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
            tView.setText(getString(R.string.businessUnit));
            listarray = getResources().getStringArray(R.array.businessUnit_array);
        }
        // Each entry of the chosen array becomes one row using the listview_text layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.listview_text, listarray);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Only array entries whose text equals one of these English literals start a
                // request; any other entry just closes the dialog.
                if (strValue.equalsIgnoreCase(getString(R.string.date))) {
                    String selectedItem = getResources().getStringArray(R.array.date_array)[position];
                    if (selectedItem.equals("Today")) {
                        // The presets but Yesterday and Last Month use todaysDate from view
                        // creation as the upper bound. A screen left open past midnight keeps the
                        // old end date.
                        fromdate = getDate.TodayDate();
                        InTimeRequest(fromdate, todaysDate);
                        outTimeRequest(fromdate, todaysDate);
                    } else if (selectedItem.equals("Yesterday")) {
                        // Yesterday is a single-day range, so its date is sent as both the start
                        // and the end.
                        fromdate = getDate.YesterdayDate();
                        InTimeRequest(fromdate, fromdate);
                        outTimeRequest(fromdate, fromdate);
                    } else if (selectedItem.equals("Last 7 Days")) {
                        fromdate = getDate.Last7Date();
                        InTimeRequest(fromdate, todaysDate);
                        outTimeRequest(fromdate, todaysDate);
                    } else if (selectedItem.equals("Last 30 Days")) {
                        fromdate = getDate.Last30Date();
                        InTimeRequest(fromdate, todaysDate);
                        outTimeRequest(fromdate, todaysDate);
                    } else if (selectedItem.equals("This Month")) {
                        fromdate = getDate.MonthDate();
                        InTimeRequest(fromdate, todaysDate);
                        outTimeRequest(fromdate, todaysDate);
                    } else if (selectedItem.equals("Last Month")) {
                        // Last Month is a closed range whose bounds both come from GetDate, so it
                        // does not depend on todaysDate.
                        fromdate = getDate.LastMonth();
                        InTimeRequest(fromdate, getDate.LastMonthEnd());
                        outTimeRequest(fromdate, getDate.LastMonthEnd());
                    } else if (selectedItem.equals("Custom Range")) {
                        // The picker's submit loads the charts from the chosen date to today.
                        datePickerClaimDateShowDialogFun();
                    }
                } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
                    // The user type, location and business unit lists only show the chosen item in
                    // a toast; they send no request and change no chart.
                    String selectedItem = getResources().getStringArray(R.array.userType_array)[position];
                    Toast.makeText(getContext(), selectedItem, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
                    String selectedItem = getResources().getStringArray(R.array.location_array)[position];
                    Toast.makeText(getContext(), selectedItem, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
                    String selectedItem = getResources().getStringArray(R.array.businessUnit_array)[position];
                    Toast.makeText(getContext(), selectedItem, Toast.LENGTH_LONG).show();
                }
                // The dialog closes after every click, including Custom Range, whose calendar
                // picker is a separate dialog shown just before.
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.custom_datepicker, null, false);
        builder.setView(dialogView);
        // builder.show creates and shows the dialog in one step; touches outside it do not close
        // it.
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView title = dialogView.findViewById(R.id.title);
        TextView SubmitButton = dialogView.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Date");
        CalendarView calendarView = dialogView.findViewById(R.id.calendarView);
        // Today's dd-MM-yyyy string is split into day, month and year ints; for the 7th of March
        // the parts "07" and "03" parse to 7 and 3.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);
        calendar = Calendar.getInstance();
        // Setting the day of month to today's day leaves the calendar at the current instant, so
        // the max date is now and no future day can be picked.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);
        // Seeds the selection with today, so submitting without tapping the calendar loads a range
        // from today to todaysDate.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        // Zero-pads month and day to two digits to form yyyy-MM-dd: month 3 and day 7 give
        // "-03-07", while month 11 and day 25 stay "-11-25".
        if (selectedMonth < 10) {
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
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView reports months 0-based, so 1 is added to match the 1-based month
                // set above; January arrives as 0, is stored as 1 and is padded to "01".
                selectedMonth = month + 1;
                selectedYear = year;
                if (selectedMonth < 10) {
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
            }
        });
        CommonUtils.dismissProgressDialog();
        SubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range runs from the picked day to todaysDate, and the dialog is closed after
                // both requests have been started.
                InTimeRequest(selectedDate, todaysDate);
                outTimeRequest(selectedDate, todaysDate);
                alertDialog.cancel();
            }
        });
    }

    /**
     * Builds the JSON body from the two bounds and the stored org id, then posts it to the in-time
     * endpoint. The response reaches the in-time charts through setInTimeChart.
     */
    public void InTimeRequest(final String fDate, final String tDate) {
        input = new TypedByteArray("application/json",
                RequestJson.attendanceRequest(fDate, tDate, sharedPreferences.getString("org_id", "")).toString().getBytes());
        // The callback runs after the request completes. If the fragment has detached by then,
        // it only closes the progress dialog.
        allAPIs.getInTimeChartData(
                input
                , new Callback<DashboardInOutTimeModule>() {
                    @Override
                    public void success(DashboardInOutTimeModule dashboardInOutTimeModule, Response response) {
                        if (getActivity() == null) {
                            CommonUtils.dismissProgressDialog();
                            return;
                        }
                        // An exception while filling the charts, such as a count string that is
                        // not a number, is shown as a toast, and the dismiss call after
                        // setInTimeChart is skipped.
                        try {
                            setInTimeChart(dashboardInOutTimeModule);
                            CommonUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the charts keep whatever data they last showed; the error is
                        // only written to the debug log.
                        CommonUtils.dismissProgressDialog();
                        Log.d("errorLEave", String.valueOf(error));
                    }
                }
        );
    }

    /**
     * Mirrors InTimeRequest with the same body, but posts to the out-time endpoint and fills the
     * out-time charts.
     */
    public void outTimeRequest(final String fDate, final String tDate) {
        input = new TypedByteArray("application/json",
                RequestJson.attendanceRequest(fDate, tDate, sharedPreferences.getString("org_id", "")).toString().getBytes());
        allAPIs.getOutTimeChartData(
                input
                , new Callback<DashboardInOutTimeModule>() {
                    @Override
                    public void success(DashboardInOutTimeModule dashboardInOutTimeModule, Response response) {
                        if (getActivity() == null) {
                            CommonUtils.dismissProgressDialog();
                            return;
                        }
                        try {
                            setOutTimeChart(dashboardInOutTimeModule);
                            CommonUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        CommonUtils.dismissProgressDialog();
                        Log.d("errorLEave", String.valueOf(error));
                    }
                }
        );
    }

    /**
     * Copies each chart_log row's date, on-time, late and early values into the four shared lists,
     * so index i of every list describes row i. It then draws in the same call, so the chart code
     * reads the lists just built. A null value becomes the string "null" here.
     */
    public void setInTimeChart(DashboardInOutTimeModule dashboardInOutTimeModule) {
        dateList = new ArrayList<String>();
        onTimeList = new ArrayList<String>();
        lateList = new ArrayList<String>();
        earlyList = new ArrayList<String>();

        for (int i = 0; i < dashboardInOutTimeModule.getChart_log().size(); i++) {
            dateList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getDate()));//list of String
            onTimeList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getOnTime()));
            lateList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getLate()));
            earlyList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getEarly()));
        }
        InTimeChartDetails();
    }

    /**
     * Same conversion as setInTimeChart into the same shared lists, but it then draws the out-time
     * charts.
     */
    public void setOutTimeChart(DashboardInOutTimeModule dashboardInOutTimeModule) {
        dateList = new ArrayList<String>();
        onTimeList = new ArrayList<String>();
        lateList = new ArrayList<String>();
        earlyList = new ArrayList<String>();

        for (int i = 0; i < dashboardInOutTimeModule.getChart_log().size(); i++) {
            dateList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getDate()));//list of String
            onTimeList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getOnTime()));
            lateList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getLate()));
            earlyList.add(String.valueOf(dashboardInOutTimeModule.getChart_log().get(i).getEarly()));
        }
        OutTimeChartDetails();
    }

    /**
     * Per-row strings handed from a response to the chart methods. Both set methods replace all
     * four lists with new instances before filling them, so they always have equal lengths.
     */
    ArrayList<String> dateList, onTimeList, lateList, earlyList;

    /**
     * Parses the shared lists into floats for the in-time pie, bar and line charts. An empty list
     * leaves the pie untouched and gives the bar and line charts empty data sets.
     */
    public void InTimeChartDetails() {
        ArrayList<BarEntry> yValueGroup1 = new ArrayList<>();
        ArrayList<BarEntry> yValueGroup2 = new ArrayList<>();
        ArrayList<BarEntry> yValueGroup3 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        ArrayList<Entry> yVals4 = new ArrayList<>();
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {

            strOnTime = onTimeList.get(i);
            strLate = lateList.get(i);
            strEarly = earlyList.get(i);
            strDate = dateList.get(i);

            //PieChart
            ArrayList<Entry> yEntrys = new ArrayList<>();

            // Entry x-indexes 0, 1 and 2 line up with the OnTime, Late and Early labels added
            // below.
            yEntrys.add(new Entry(Float.parseFloat(strOnTime), 0));
            yEntrys.add(new Entry(Float.parseFloat(strLate), 1));
            yEntrys.add(new Entry(Float.parseFloat(strEarly), 2));

            PieDataSet pieDataSet = new PieDataSet(yEntrys, "In-Time Snapshot");

            ArrayList<String> xValues = new ArrayList<String>();
            xValues.add("OnTime");
            xValues.add("Late");
            xValues.add("Early");

            // The pie data is rebuilt and set on every pass, so after the loop the pie shows only
            // the last row. For example, on-time counts of 5 and then 8 leave an OnTime slice of
            // 8.
            PieData data = new PieData(xValues, pieDataSet);

            data.setValueFormatter(new MyValueFormatter(""));
            pieChartTime.setData(data);

            // Colors are given as resource ids and resolved through the activity, which the
            // response callback has already checked is present.
            pieDataSet.setColors(new int[]{R.color.blue1, R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());
            // This animation is restarted on every pass, so only the call made for the last row is
            // seen running.
            pieChartTime.animateXY(5000, 5000);
            pieChartTime.setCenterText("In-Time Snapshot");

            pieChartTime.getMarkerView();

            //Bar Chart
            yValueGroup1.add(new BarEntry(Float.parseFloat(strOnTime), i));
            // All three bar sets use the row index i as x, so row i's on-time, late and early bars
            // form one group under the label xVals[i].
            yValueGroup2.add(new BarEntry(Float.parseFloat(strLate), i));
            yValueGroup3.add(new BarEntry(Float.parseFloat(strEarly), i));
            xVals.add(strDate);

            //line chart
            yVals2.add(new Entry(Float.parseFloat(strOnTime), i));
            yVals3.add(new Entry(Float.parseFloat(strLate), i));
            yVals4.add(new Entry(Float.parseFloat(strEarly), i));
            labels.add(strDate);
        }


        // On time, late and early get fixed blue, orange and grey so the three bars in each group
        // can be told apart.
        BarDataSet set1 = new BarDataSet(yValueGroup1, " On Time ");
        set1.setColor(Color.parseColor("#4472C4"));
        BarDataSet set2 = new BarDataSet(yValueGroup2, " Late ");
        set2.setColor(Color.parseColor("#ED7D31"));
        BarDataSet set3 = new BarDataSet(yValueGroup3, " Early ");
        set3.setColor(Color.parseColor("#808080"));
        ArrayList<BarDataSet> dataSetsBar = new ArrayList<>();
        dataSetsBar.add(set1);
        dataSetsBar.add(set2);
        dataSetsBar.add(set3);
        set1.setDrawValues(false);
        set2.setDrawValues(false);
        set3.setDrawValues(false);
        // Pairs the date labels with the three sets; with three sets, each date is drawn as a
        // group of three bars.
        BarData data = new BarData(xVals, dataSetsBar);
        data.getGroupSpace();
        barChartTime.setData(data);

        // Attaches the custom marker layout shown when a bar is touched.
        MyMarkerView mv = new MyMarkerView(getContext(),
                R.layout.custom_marker_view);
        barChartTime.setMarkerView(mv);
        barChartTime.setDescription("\nIn Time Summary\n");
        barChartTime.animateXY(2000, 2000);

        XAxis xAxisBar = barChartTime.getXAxis();
        xAxisBar.setEnabled(true);
        xAxisBar.setTextSize(8f);
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the left y axis is drawn, and the x axis labels sit below the bars in small text.
        barChartTime.getAxisRight().setEnabled(false);

        barChartTime.invalidate();

        // Each series is drawn as a smoothed cubic line in its own resource color, and the same
        // row index i is used as x for all three.
        LineDataSet set3_line = new LineDataSet(yVals2, "On Time");
        set3_line.setDrawCubic(true);
        set3_line.setColors(new int[]{R.color.blue13}, getActivity());
        dataSets.add(set3_line); // add the datasets

        LineDataSet set2L = new LineDataSet(yVals3, "Late");
        set2L.setDrawCubic(true);
        set2L.setColors(new int[]{R.color.blue6}, getActivity());
        dataSets.add(set2L); // add the datasets

        LineDataSet set1L = new LineDataSet(yVals4, "Early");
        set1L.setDrawCubic(true);
        set1L.setColors(new int[]{R.color.blue7}, getActivity());
        dataSets.add(set1L); // add the datasets

        //create a data object with the datasets
        LineData dataLine = new LineData(labels, dataSets);
        // set data
        LineChartTime.setData(dataLine);
        LineChartTime.animateY(500);

        // Gives the line chart the same x axis setup as the bar chart so the date labels appear
        // underneath.
        XAxis xAxisLine = LineChartTime.getXAxis();
        xAxisLine.setEnabled(true);
        xAxisLine.setTextSize(8f);
        xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM);
        LineChartTime.getAxisRight().setEnabled(false);

    }

    /**
     * Same parsing as InTimeChartDetails, but drawn onto the out-time charts. Its pie uses slice
     * gaps and a selection shift instead of the value formatter.
     */
    public void OutTimeChartDetails() {

        ArrayList<BarEntry> yOutValueGroup1 = new ArrayList<>();
        ArrayList<BarEntry> yOutValueGroup2 = new ArrayList<>();
        ArrayList<BarEntry> yOutValueGroup3 = new ArrayList<>();
        ArrayList<String> xOutVals = new ArrayList<String>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        ArrayList<Entry> yVals4 = new ArrayList<>();
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {

            strOnTime = onTimeList.get(i);
            strLate = lateList.get(i);
            strEarly = earlyList.get(i);
            strDate = dateList.get(i);

            //PieChart
            ArrayList<Entry> yEntrys = new ArrayList<>();

            yEntrys.add(new Entry(Float.parseFloat(strOnTime), 0));
            yEntrys.add(new Entry(Float.parseFloat(strLate), 1));
            yEntrys.add(new Entry(Float.parseFloat(strEarly), 2));

            PieDataSet pieDataSet = new PieDataSet(yEntrys, "Out-Time Snapshot");
            // Leaves a 3-unit gap between slices and moves a touched slice out by 2 units.
            pieDataSet.setSliceSpace(3);
            pieDataSet.setSelectionShift(2);

            ArrayList<String> xValues = new ArrayList<String>();
            xValues.add("OnTime");
            xValues.add("Late");
            xValues.add("Early");

            PieData data = new PieData(xValues, pieDataSet);
            // As on the in-time side, the pie is replaced on every pass, so it ends showing only
            // the last row's three values.
            pieChartTimeSnapshot.setData(data);

            pieDataSet.setColors(new int[]{R.color.blue1, R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());
            pieChartTimeSnapshot.animateXY(5000, 5000);
            pieChartTimeSnapshot.setCenterText("Out-Time Snapshot");

            pieChartTimeSnapshot.getMarkerView();

            //Bar Chart
            yOutValueGroup1.add(new BarEntry(Float.parseFloat(strOnTime), i));
            // Row index i is the shared x for the three out-time bars of one date, grouped under
            // xOutVals[i].
            yOutValueGroup2.add(new BarEntry(Float.parseFloat(strLate), i));
            yOutValueGroup3.add(new BarEntry(Float.parseFloat(strEarly), i));
            xOutVals.add(strDate);

            //line chart
            yVals2.add(new Entry(Float.parseFloat(strOnTime), i));
            yVals3.add(new Entry(Float.parseFloat(strLate), i));
            yVals4.add(new Entry(Float.parseFloat(strEarly), i));
            labels.add(strDate);
        }


        BarDataSet set1 = new BarDataSet(yOutValueGroup1, " On Time ");
        set1.setColor(Color.parseColor("#4472C4"));
        BarDataSet set2 = new BarDataSet(yOutValueGroup2, " Late ");
        set2.setColor(Color.parseColor("#ED7D31"));
        BarDataSet set3 = new BarDataSet(yOutValueGroup3, " Early ");
        set3.setColor(Color.parseColor("#808080"));
        ArrayList<BarDataSet> dataSetsBar = new ArrayList<>();
        dataSetsBar.add(set1);
        dataSetsBar.add(set2);
        dataSetsBar.add(set3);
        set1.setDrawValues(false);
        set2.setDrawValues(false);
        set3.setDrawValues(false);
        // Combines the date labels with the on-time, late and early sets, giving each date a group
        // of three bars.
        BarData data = new BarData(xOutVals, dataSetsBar);
        data.getGroupSpace();
        barChartTimeSummary.setData(data);

        MyMarkerView mv = new MyMarkerView(getContext(),
                R.layout.custom_marker_view);
        // Touching a bar shows the same custom marker layout used by the in-time bar chart.
        barChartTimeSummary.setMarkerView(mv);
        barChartTimeSummary.setDescription("\nOut Time Summary\n");
        barChartTimeSummary.animateXY(2000, 2000);

        XAxis xAxisOutTime = barChartTimeSummary.getXAxis();
        xAxisOutTime.setEnabled(true);
        xAxisOutTime.setTextSize(8f);
        xAxisOutTime.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the left y axis is shown, with the date labels below the bars.
        barChartTimeSummary.getAxisRight().setEnabled(false);

        barChartTimeSummary.invalidate();

        // Smoothed lines per series in the same colors as the in-time trend, so both trend charts
        // read alike.
        LineDataSet set3_line = new LineDataSet(yVals2, "On Time");
        set3_line.setDrawCubic(true);
        set3_line.setColors(new int[]{R.color.blue13}, getActivity());
        dataSets.add(set3_line); // add the datasets

        LineDataSet set2L = new LineDataSet(yVals3, "Late");
        set2L.setDrawCubic(true);
        set2L.setColors(new int[]{R.color.blue6}, getActivity());
        dataSets.add(set2L); // add the datasets

        LineDataSet set1L = new LineDataSet(yVals4, "Early");
        set1L.setDrawCubic(true);
        set1L.setColors(new int[]{R.color.blue7}, getActivity());
        dataSets.add(set1L); // add the datasets

        //create a data object with the datasets
        LineData dataLine = new LineData(labels, dataSets);
        // set data
        LineChartTimeTrend.setData(dataLine);
        LineChartTimeTrend.animateY(500);

        // The x axis shows the dates below the lines, and the right y axis is hidden to match the
        // bar chart.
        XAxis xAxisOutTimeTrend = LineChartTimeTrend.getXAxis();
        xAxisOutTimeTrend.setEnabled(true);
        xAxisOutTimeTrend.setTextSize(8f);
        xAxisOutTimeTrend.setPosition(XAxis.XAxisPosition.BOTTOM);
        LineChartTimeTrend.getAxisRight().setEnabled(false);

    }

}
