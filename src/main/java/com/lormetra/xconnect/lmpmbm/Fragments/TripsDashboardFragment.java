/*
 * Shows a trips dashboard. On creation it loads today's trip data and commute-type data from two
 * remote endpoints, then draws them as a bar chart, a line chart and two pie charts. Menu items
 * open a list dialog. Date presets, or a calendar picker for a custom start date, re-run both
 * requests with a new range, while the user-type, location and business-unit lists only show a
 * toast. Each request posts JSON built from the range and the stored org_id. Its callback fills
 * parallel string lists held in fields, which the chart-building methods then read, so filling
 * must come before drawing.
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
import com.github.mikephil.charting.components.YAxis;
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
import com.lormetra.xconnect.lmpmbm.pojo.DashboardTripCommuteType;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardTripDataModule;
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
 * Fragment whose state lives in fields shared by the menu handlers, the date picker, the network
 * callbacks and the chart builders; each new response replaces the lists the previous one filled.
 */
public class TripsDashboardFragment extends Fragment {
    ViewGroup rootViewattendance;
    Calendar calendar ;
    CalendarView calendarView;
    /**
     * Custom-range start in yyyy-MM-dd form, kept current by the calendar listener and read when
     * the picker is submitted.
     */
    String selectedDate;
    String currentDayDate;
    /**
     * Pieces of the current date split from dd-MM-yyyy, so index 0 is the day, 1 the month and 2
     * the year.
     */
    String[] parts;
    int selectedDayOfMonth, selectedMonth,selectedYear;
    int  currentDay,currentMonth,currentYear;
    long date;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * The four chart views are bound by ButterKnife in onCreateView and stay null until that bind
     * runs.
     */
    @BindView(R.id.barChartAttendance)
    BarChart barChart;
    @BindView(R.id.lineChartAttendance)
    LineChart LineChart;
    @BindView(R.id.pieChartAttendance)
    PieChart pieChart;
    @BindView(R.id.pieChartAttendanceCommute)
    PieChart pieChartCommune;
    TextView txtshow;
    private final static String KEY_MESSAGE = "message";
    /**
     * Request body reused by both request methods; each method replaces it before handing it to
     * its own API call.
     */
    private TypedInput input;
    private AllAPIs allAPIs;
    int  absent=0;
    String withIn,Outside;
    /**
     * The five lists below are parallel: setChart fills dateList, withinList and outsideList at
     * the same index for each log entry, and setCommuteChart does the same for TypeList and
     * ValueList.
     */
    ArrayList<String> outsideList;
    ArrayList<String> withinList;
    ArrayList<String> dateList;
    ArrayList<String> TypeList;
    ArrayList<String> ValueList;
    String strDate;
    String strtype;
    String strvalue;
    /**
     * Start of the most recent preset range chosen in the list dialog.
     */
    String fromdate;
    String todate;
    SharedPreferences sharedPreferences;
    GetDate getDate;
    /**
     * Today in yyyy-MM-dd, computed once in onCreateView and used as the end of most ranges.
     */
    String todaysDate;

    /**
     * Annotated as needing API 19 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootViewattendance = (ViewGroup) inflater.inflate(R.layout.dashboard_trip_fragment, container, false);
        // Binding must come before the chart setup below, which dereferences the bound views.
        ButterKnife.bind(this, rootViewattendance);
        // Without this call, the menu items handled in onOptionsItemSelected are not routed to
        // this fragment.
        setHasOptionsMenu(true);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        getDate = new GetDate(getActivity());
        txtshow = rootViewattendance.findViewById(R.id.txtShow);
        Bundle bundle = getArguments();
        // Arguments are set only by newInstance; creating the fragment another way leaves
        // getArguments() null, and this line throws.
        String message = bundle.getString(KEY_MESSAGE);
        txtshow.setText(message);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        LineChart.setDrawGridBackground(false);
        LineChart.setPinchZoom(false);
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        // Uses the same yyyy-MM-dd pattern that the custom picker builds, so every range sent
        // shares one format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = dateFormat.format(date);
        // The first load covers today only, since from and to are both todaysDate.
        GetChartRequest(todaysDate,todaysDate);
        GetChartForCommuteRequest(todaysDate,todaysDate);
        return rootViewattendance;
    }

    /**
     * Factory that stores the banner message under KEY_MESSAGE so onCreateView can show it.
     */
    public static Fragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        TripsDashboardFragment fragment = new TripsDashboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item is mapped to its title string, which ShowListDialog matches again to pick
        // the list to show.
        if (item.getItemId() == R.id.datewise) {
            String strDateTittle = getString(R.string.date);
            ShowListDialog(strDateTittle);
        } else if (item.getItemId() == R.id.select_userType) {
            String strUserTittle = getString(R.string.userType);
            ShowListDialog(strUserTittle);
        } else if (item.getItemId() == R.id.location) {
            String strLocationTittle = getString(R.string.location);
            ShowListDialog(strLocationTittle);
        } else if (item.getItemId() == R.id.Business_Unit) {
            String strBusinessUnitTittle = getString(R.string.businessUnit);
            ShowListDialog(strBusinessUnitTittle);
        }
        // Returns the superclass result even when the item was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a borderless, untitled dialog listing the string array for the chosen title; the
     * header and the array come from the first branch whose title matches strValue, ignoring case.
     */
    private void ShowListDialog(String strValue) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.listview_dialog, null);
        final Dialog listdialog = new Dialog(getActivity());
        listdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listdialog.setContentView(v);
        listdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tview_Header = v.findViewById(R.id.tview_header);
        ListView listItemView = v.findViewById(R.id.lstview);
        String[] items = null;
        if (strValue.equalsIgnoreCase(getString(R.string.date))) {
            tview_Header.setText(getString(R.string.date));
            items = getResources().getStringArray(R.array.date_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
            tview_Header.setText(getString(R.string.userType));
            items = getResources().getStringArray(R.array.userType_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
            tview_Header.setText(getString(R.string.location));
            items = getResources().getStringArray(R.array.location_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
            tview_Header.setText(getString(R.string.businessUnit));
            items = getResources().getStringArray(R.array.businessUnit_array);
        }
        // If strValue matches no branch, items is still null here.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.listview_text, items);
        listItemView.setAdapter(adapter);
        listItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter was built from, so it names the
                // tapped row.
                if (strValue.equalsIgnoreCase(getString(R.string.date))) {
                    String strDateArray[] = getResources().getStringArray(R.array.date_array);
                    String strSelectDay = strDateArray[position];
                    // Matching is on fixed English labels; an array entry that differs from all of
                    // them, such as a translated label, triggers no request and only closes the
                    // dialog.
                    if (strSelectDay.equals("Today")) {
                        // The preset ranges but Yesterday and Last Month end at todaysDate, which
                        // was fixed when the view was created and is not recalculated later.
                        fromdate = getDate.TodayDate();
                        GetChartRequest(fromdate,todaysDate);
                        GetChartForCommuteRequest(fromdate,todaysDate);
                    } else if (strSelectDay.equals("Yesterday")) {
                         // Yesterday sends the same date as start and end, so the range is a
                         // single day.
                         fromdate = getDate.YesterdayDate();
                        GetChartRequest(fromdate,fromdate);
                        GetChartForCommuteRequest(fromdate,fromdate);
                    } else if (strSelectDay.equals("Last 7 Days")) {
                         fromdate = getDate.Last7Date();
                        GetChartRequest(fromdate,todaysDate);
                        GetChartForCommuteRequest(fromdate,todaysDate);

                    } else if (strSelectDay.equals("Last 30 Days")) {
                         fromdate = getDate.Last30Date();
                        GetChartRequest(fromdate,todaysDate);
                        GetChartForCommuteRequest(fromdate,todaysDate);
                    } else if (strSelectDay.equals("This Month")) {
                         fromdate = getDate.MonthDate();
                        GetChartRequest(fromdate,todaysDate);
                        GetChartForCommuteRequest(fromdate,todaysDate);
                    } else if (strSelectDay.equals("Last Month")) {
                         // Last Month is the only preset that ends before today, using the end
                         // date GetDate returns.
                         fromdate = getDate.LastMonth();
                        GetChartRequest(fromdate,getDate.LastMonthEnd());
                        GetChartForCommuteRequest(fromdate,getDate.LastMonthEnd());
                    }else if (strSelectDay.equals("Custom Range")) {
                        // The picker's submit loads the charts from the chosen date to today.
                        datePickerClaimDateShowDialogFun();
                    }
                } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
                    String strDateArray[] = getResources().getStringArray(R.array.userType_array);
                    String strSelectDay = strDateArray[position];
                    // User type, location and business unit choices only show the chosen label; no
                    // request is made.
                    Toast.makeText(getContext(), strSelectDay, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
                    String strDateArray[] = getResources().getStringArray(R.array.location_array);
                    String strSelectDay = strDateArray[position];
                    Toast.makeText(getContext(), strSelectDay, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
                    String strDateArray[] = getResources().getStringArray(R.array.businessUnit_array);
                    String strSelectDay = strDateArray[position];
                    Toast.makeText(getContext(), strSelectDay, Toast.LENGTH_LONG).show();
                }
                // Runs after every choice, including Custom Range, whose picker is a separate
                // dialog that stays open.
                listdialog.dismiss();
            }
        });
        listdialog.show();
    }

    /**
     * Shows a calendar whose latest selectable day is today and records the tapped day as the
     * start of a custom range.
     */
    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.custom_datepicker, null, false);
        builder.setView(dialogView);
        // builder.show() creates and displays the dialog in one step; the handle is kept so the
        // submit handler can close it.
        alertDialog = builder.show();
        // Taps outside do not close the picker; submit or the back button does.
        alertDialog.setCanceledOnTouchOutside(false);
        final TextView title = dialogView.findViewById(R.id.title);
        final TextView submitButton = dialogView.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Date");
        CalendarView calendarView = dialogView.findViewById(R.id.calendarView);
        // Today's day, month and year are read by formatting and splitting, with the month already
        // 1-based.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);

        calendar = Calendar.getInstance();
        // The calendar already holds today, so this leaves it unchanged and the max date is the
        // current moment.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        // Until the user taps a day, the selection defaults to today, so submitting at once loads
        // today to today.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth ;
        selectedYear = currentYear;
        // Zero-pads a month or day below 10: month 3 and day 7 give year + "-03-07", while month
        // 11 and day 25 give year + "-11-25".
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
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView reports months from 0, so 1 is added to match the 1-based month
                // used above.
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
        CommonUtils.dismissProgressDialog();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strDate = selectedDate;
                // The range runs from the picked day to todaysDate.
                GetChartRequest(strDate, todaysDate);
                GetChartForCommuteRequest(strDate, todaysDate);
                alertDialog.cancel();
            }
        });


    }

    /**
     * Posts the range and stored org_id as JSON to the trips chart endpoint; on success it fills
     * the chart lists and redraws the bar chart, the line chart and the first pie chart.
     */
    public void GetChartRequest(String fromdate, String todate) {
        input = new TypedByteArray("application/json",
                RequestJson.attendanceRequest(fromdate, todate, sharedPreferences.getString("org_id", "")).toString().getBytes());
        allAPIs.getTripsChartData(input, new Callback<DashboardTripDataModule>() {
            @Override
            public void success(DashboardTripDataModule returnedResponse, Response response) {
                // The callback can arrive after the fragment is detached, when getActivity() is
                // null; it then only dismisses the progress dialog and returns without drawing.
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }
                setChart(returnedResponse);
                CommonUtils.dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                // Failures are only logged, and the charts keep whatever they last showed.
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }
    /**
     * Sends the same request body as GetChartRequest to the commute endpoint, whose result feeds
     * the commute pie chart.
     */
    public void GetChartForCommuteRequest(String fromdate, String todate) {
        input = new TypedByteArray("application/json",
                RequestJson.attendanceRequest(fromdate, todate, sharedPreferences.getString("org_id", "")).toString().getBytes());
        allAPIs.getTripsCommuteChartData(input, new Callback<DashboardTripCommuteType>() {
            @Override
            public void success(DashboardTripCommuteType returnedResponse, Response response) {
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }
                setCommuteChart(returnedResponse);
                CommonUtils.dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }
    /**
     * Flattens each log entry into three strings at the same index, then draws; chartdetails
     * relies on these lists being filled first.
     */
    public void setChart(DashboardTripDataModule object) {
        dateList = new ArrayList<>();
        withinList = new ArrayList<>();
        outsideList = new ArrayList<>();
        for (int i = 0; i < object.getChart_log().size(); i++) {
            dateList.add(String.valueOf(object.getChart_log().get(i).getDate()));
            // withinList receives the non-trip value and outsideList the trip value, and the chart
            // code labels them that way.
            withinList.add(String.valueOf(object.getChart_log().get(i).getNonTrip()));
            outsideList.add(String.valueOf(object.getChart_log().get(i).getTrip()));
        }
        chartdetails();
    }

    /**
     * Builds one bar pair and one line pair per date, using the loop index as the x position that
     * matches the date label at the same index.
     */
    public void chartdetails()

    {
        ArrayList<BarEntry> barEntryNonTrip = new ArrayList<>();
        ArrayList<BarEntry> barEntryTrip = new ArrayList<>();
        ArrayList<String> theDatesForBargraph = new ArrayList<>();
        ArrayList<Entry> valuesForLineNonTrip = new ArrayList<>();
        ArrayList<Entry> valuesForLineTrip = new ArrayList<>();
        ArrayList<LineDataSet> dataSetsForLine = new ArrayList<>();
        ArrayList<String> theDatesForLineGraph = new ArrayList<>();

        // An empty log leaves every entry list empty, so the bar and line charts get data with no
        // points.
        for (int i = 0; i < dateList.size(); i++) {
            withIn = withinList.get(i);
            Outside = outsideList.get(i);
            strDate = dateList.get(i);

            //working on pichart
            ArrayList<Entry> valuesForPie = new ArrayList<>();
            // The pie is rebuilt and set on every pass, so after the loop it shows only the last
            // date's non-trip and trip values.
            final ArrayList<String> xVals = new ArrayList<String>();
            // Each value goes back through Float.parseFloat, so a value whose text is not a number
            // throws NumberFormatException here.
            valuesForPie.add(new Entry(Float.parseFloat(withIn), 0));
            valuesForPie.add(new Entry(Float.parseFloat(Outside), 1));
            PieDataSet dataSet = new PieDataSet(valuesForPie, "Trail Snapshot");


            xVals.add("Non-Trip");
            xVals.add("Trip");
            PieData data = new PieData(xVals, dataSet);
            data.setValueFormatter(new MyValueFormatter(""));
            pieChart.setData(data);
            // Colours are resource ids resolved through the activity; with two slices only the
            // first two are used.
            dataSet.setColors(new int[]{R.color.blue1,  R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());
            pieChart.animateXY(5000, 5000);

            //working on Barchart
            BarEntry nonTrip = new BarEntry(Float.parseFloat(withIn), i);
            barEntryNonTrip.add(nonTrip);

            BarEntry trip = new BarEntry(Float.parseFloat(Outside), i);
            barEntryTrip.add(trip);


            theDatesForBargraph.add(strDate);
            //adding the vaues for line graph
            valuesForLineNonTrip.add(new Entry(Float.parseFloat(withIn), i));
            valuesForLineTrip.add(new Entry(Float.parseFloat(Outside), i));

            //adding the dates which are present in api
            theDatesForLineGraph.add(strDate);
        }

        // Adding the two data sets in this order makes non-trip the first bar of each group and
        // trip the second.
        BarDataSet setComp1 = new BarDataSet(barEntryNonTrip, " Non-Trip ");
                setComp1.setColor(Color.parseColor("#4472C4"));

        BarDataSet setComp2 = new BarDataSet(barEntryTrip, " Trip ");
             setComp2.setColor(Color.parseColor("#ED7D31"));
        ArrayList<BarDataSet> dataset = new ArrayList<>();
        dataset.add(setComp1);
        dataset.add(setComp2);
        // Per-bar value labels are off; a value appears through the marker view set below when a
        // bar is highlighted.
        setComp1.setDrawValues(false);
        setComp2.setDrawValues(false);
        BarData data = new BarData(theDatesForBargraph, dataset);
        data.getGroupSpace();
        barChart.setData(data);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        barChart.setMarkerView(mv);

        barChart.setDescription("\nTrail Summary\n");
        barChart.animateXY(2000, 2000);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis rightAxis = barChart.getAxisRight();
        // Only the left Y axis is drawn; the line chart below does the same.
        rightAxis.setEnabled(false);
        barChart.invalidate();
//Working on the linegraph
        LineDataSet setComp3 = new LineDataSet(valuesForLineNonTrip, "Non-Trip");
        // Cubic mode draws curves through the points instead of straight segments.
        setComp3.setDrawCubic(true);

        setComp3.setColors(new int[]{R.color.blue13}, getActivity());
        dataSetsForLine.add(setComp3);
        LineDataSet setComp4 = new LineDataSet(valuesForLineTrip, "Trip");
        setComp4.setDrawCubic(true);

        setComp4.setColors(new int[]{R.color.blue6}, getActivity());
        dataSetsForLine.add(setComp4);
        // The x labels are the same dates as the bar chart, so both charts line up by index.
        LineData finaldata = new LineData(theDatesForLineGraph, dataSetsForLine);
        LineChart.setData(finaldata);
        LineChart.animateY(500);
        XAxis xAxis2 = LineChart.getXAxis();
        xAxis2.setEnabled(true);
        xAxis2.setTextSize(8f);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis rightAxis2 = LineChart.getAxisRight();
        rightAxis2.setEnabled(false);
    }

    /**
     * Copies the type and value of each commute log entry into TypeList and ValueList at matching
     * indexes, then draws the commute pie.
     */
    public void setCommuteChart(DashboardTripCommuteType object) {
        TypeList = new ArrayList<>();
        ValueList = new ArrayList<>();
        for (int i = 0; i < object.getChart_log().size(); i++) {
            TypeList.add(String.valueOf(object.getChart_log().get(i).getType()));
            ValueList.add(String.valueOf(object.getChart_log().get(i).getvalue()));

        }
        chartCommutedetails();
    }
    public void chartCommutedetails()
    {
        ArrayList<Entry> valuesForPie = new ArrayList<>();
        final ArrayList<String> xVals = new ArrayList<String>();
        // Makes one slice per type, where slice i has value ValueList[i] and label TypeList[i];
        // for example, two entries give two slices labelled in response order.
        for (int i = 0; i < ValueList.size(); i++) {
            strtype = TypeList.get(i);
            strvalue = ValueList.get(i);
            //working on pichart
            valuesForPie.add(new Entry(Float.parseFloat(strvalue), i));
            xVals.add(strtype);
        }
        PieDataSet dataSet = new PieDataSet(valuesForPie, "Trail Snapshot");

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new MyValueFormatter(""));
        pieChartCommune.setData(data);
        // The five colours repeat when there are more slices, so slice index 5 gets the first
        // colour again.
        dataSet.setColors(new int[]{R.color.blue1,R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());
        pieChartCommune.animateXY(5000, 5000);

    }

}
