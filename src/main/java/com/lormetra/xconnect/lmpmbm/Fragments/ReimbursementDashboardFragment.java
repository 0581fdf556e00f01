/*
 * Shows a reimbursement dashboard: a pie chart of claim amounts by category and a line chart of
 * approved and pending claims per date, both fetched over Retrofit for a date range. onCreateView
 * binds the views, reads the org id from the "Log In Details" preferences and loads both charts
 * for today alone. The options menu opens a list dialog. Only its date presets and the calendar
 * picker reload the charts; the user type, location and business unit lists just show a toast.
 * Each success callback copies the response into string list fields, and a second method parses
 * those lists back into chart entries.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardReimbursmentModule;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardTripCommuteType;
import com.lormetra.xconnect.lmpmbm.pojo.MyValueFormatter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.utils.GetDate;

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
 * onCreateView reads its message from getArguments(), so the fragment needs the Bundle that
 * newInstance sets.
 */
public class ReimbursementDashboardFragment extends Fragment {

    /**
     * Bound in onCreateView through ButterKnife.bind; holds the claim category snapshot pie.
     */
    @BindView(R.id.pieChartAttendance)
    PieChart pieChart;

    /**
     * Holds the approved and pending trend. Because the field has the same name as its type,
     * LineChart used as an expression in this class means this field.
     */
    @BindView(R.id.lineChartAttendance)
    LineChart LineChart;

    /**
     * Latest selectable time in milliseconds for the custom range calendar, reset each time the
     * picker opens.
     */
    long date;
    TextView txtshow;
    AlertDialog alertDialog;
    CalendarView calendarView;
    AlertDialog.Builder builder;
    Calendar calendar;
    int currentDay;
    int currentMonth;
    int currentYear;
    String currentDayDate;
    /**
     * Day, month and year pieces of currentDayDate, in that order because it is formatted as
     * dd-MM-yyyy.
     */
    String[] parts;
    /**
     * Start date of the custom range as yyyy-MM-dd with month and day padded to two digits; it
     * begins as today and is read when Submit is pressed.
     */
    String selectedDate;
    /**
     * selectedMonth counts from 1, unlike the 0-based month CalendarView reports.
     */
    int selectedDayOfMonth, selectedMonth, selectedYear;
    /**
     * Request body of the latest call; both request methods overwrite it, but each hands its new
     * value to Retrofit at once.
     */
    private TypedInput input;
    /**
     * TypeList and ValueList are parallel: index i of TypeList names the category whose amount is
     * at index i of ValueList.
     */
    ArrayList<String> TypeList;
    ArrayList<String> ValueList;
    /**
     * Parallel trend lists, each index holding one date with its approved and pending values.
     */
    ArrayList<String> DateListTrend;
    ArrayList<String> ApprovedListTrend;
    ArrayList<String> PendingListTrend;
    private AllAPIs allAPIs;
    /**
     * Scratch values overwritten on each loop pass while a chart is built.
     */
    String strtype;
    String strvalue;
    String strDate;
    String strPending;
    String strAproved;
    /**
     * Its org_id entry, or an empty string if absent, goes into every chart request.
     */
    SharedPreferences sharedPreferences;
    GetDate getDate;
    String fromdate;
    /**
     * Today as yyyy-MM-dd, fixed when the view is created and used as the end date of most ranges.
     */
    String todaysDate;
    /**
     * Shared by newInstance, which writes the text, and onCreateView, which reads it.
     */
    private static final String KEY_MESSAGE = "message";
    ViewGroup rootViewattendance;

    /**
     * Needs API 19 as annotated. The two requests start in this order but run asynchronously, so
     * either chart may fill first.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootViewattendance = (ViewGroup) inflater.inflate(R.layout.dashboard_reimbursement_fragment, container, false);
        // Binding has to come before the LineChart calls below, which use the bound field.
        ButterKnife.bind(this,rootViewattendance);
        // Lets this fragment receive onOptionsItemSelected for the date, user type, location and
        // business unit items.
        setHasOptionsMenu(true);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);

        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        getDate = new GetDate(getActivity());
        txtshow = rootViewattendance.findViewById(R.id.txtShow);

        // getArguments() is null for a fragment built without newInstance, and this line would
        // then throw.
        String message = getArguments().getString(KEY_MESSAGE);
        txtshow.setText(message);

        LineChart.setDrawGridBackground(false);
        LineChart.setPinchZoom(false);

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        // Same yyyy-MM-dd pattern the picker builds, so both kinds of date fit the same request
        // fields.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(currentTime);

        todaysDate = formattedDate;

        // From and to are both today, so the first load covers a single day.
        GetChartRequest(todaysDate, todaysDate);
        GetChartRequestForTrend(todaysDate, todaysDate);

        return rootViewattendance;
    }

    public ReimbursementDashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the given text under KEY_MESSAGE; onCreateView shows it in txtShow.
     */
    public static Fragment newInstance(String strtype) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, strtype);
        ReimbursementDashboardFragment fragment = new ReimbursementDashboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each known item opens the matching list dialog; every item is still passed to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Builds a title-less dialog listing the string array that matches strValue, compared
     * case-insensitively against the same string resources onOptionsItemSelected passes in.
     */
    @SuppressWarnings("ConstantConditions")
    private void ShowListDialog(String strValue) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.listview_dialog, null);

        final Dialog listDialog = new Dialog(getActivity());
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(view);
        // A transparent window background leaves only the inflated layout's own background drawn.
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tview_header = view.findViewById(R.id.tview_header);
        ListView lstview = view.findViewById(R.id.lstview);
        String lv_array[] = null;


        if (strValue.equalsIgnoreCase(getString(R.string.date))) {
            tview_header.setText(getString(R.string.date));
            lv_array = getResources().getStringArray(R.array.date_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
            tview_header.setText(getString(R.string.userType));
            lv_array = getResources().getStringArray(R.array.userType_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
            tview_header.setText(getString(R.string.location));
            lv_array = getResources().getStringArray(R.array.location_array);
        } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
            tview_header.setText(getString(R.string.businessUnit));
            lv_array = getResources().getStringArray(R.array.businessUnit_array);
        }

        ListAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.listview_text, lv_array);
        lstview.setAdapter(adapter);

        // Position i indexes the same string array the list shows, read again from resources.
        lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Presets are compared with equals against literal English labels, so the
                // date_array entries must match these texts exactly.
                if (strValue.equalsIgnoreCase(getString(R.string.date))) {
                    String[] str = getResources().getStringArray(R.array.date_array);
                    String selctedVal = str[i];

                    if (selctedVal.equals("Today")) {
                        fromdate = getDate.TodayDate();
                        // The presets but Yesterday and Last Month keep todaysDate, taken when the
                        // view was created, as the end date. Only the start date changes.
                        GetChartRequest(fromdate, todaysDate);
                        GetChartRequestForTrend(fromdate, todaysDate);
                    } else if (selctedVal.equals("Yesterday")) {
                        fromdate = getDate.YesterdayDate();
                        GetChartRequest(fromdate, fromdate);
                        GetChartRequestForTrend(fromdate, fromdate);
                    } else if (selctedVal.equals("Last 7 Days")) {
                        fromdate = getDate.Last7Date();
                        GetChartRequest(fromdate, todaysDate);
                        GetChartRequestForTrend(fromdate, todaysDate);
                    } else if (selctedVal.equals("Last 30 Days")) {
                        fromdate = getDate.Last30Date();
                        GetChartRequest(fromdate, todaysDate);
                        GetChartRequestForTrend(fromdate, todaysDate);
                    } else if (selctedVal.equals("This Month")) {
                        fromdate = getDate.MonthDate();
                        GetChartRequest(fromdate, todaysDate);
                        GetChartRequestForTrend(fromdate, todaysDate);
                    } else if (selctedVal.equals("Last Month")) {
                        // Last Month is the one preset whose end date also comes from GetDate,
                        // through LastMonthEnd.
                        fromdate = getDate.LastMonth();
                        GetChartRequest(fromdate, getDate.LastMonthEnd());
                        GetChartRequestForTrend(fromdate, getDate.LastMonthEnd());
                    } else if (selctedVal.equals("Custom Range")) {
                        // The picker's submit loads the charts from the chosen date to today.
                        datePickerClaimDateShowDialogFun();
                    }
                } else if (strValue.equalsIgnoreCase(getString(R.string.userType))) {
                    // The user type, location and business unit lists only show the chosen text;
                    // the charts keep their current range.
                    String[] str1 = getResources().getStringArray(R.array.userType_array);
                    String selctedVal1 = str1[i];
                    Toast.makeText(getContext(), selctedVal1, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.location))) {
                    String[] str2 = getResources().getStringArray(R.array.location_array);
                    String selctedVal2 = str2[i];
                    Toast.makeText(getContext(), selctedVal2, Toast.LENGTH_LONG).show();
                } else if (strValue.equalsIgnoreCase(getString(R.string.businessUnit))) {
                    String[] str3 = getResources().getStringArray(R.array.businessUnit_array);
                    String selctedVal3 = str3[i];
                    Toast.makeText(getContext(), selctedVal3, Toast.LENGTH_LONG).show();
                }
                // The dialog closes after any click, whichever list it shows.
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_datepicker, null, false);
        builder.setView(v);
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);

        TextView title = v.findViewById(R.id.title);
        TextView dateSubmitBtn = v.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Date");
        CalendarView calendarView = v.findViewById(R.id.calendarView);

        // Today is formatted as dd-MM-yyyy and split on '-', so "05-03-YYYY" gives day 5, month 3
        // and year YYYY.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);

        // Calendar.getInstance is already the current moment, so setting today's day keeps it; the
        // maximum date is therefore now, which blocks future days.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;

        // Pads month and day to two digits: month 3 and day 7 give "-03-07", month 11 and day 12
        // give "-11-12".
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

        // CalendarView months start at 0, so one is added before the same padding: month 0, day 9
        // becomes "-01-09".
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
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

        // selectedDate is read at click time, so it is still today unless a day was tapped.
        dateSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateChoose = selectedDate;
                GetChartRequest(dateChoose, todaysDate);
                GetChartRequestForTrend(dateChoose, todaysDate);
                alertDialog.cancel();
            }
        });
    }

    /**
     * Posts the JSON from RequestJson.attendanceRequest, with the range and org id, to the claim
     * category snapshot endpoint; the pie chart is rebuilt only on success.
     */
    public void GetChartRequest(String fromDate, String toDate) {
        input = new TypedByteArray("application/json", RequestJson.attendanceRequest(fromDate, toDate, sharedPreferences.getString("org_id", "")).toString().getBytes());
        allAPIs.getClaimCategorySnapshotChartData(input, new Callback<DashboardTripCommuteType>() {
            @Override
            public void success(DashboardTripCommuteType dashboardTripCommuteType, Response response) {
                // A response can arrive after the fragment has left its activity; then nothing is
                // drawn, since the chart colours need getActivity, and only the progress dialog is
                // closed.
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }
                setCommuteChart(dashboardTripCommuteType);
                CommonUtils.dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the charts keep their earlier data and the error is only logged.
                CommonUtils.dismissProgressDialog();
                Log.d("errorLEave", String.valueOf(error));
            }
        });
    }

    /**
     * Replaces both lists with the type and value of each chart_log item, then draws them.
     */
    public void setCommuteChart(DashboardTripCommuteType dashboardTripCommuteType) {

        TypeList = new ArrayList<>();
        ValueList = new ArrayList<>();

        for (int i = 0; i < dashboardTripCommuteType.getChart_log().size(); i++) {
            TypeList.add(String.valueOf(dashboardTripCommuteType.getChart_log().get(i).getType()));
            ValueList.add(String.valueOf(dashboardTripCommuteType.getChart_log().get(i).getvalue()));
        }

        chartCommutedetails();
    }

    public void chartCommutedetails() {

        ArrayList<Entry> yvalues = new ArrayList<Entry>();

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < TypeList.size(); i++) {
            strtype = TypeList.get(i);
            strvalue = ValueList.get(i);

            // The value is turned into text and parsed back, so text such as "null" throws
            // NumberFormatException; x index i ties the entry to the label at xVals position i.
            yvalues.add(new Entry(Float.parseFloat(strvalue), i));
            xVals.add(strtype);
        }

        PieDataSet dataSet = new PieDataSet(yvalues, "Claim Snapshot");

        PieData data = new PieData(xVals, dataSet);

        data.setValueFormatter(new MyValueFormatter(""));
        pieChart.setData(data);

        // Colours are resource ids resolved through the activity; with five listed, a sixth slice
        // starts the list again from blue1.
        dataSet.setColors(new int[]{R.color.blue1, R.color.blue2, R.color.blue5, R.color.blue4, R.color.blue3}, getActivity());

        // Animates both axes over 5000 ms each.
        pieChart.animateXY(5000, 5000);
    }

    /**
     * Same request body as GetChartRequest, sent to the trends endpoint; the line chart is rebuilt
     * only on success.
     */
    public void GetChartRequestForTrend(String fromDate, String toDate) {
        input = new TypedByteArray("application/json", RequestJson.attendanceRequest(fromDate, toDate, sharedPreferences.getString("org_id", "")).toString().getBytes());
        allAPIs.getClaimCategoryTrendsChartData(input, new Callback<DashboardReimbursmentModule>() {
            @Override
            public void success(DashboardReimbursmentModule dashboardReimbursmentModule, Response response) {
                // A late response after the fragment has left its activity only closes the
                // progress dialog.
                if (getActivity() == null) {
                    CommonUtils.dismissProgressDialog();
                    return;
                }
                setCommuteChartForTrend(dashboardReimbursmentModule);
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
     * Replaces the three trend lists with the date, approved and pending value of each chart_log
     * item, then draws them.
     */
    public void setCommuteChartForTrend(DashboardReimbursmentModule dashboardReimbursmentModule) {

        DateListTrend = new ArrayList<>();
        ApprovedListTrend = new ArrayList<>();
        PendingListTrend = new ArrayList<>();

        for (int i = 0; i < dashboardReimbursmentModule.getChart_log().size(); i++) {
            DateListTrend.add(String.valueOf(dashboardReimbursmentModule.getChart_log().get(i).getDate()));
            ApprovedListTrend.add(String.valueOf(dashboardReimbursmentModule.getChart_log().get(i).getApproved()));
            PendingListTrend.add(String.valueOf(dashboardReimbursmentModule.getChart_log().get(i).getPending()));
        }

        chartCommutedetailsForTrend();
    }

    public void chartCommutedetailsForTrend() {

        ArrayList<Entry> yvalues1 = new ArrayList<Entry>();
        ArrayList<Entry> yvalues2 = new ArrayList<Entry>();

        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();

        ArrayList<String> xVals = new ArrayList<String>();

        // The three lists always have one length, so one index walks them; x index i matches the
        // date label at position i.
        for (int i = 0; i < DateListTrend.size(); i++) {
            strPending = PendingListTrend.get(i);
            strAproved = ApprovedListTrend.get(i);
            strDate = DateListTrend.get(i);

            yvalues1.add(new Entry(Float.parseFloat(strAproved), i));
            yvalues2.add(new Entry(Float.parseFloat(strPending), i));

            xVals.add(strDate);
        }

        // Approved is added first and Pending second; the variable set is reused for both lines.
        LineDataSet set = new LineDataSet(yvalues1, "Approved");
        set.setDrawCubic(true);
        set.setColors(new int[]{R.color.blue13}, getActivity());
        lineDataSets.add(set);

        set = new LineDataSet(yvalues2, "Pending");
        set.setDrawCubic(true);
        set.setColors(new int[]{R.color.blue6}, getActivity());
        lineDataSets.add(set);

        LineData data = new LineData(xVals, lineDataSets);

        LineChart.setData(data);
        LineChart.animateY(500);

        XAxis xAxis = LineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Only the left Y axis shows values.
        YAxis yAxisRight = LineChart.getAxisRight();
        yAxisRight.setEnabled(false);
    }

}
