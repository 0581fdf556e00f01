/*
 * Loads counts labelled Within and Outside for a date range from the attendance API and draws them
 * as a pie chart, a grouped bar chart and a line chart. onCreateView binds the charts and requests
 * today's data. The options menu opens list dialogs, and the date choices or the custom date
 * picker call GetChartRequest with a new range. GetChartRequest sends the request asynchronously,
 * and its success callback passes the response to setChart. setChart fills three parallel list
 * fields, which chartdetails turns into chart data. The selected dates and these lists are fields
 * shared across the steps.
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
import com.lormetra.xconnect.lmpmbm.pojo.DashboardGeoDataModule;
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

public class GeoDashboardFragment extends Fragment {

    ViewGroup rootViewattendance;
    Calendar calendar;
    int currentDay;
    int currentMonth;
    int currentYear;
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;
    /**
     * Start of the custom range as yyyy-MM-dd. It is reset to today when the picker opens, changed
     * on each calendar change and read by the picker's submit button.
     */
    String selectedDate;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    String currentDayDate;
    String[] parts;
    long date;
    @BindView(R.id.pieChartAttendance)
    PieChart pieChart;
    @BindView(R.id.barChartAttendance)
    BarChart barChart;
    @BindView(R.id.lineChartAttendance)
    LineChart LineChart;
    SharedPreferences sharedPreferences;
    TextView txtshow ;
    GetDate getDate;
    String todate;
    String fromdate;
    CalendarView calendarView ;
    private static final String KEY_MESSAGE = "message";
    private TypedInput input;
    private AllAPIs allAPIs;
    /**
     * Hold the current row inside the chartdetails loop and keep the last row's values after it.
     */
    String withIn;String Outside ;int absent = 0;
    String  strDate;
    /**
     * Parallel lists filled by setChart from one response. Index i of each list holds the date,
     * the within count and the outside count of the same log row, all as strings.
     */
    ArrayList<String> dateList;
    ArrayList<String> withinList;
    ArrayList<String> outsideList;
    /**
     * Today as yyyy-MM-dd. It is fixed when the view is created and ends most of the requested
     * ranges.
     */
    String todaysDate;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootViewattendance = (ViewGroup) inflater.inflate(R.layout.dashboard_geo_fragment, container, false);
        // Binding must come before the chart settings below, or pieChart, barChart and LineChart
        // would still be null.
        ButterKnife.bind(this, rootViewattendance);
        setHasOptionsMenu(true);
        // The org_id stored in this preferences file is sent with every chart request. When it is
        // missing, an empty string is sent instead.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        getDate = new GetDate(getActivity());
        txtshow = rootViewattendance.findViewById(R.id.txtShow);
        // getArguments() is only set when the fragment is built through newInstance; otherwise
        // this line throws a NullPointerException.
        String message = getArguments().getString(KEY_MESSAGE);

        txtshow.setText(message);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        LineChart.setDrawGridBackground(false);
        LineChart.setPinchZoom(false);

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // Uses the same yyyy-MM-dd pattern the picker builds, so both ends of every range share
        // one format.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = formatter.format(currentTime);

        // The first load covers only today. Later loads come from the menu dialogs.
        GetChartRequest(todaysDate,todaysDate);

        return rootViewattendance;
    }

    /**
     * Puts the header message in the arguments bundle, where onCreateView reads it back under
     * KEY_MESSAGE.
     */
    public static Fragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        GeoDashboardFragment geoDashboardFragment = new GeoDashboardFragment();
        geoDashboardFragment.setArguments(bundle);
        return geoDashboardFragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each of the four menu ids opens the same list dialog, keyed by a string resource. Every
        // id still falls through to the superclass, whose result is always returned.
        if (item.getItemId() == R.id.datewise) {
            ShowListDialog(getString(R.string.date));
        } else if (item.getItemId() == R.id.select_userType) {
            ShowListDialog(getString(R.string.userType));
        } else if (item.getItemId() == R.id.location) {
            ShowListDialog(getString(R.string.location));
        }else if (item.getItemId() == R.id.Business_Unit) {
            ShowListDialog(getString(R.string.businessUnit));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a titleless list dialog whose header and entries come from the string array that
     * matches strValue. strValue is expected to be one of the four resource strings passed in by
     * onOptionsItemSelected.
     */
    private void ShowListDialog(final String strValue) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View listPopupWindow = layoutInflater.inflate(R.layout.listview_dialog, null);

        final Dialog listDialog = new Dialog(getActivity());
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(listPopupWindow);
        // A transparent window background lets the inflated layout draw its own frame.
        listDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        TextView tview = listPopupWindow.findViewById(R.id.tview_header);
        ListView list = listPopupWindow.findViewById(R.id.lstview);

        String[] arrStr = null;

        // Comparing against resource strings keeps the match working in whatever language the app
        // resources use.
        if (strValue.equalsIgnoreCase(getString(R.string.date))) {
            tview.setText(getString(R.string.date));
            arrStr = getResources().getStringArray(R.array.date_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
            tview.setText(getString(R.string.userType));
            arrStr = getResources().getStringArray(R.array.userType_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
            tview.setText(getString(R.string.location));
            arrStr = getResources().getStringArray(R.array.location_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))){
            tview.setText(getString(R.string.businessUnit));
            arrStr = getResources().getStringArray(R.array.businessUnit_array);

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.listview_text, arrStr);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (strValue.equalsIgnoreCase(getString(R.string.date))) {
                    // The position indexes the same array the adapter shows, so it maps straight
                    // to the tapped entry's text.
                    String temp = getResources().getStringArray(R.array.date_array)[position];

                    // Entries are matched against English literals. An entry with any other text
                    // matches no branch and only closes the dialog.
                    if (temp.equals("Today")) {
                        fromdate = getDate.TodayDate();
                        // The preset ranges but Yesterday and Last Month end at todaysDate, the
                        // date captured when the view was created, not at the moment of the click.
                        GetChartRequest(fromdate, todaysDate);
                    }else if (temp.equals("Yesterday")){
                        fromdate = getDate.YesterdayDate();
                        // Yesterday is a one-day range, so the same date is both the start and the
                        // end.
                        GetChartRequest(fromdate, fromdate);
                    }else if (temp.equals("Last 7 Days")){
                        fromdate = getDate.Last7Date();
                        GetChartRequest(fromdate, todaysDate);
                    }else if (temp.equals("Last 30 Days")){
                        fromdate = getDate.Last30Date();
                        GetChartRequest(fromdate, todaysDate);
                    }else if (temp.equals("This Month")){
                        fromdate = getDate.MonthDate();
                        GetChartRequest(fromdate, todaysDate);
                    }else if (temp.equals("Last Month")){
                        fromdate = getDate.LastMonth();
                        GetChartRequest(fromdate, getDate.LastMonthEnd());
                    }else if (temp.equals("Custom Range")){
                        // The picker's submit loads the charts from the chosen date to today.
                        datePickerClaimDateShowDialogFun();

                    }


                } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
                    // The user type, location and business unit lists only toast the chosen entry.
                    // They do not change the request.
                    String temp = getResources().getStringArray(R.array.userType_array)[position];
                    Toast.makeText(getContext(), temp, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
                    String temp = getResources().getStringArray(R.array.location_array)[position];
                    Toast.makeText(getContext(), temp, Toast.LENGTH_LONG).show();
                }else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))){
                    String temp = getResources().getStringArray(R.array.businessUnit_array)[position];
                    Toast.makeText(getContext(), temp, Toast.LENGTH_LONG).show();
                }
                // The dialog closes after any tap, so choosing Custom Range closes this list
                // before the picker appears.
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    /**
     * Opens a calendar dialog that cannot go past today. The chosen day becomes the start of a
     * range that ends at todaysDate.
     */
    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View iv = inflater.inflate(R.layout.custom_datepicker, null, false);

        builder.setView(iv);

        // builder.show() creates and shows the dialog in one step. The result is kept in a field
        // so the submit button can cancel it.
        alertDialog = builder.show();
        // Only outside touches are ignored, so the dialog closes through submit or the back key.
        alertDialog.setCanceledOnTouchOutside(false);

        TextView dialogTitle = iv.findViewById(R.id.title);
        TextView submitBtn = iv.findViewById(R.id.dateSubmitBtn);
        dialogTitle.setText("Choose Date");

        CalendarView calendarView = iv.findViewById(R.id.calendarView);

        // Day, month and year are parsed from a dd-MM-yyyy string. For the fifth of March, parts
        // starts with "05" and "03", which parse to 5 and 3.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new java.util.Date());

        parts = currentDayDate.split("-");

        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);

        calendar = Calendar.getInstance();
        // The calendar already holds the current day, so the time stays at the current moment.
        // setMaxDate then blocks picking any later day.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);

        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        // selectedDate is kept as yyyy-MM-dd with zero-padded month and day
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        // The initial value is today, so pressing submit without touching the calendar loads today
        // to today. Month 3 with day 5 gives "-03-05", and month 11 with day 5 gives "-11-05".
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
        calendarView.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView months are zero-based. A callback with month 2 and day 5 gives
                // selectedMonth 3 and the suffix "-03-05".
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

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses whatever selectedDate holds when the button is clicked. The max date keeps
                // it no later than today.
                GetChartRequest(selectedDate, todaysDate);
                alertDialog.cancel();
            }
        });
    }

    public void GetChartRequest(String fromdate, String todate) {
        // The body is the JSON from RequestJson.attendanceRequest, sent as bytes with a JSON
        // content type. Each call replaces the input field.
        input = new TypedByteArray("application/json", RequestJson.attendanceRequest(fromdate,todate,sharedPreferences.getString("org_id", "")).toString().getBytes());


        // The call returns at once. One of the two callbacks runs when the response arrives, which
        // can be after the fragment has left its activity.
        allAPIs.getGeoChartData(input, new Callback<DashboardGeoDataModule>() {
            @Override
            public void success(DashboardGeoDataModule m, Response response) {
                // With no activity, drawing is skipped, because getContext and the chart color
                // lookups need one. The progress dialog is still closed.
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }

                try {
                    setChart(m);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the charts keep their previous data, and the error is only logged.
                CommonUtils.dismissProgressDialog();
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }

    /**
     * Rebuilds the three lists from chart_log in response order, then draws them. A response with
     * an empty log leaves all three lists empty.
     */
    public void setChart(DashboardGeoDataModule models) {
        dateList = new ArrayList<>();
        withinList = new ArrayList<>();
        outsideList = new ArrayList<>();

        for (int i = 0; i < models.getChart_log().size(); i++) {

            // Values are turned into text here and parsed back as floats in chartdetails.
            dateList.add(String.valueOf(models.getChart_log().get(i).getDate()));
            withinList.add(String.valueOf(models.getChart_log().get(i).getWithin()));
            outsideList.add(String.valueOf(models.getChart_log().get(i).getOutside()));

        }
        chartdetails();

    }
    /**
     * Draws the charts from the parallel lists. Row i becomes x index i on both the bar chart and
     * the line chart, with the row's date as its label.
     */
    public void chartdetails() {

        ArrayList<BarEntry> inchart = new ArrayList<>();
        ArrayList<BarEntry> outchart = new ArrayList<>();
        ArrayList<String> axisX = new ArrayList<>();
        ArrayList<Entry> inseriesTable1 = new ArrayList<Entry>();
        ArrayList<Entry> outseriesTable1 = new ArrayList<Entry>();
        ArrayList<LineDataSet> dataSetsTable1 = new ArrayList<LineDataSet>();
        ArrayList<String> labelsTable1 = new ArrayList<String>();


            for (int i = 0; i < dateList.size(); i++) {
                withIn = withinList.get(i);
                Outside = outsideList.get(i);
                strDate = dateList.get(i);

                ArrayList<Entry> entries = new ArrayList<>();
                ArrayList<String> entries1 = new ArrayList<String>();
                // Within is entry 0 and Outside is entry 1, matching the order of the labels in
                // entries1.
                entries.add(new Entry(Float.parseFloat(withIn), 0));
                entries.add(new Entry(Float.parseFloat(Outside), 1));

                PieDataSet dataset = new PieDataSet(entries, "GEO Snapshot");
                dataset.setSliceSpace(3f);
                dataset.setSelectionShift(2f);

                entries1.add("Within");
                entries1.add("Outside");
                PieData data = new PieData(entries1, dataset);
                data.setValueFormatter(new MyValueFormatter(""));
                // The pie data is replaced on every row, so only the last row's counts stay shown.
                // With no rows the pie keeps its earlier data.
                pieChart.setData(data);
                // The colors are resource ids resolved through the activity. A two-slice pie uses
                // the first two.
                dataset.setColors(new int[]{R.color.blue1, R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());

                // Both axes animate over 5000 ms, and the animation restarts for every row.
                pieChart.animateXY(5000, 5000);
                pieChart.setCenterText("GEO Snapshot");


                // The within and outside bars of one row share index i, so they sit together in
                // the group for that date.
                inchart.add(new BarEntry(Float.parseFloat(withIn), i));
                outchart.add(new BarEntry(Float.parseFloat(Outside), i));
                axisX.add(strDate);

                inseriesTable1.add(new Entry(Float.parseFloat(withIn), i));
                outseriesTable1.add(new Entry(Float.parseFloat(Outside), i));

                labelsTable1.add(strDate);

            }

            // Two datasets over the same x indices make grouped bars, with Within first and
            // Outside second in each group.
            BarDataSet set1 = new BarDataSet(inchart, " Within ");

            set1.setColor(Color.parseColor("#4472C4"));
            BarDataSet set2 = new BarDataSet(outchart, " Outside ");

            set2.setColor(Color.parseColor("#ED7D31"));


            ArrayList<BarDataSet> dataSets = new ArrayList<>();

            dataSets.add(set1);
            dataSets.add(set2);
            // Value labels are hidden on the bars.
            set1.setDrawValues(false);
            set2.setDrawValues(false);

            // The axisX labels and the bar entries are added in the same loop, so their counts
            // match.
            BarData data = new BarData(axisX, dataSets);
            float groupSpace = data.getGroupSpace();


            barChart.setData(data);

            MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);

            // set the marker to the chart
            barChart.setMarkerView(mv);

            barChart.setDescription("\nGEO Summary\n");
            barChart.animateXY(2000, 2000);

            XAxis barxAxis = barChart.getXAxis();
            barxAxis.setEnabled(true);
            barxAxis.setTextSize(8f);
            barxAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The right axis is turned off, leaving only the left scale.
            YAxis yAxisRight = barChart.getAxisRight();
            yAxisRight.setEnabled(false);


            // invalidate redraws the bar chart with the new data.
            barChart.invalidate();


            //<--------------------------------------line Chart-------------------------------------


            LineDataSet dataSetForInQua1, datasetForOutQua1;
            // The line points use the same x indices and date labels as the bars, so both charts
            // line up by date.
            dataSetForInQua1 = new LineDataSet(inseriesTable1, "Within");
            dataSetForInQua1.setDrawCubic(true);
            // As with the pie, the colors are resource ids resolved through the activity.
            dataSetForInQua1.setColors(new int[]{R.color.blue13}, getActivity());

            dataSetsTable1.add(dataSetForInQua1);

            datasetForOutQua1 = new LineDataSet(outseriesTable1, "Outside");

            datasetForOutQua1.setDrawCubic(true);
            datasetForOutQua1.setColors(new int[]{R.color.blue6}, getActivity());
            dataSetsTable1.add(datasetForOutQua1);


            // labelsTable1 holds one date per row, the same as axisX.
            LineData dataTable1 = new LineData(labelsTable1, dataSetsTable1);
            LineChart.setData(dataTable1);


            // The Y animation replays the line chart with the new data.
            LineChart.animateY(500);


            XAxis LinexAxis = LineChart.getXAxis();
            LinexAxis.setEnabled(true);
            LinexAxis.setTextSize(8f);
            LinexAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            YAxis LineyAxisRight = LineChart.getAxisRight();
            LineyAxisRight.setEnabled(false);

            }

        }
