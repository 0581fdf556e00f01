/*
 * Shows leave data for a chosen date range as a pie chart, a bar chart and a line chart. The
 * options menu opens a list dialog, and only its date list changes anything: a preset, or a start
 * date picked on a calendar, becomes a from/to pair that GetChartRequest posts as JSON through
 * AllAPIs.getLeaveChartData, while the other three lists only toast the picked label. On a
 * successful reply, setChart splits the chart log into parallel date, type and value lists plus
 * the distinct dates and types in first-seen order. chartdetails then fills the pie and calls
 * barChartdetails, which groups the values by type into bar and line series. These steps share the
 * list fields, so they must run in that order on each reply.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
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
import android.widget.SeekBar;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardLeaveDataModule;
import com.lormetra.xconnect.lmpmbm.pojo.MyValueFormatter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.utils.GetDate;
import com.lormetra.xconnect.lmpmbm.utils.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * Only the bar chart registers this class as its selection listener, and the four seek bar
 * callbacks below are empty.
 */
public class LeaveDashboardFragment extends Fragment implements OnChartValueSelectedListener,
        SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.pieChartAttendance)
    PieChart pieChart;
    @BindView(R.id.barChartAttendance)
    BarChart barChart;
    @BindView(R.id.lineChartAttendance)
    LineChart LineChart;
    /**
     * Opened in onCreateView; GetChartRequest reads only "org_id" from it, with "" as the default.
     */
    SharedPreferences sharedPreferences;
    ViewGroup rootViewattendance;
    protected RectF mOnValueSelectedRectF;
    private AllAPIs allAPIs;
    private TypedInput input;
    GetDate getDate;
    /**
     * The date list writes fromdate before each request; GetChartRequest's parameters of the same
     * names shadow these fields.
     */
    String fromdate, todate;
    TextView txtshow;
    private static final String KEY_MESSAGE = "message";
    int absent = 0;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    CalendarView calendarView;
    /**
     * Today's day, month and year, parsed when the custom date dialog opens.
     */
    int currentDay;
    int currentMonth;
    int currentYear;
    String currentDayDate;
    String[] parts;
    /**
     * Always yyyy-MM-dd with a 1-based, zero-padded month; the selected* ints start equal to today
     * and then follow the calendar.
     */
    String selectedDate;
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;
    Calendar calendar;
    long date;
    /**
     * Parallel lists filled by setChart, so index i of dateList, ValueList and TypeList describes
     * the same chart log record.
     */
    ArrayList<String> dateList;
    ArrayList<String> ValueList;
    ArrayList<String> TypeList;
    /**
     * Distinct types and dates in first-seen order; a type's position in arrType is its series
     * index, and a date's position in valuesDate is its x index on both charts.
     */
    ArrayList<String> arrType;
    ArrayList<String> valuesDate;
    /**
     * Overwritten on every pass of chartdetails with the current record's fields.
     */
    String strDate, strType, strValue;
    String todaysDate;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before the chart setup below, because the three chart fields
        // stay null until it has run.
        rootViewattendance = (ViewGroup) inflater.inflate(R.layout.dashboard_leave_fragment, container, false);
        ButterKnife.bind(this, rootViewattendance);
        setHasOptionsMenu(true);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        getDate = new GetDate(getActivity());
        txtshow = rootViewattendance.findViewById(R.id.txtShow);
        // The fragment must be created through newInstance: with no arguments, getArguments
        // returns null and getString throws a NullPointerException.
        Bundle bundle = getArguments();
        String message = bundle.getString(KEY_MESSAGE);
        txtshow.setText(message);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        // Bar taps go to onValueSelected below; the pie and line charts get no listener.
        barChart.setOnChartValueSelectedListener(this);
        LineChart.setDrawGridBackground(false);
        LineChart.setPinchZoom(false);
        pieChart.setDrawSliceText(false);
        pieChart.setRotationEnabled(true);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // todaysDate is the upper bound of the preset ranges but Yesterday and Last Month, so it
        // must match the yyyy-MM-dd format the request is built with. For example, 5 March 2024
        // gives "2024-03-05".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = df.format(c);
        mOnValueSelectedRectF = new RectF();
        return rootViewattendance;
    }

    /* Use this factory method to create your fragment**/
    public static Fragment newInstance(String Message) {
        final Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, Message);
        final LeaveDashboardFragment fragment = new LeaveDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four menu ids opens the list dialog keyed by its string resource, and the
        // return value is always left to the superclass.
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
     * Builds a title-less dialog with a transparent background that lists the string array
     * matching strValue; the click handler compares strValue again to choose what a tap does.
     */
    private void ShowListDialog(final String strValue) {
        String[] mStrings = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View subView = inflater.inflate(R.layout.listview_dialog, null);
        final Dialog listDialog = new Dialog(getActivity());
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(subView);
        listDialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tview_header = subView.findViewById(R.id.tview_header);
        ListView lstview = subView.findViewById(R.id.lstview);
        if (strValue.equalsIgnoreCase(getString(R.string.date))) {
            tview_header.setText(getString(R.string.date));
            mStrings = getResources().getStringArray(R.array.date_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
            tview_header.setText(getString(R.string.userType));
            mStrings = getResources().getStringArray(R.array.userType_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
            tview_header.setText(getString(R.string.location));
            mStrings = getResources().getStringArray(R.array.location_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
            tview_header.setText(getString(R.string.businessUnit));
            mStrings = getResources().getStringArray(R.array.businessUnit_array);
        }

        ArrayAdapter<String> madapter = new ArrayAdapter<String>(getActivity(), R.layout.listview_text, mStrings);
        lstview.setAdapter(madapter);
        lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (strValue.equalsIgnoreCase(getString(R.string.date))) {
                    // The label is looked up in the same array the adapter shows, so position maps
                    // straight to the visible item.
                    String[] arr = getResources().getStringArray(R.array.date_array);
                    String item = arr[position];
                    if (item.equals("Today")) {
                        fromdate = getDate.TodayDate();
                        GetChartRequest(fromdate, todaysDate);

                    } else if (item.equals("Yesterday")) {
                        // Passing fromdate as both bounds asks for that single day only.
                        fromdate = getDate.YesterdayDate();
                        GetChartRequest(fromdate, fromdate);

                    } else if (item.equals("Last 7 Days")) {
                        fromdate = getDate.Last7Date();
                        GetChartRequest(fromdate, todaysDate);

                    } else if (item.equals("Last 30 Days")) {
                        fromdate = getDate.Last30Date();
                        GetChartRequest(fromdate, todaysDate);

                    } else if (item.equals("This Month")) {
                        fromdate = getDate.MonthDate();
                        GetChartRequest(fromdate, todaysDate);

                    } else if (item.equals("Last Month")) {
                        fromdate = getDate.LastMonth();
                        GetChartRequest(fromdate, getDate.LastMonthEnd());

                    } else if (item.equals("Custom Range")) {
                        // The picker's submit loads the charts from the chosen date to today.
                        datePickerClaimDateShowDialogFun();
                    }

                } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
                    // These three lists only toast the picked label; they change neither the dates
                    // nor the request.
                    String[] arr = getResources().getStringArray(R.array.userType_array);
                    String item = arr[position];
                    Toast.makeText(getContext(), item, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
                    String[] arr = getResources().getStringArray(R.array.location_array);
                    String item = arr[position];
                    Toast.makeText(getContext(), item, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
                    String[] arr = getResources().getStringArray(R.array.businessUnit_array);
                    String item = arr[position];
                    Toast.makeText(getContext(), item, Toast.LENGTH_LONG).show();
                }
                // Dismissed after every pick, including Custom Range, whose calendar opens as a
                // separate dialog.
                listDialog.dismiss();

            }
        });
        listDialog.show();
    }

    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_datepicker, null, false);
        builder.setView(dialogView);
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView title = dialogView.findViewById(R.id.title);
        TextView dateSubmitBtn = dialogView.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Date");
        CalendarView datepicker = dialogView.findViewById(R.id.calendarView);
        // Formatted as dd-MM-yyyy and split on '-', so parts holds day, month and year in that
        // order; for example, 5 March 2024 gives 5, 3 and 2024.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);
        // The resulting time in milliseconds becomes the picker's maximum date, so later days
        // cannot be chosen.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, currentDay);
        date = calendar.getTime().getTime();
        datepicker.setMaxDate(date);
        // Until the user taps a day, selectedDate is today, so submitting at once requests today
        // to today.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        // Adds a leading zero to a month or day below 10; for example, 2024, 3 and 5 give
        // "2024-03-05", while 2024, 11 and 12 give "2024-11-12".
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
        datepicker.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView passes a 0-based month, hence the + 1; for example, March arrives
                // as 2 and is stored as 3 before the same padding as above.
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
        dateSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end bound is todaysDate, fixed when the view was created, and the dialog
                // closes after the request is sent.
                GetChartRequest(selectedDate, todaysDate);
                alertDialog.cancel();
            }
        });
    }

    public void GetChartRequest(String fromdate, String todate) {
        // input is a field, so each call replaces the previous body; the JSON text is turned into
        // bytes with the platform default charset.
        input = new TypedByteArray("application/json",
                RequestJson.attendanceRequest(fromdate, todate,sharedPreferences.getString("org_id","")).toString().getBytes());
        allAPIs.getLeaveChartData(input, new Callback<DashboardLeaveDataModule>() {
            @Override
            public void success(DashboardLeaveDataModule dashboardLeaveDataModule, Response response) {
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }
                // Any exception thrown while building the charts is shown as a toast. A reply that
                // comes after the fragment detaches only closes the progress dialog, above.
                try {
                    setChart(dashboardLeaveDataModule);
                    CommonUtils.dismissProgressDialog();

                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failure is only logged, so the charts keep whatever they showed before.
                CommonUtils.dismissProgressDialog();
                Log.d("errorLEave", String.valueOf(retrofitError));
            }
        });
    }

    /**
     * Starts new lists on every reply, so nothing from an earlier range carries over.
     */
    public void setChart(DashboardLeaveDataModule mainDataList) {
        dateList = new ArrayList<>();
        TypeList = new ArrayList<>();
        ValueList = new ArrayList<>();
        for (int i = 0; i < mainDataList.getChart_log().size(); i++) {
            dateList.add(String.valueOf(mainDataList.getChart_log().get(i).getDate()));
            TypeList.add(String.valueOf(mainDataList.getChart_log().get(i).getType()));
            ValueList.add(String.valueOf(mainDataList.getChart_log().get(i).getvalue()));
        }
        valuesDate = new ArrayList();
        // A LinkedHashSet drops repeated dates but keeps first-seen order; for example, dates A,
        // B, A, C give valuesDate [A, B, C], so A is x index 0 and C is x index 2.
        LinkedHashSet hashSet = new LinkedHashSet();
        hashSet.addAll(dateList);
        valuesDate.clear();
        valuesDate.addAll(hashSet);

        // distinct leave types, in order of first appearance
        arrType = new ArrayList();
        LinkedHashSet hashSet1 = new LinkedHashSet();
        hashSet1.addAll(TypeList);
        arrType.clear();
        arrType.addAll(hashSet1);
        // Must run after all five lists are set, since chartdetails and barChartdetails both read
        // them.
        chartdetails();
    }

    /**
     * Gives the pie one slice per record, labelled with its value text, then builds the bar and
     * line charts.
     */
    public void chartdetails() {
        // Each pass adds its record to the pie's entries, so the last pass sets a pie of every
        // record. With an empty log, the pie is never set.
        List<Entry> valueEntries = new ArrayList<>();
        ArrayList labels = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {
            strValue = ValueList.get(i);
            strType = TypeList.get(i);
            strDate = dateList.get(i);

            // Float.parseFloat throws NumberFormatException on value text that is not a number,
            // and the success callback in GetChartRequest turns that into a toast.
            valueEntries.add(new Entry(Float.parseFloat(strValue), i));
            PieDataSet pieDataSet = new PieDataSet(valueEntries, "Leave Snapshot");
            labels.add(strValue);
            PieData pieData = new PieData(labels, pieDataSet);
            pieData.setValueFormatter(new MyValueFormatter(""));
            pieChart.setData(pieData);
            pieDataSet.setColors(new int[]{R.color.blue1, R.color.blue2, R.color.blue5, R.color.blue4,
                    R.color.blue3}, getActivity());
            pieChart.animateXY(5000, 5000);
            pieChart.setCenterText("Attendance Snapshot");
            pieChart.getMarkerView();
        }
        barChartdetails();
    }

    public void lineChartdetails() {

    }

    /**
     * Groups the records by type: the type at arrType index i gets bar series i and line series i,
     * both over the same points.
     */
    public void barChartdetails() {
        List<List<BarEntry>> listOfListOfValues2 = new ArrayList<List<BarEntry>>();
        List<List<BarEntry>> listOflistOfValues2 = new ArrayList<List<BarEntry>>();
        List<BarDataSet> listOfNamedSeries3 = new ArrayList<>();
        // one entry list per leave type
        for (int i = 0; i < arrType.size(); i++) {
            List listCase = new ArrayList<BarEntry>();
            List listParts = new ArrayList<BarEntry>();
            listOfListOfValues2.add(listCase);
            listOflistOfValues2.add(listParts);
        }

        // The line entries are collected in the same pass as the bars, so both charts get the same
        // values at the same x indexes.
        List<List<Entry>> listOfListOfValues1 = new ArrayList<List<Entry>>();
        List<List<Entry>> listOfListOfValues2Line = new ArrayList<List<Entry>>();
        List<LineDataSet> listOfNamedSeries = new ArrayList<>();
        LineData lineData;
        for (int i = 0; i < arrType.size(); i++) {
            List listCase = new ArrayList<BarEntry>();
            List listParts = new ArrayList<BarEntry>();
            listOfListOfValues1.add(listCase);
            listOfListOfValues2Line.add(listParts);
        }
        for (int index = 0; index < TypeList.size(); index++) {
            // The bar height is the record's Count, and the x index is its date's slot in valuesDate.
            final String Count = ValueList.get(index);
            String date = dateList.get(index);
            // Each record is matched by equals against every type, so it lands in the one series
            // of its type; for example, with arrType [Sick, Casual], records (Sick, A, 2) and
            // (Casual, A, 1) put 2 at x 0 in series 0 and 1 at x 0 in series 1.
            for (int i1 = 0; i1 < arrType.size(); i1++) {
                if (TypeList.get(index).equals(arrType.get(i1))) {
                    listOfListOfValues2.get(i1).add(new BarEntry(Float.parseFloat(Count), valuesDate.indexOf(date)));
                    listOfListOfValues2Line.get(i1).add(new Entry(Float.parseFloat(Count), valuesDate.indexOf(date)));
                }
            }

        }
        List<BarDataSet> barDataSets = new ArrayList<>();
        // Series i takes colour str[i], so this array needs at least as many entries as there are
        // distinct types, each in a form Color.parseColor accepts, such as "#RRGGBB".
        String str[] = getResources().getStringArray(R.array.colors);

        for (int i = 0; i < arrType.size(); i++) {
            listOfNamedSeries3.add(new BarDataSet(listOfListOfValues2.get(i), arrType.get(i)));
            MyBarDataSet setCompOne = new MyBarDataSet(listOfListOfValues2.get(i), arrType.get(i));
            int color = Color.parseColor(str[i]);
            setCompOne.setColors(Collections.singletonList(color));
            barDataSets.add(setCompOne);

            listOfNamedSeries.add(new LineDataSet(listOfListOfValues2Line.get(i), arrType.get(i)));
            MyLineDataSet setCompOneLine = new MyLineDataSet(listOfListOfValues2Line.get(i), arrType.get(i));
            int colorline = Color.parseColor(str[i]);
            setCompOneLine.setColors(Collections.singletonList(colorline));
            listOfNamedSeries.add(setCompOneLine);
        }
        // valuesDate also serves as the x labels, so the bar at x index k sits under the k-th
        // distinct date.
        BarData barData = new BarData(valuesDate, barDataSets);
        barData.getGroupSpace();
        // LargeValueFormatter shortens large values with suffixes such as k.
        barData.setValueFormatter(new LargeValueFormatter());
        // With an empty log, barDataSets and valuesDate are empty, and empty data is set on
        // both charts.
        barData.setGroupSpace(30);
        barChart.setData(barData);
        // The marker view appears over a highlighted bar.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        barChart.setMarkerView(mv);
        barChart.animateXY(1000, 1000);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Disabling the right axis leaves only the left axis drawn.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        barChart.invalidate();

        // The line chart uses the same valuesDate labels, so its points line up with the bars by
        // date.
        lineData = new LineData(valuesDate, listOfNamedSeries);
        LineChart.setData(lineData);
        LineChart.animateY(500);
        XAxis xAxisline = LineChart.getXAxis();
        xAxisline.setEnabled(true);
        xAxisline.setTextSize(8f);
        xAxisline.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis rightAxisLine = LineChart.getAxisRight();
        rightAxisLine.setEnabled(false);
    }

    /**
     * These subclasses add no behaviour; barChartdetails builds its coloured series from them.
     */
    public class MyBarDataSet extends BarDataSet {
        public MyBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
        }
    }

    public class MyLineDataSet extends LineDataSet {
        public MyLineDataSet(List<Entry> yVals, String label) {
            super(yVals, label);
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;

        Log.i("x-index",
                "low: " + barChart.getLowestVisibleXIndex() + ", high: "
                        + barChart.getHighestVisibleXIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
