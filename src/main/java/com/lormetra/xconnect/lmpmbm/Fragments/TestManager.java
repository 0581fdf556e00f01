/*
 * Shows a manager's list of user records fetched from the server, lets rows be swiped away, and
 * offers a date dialog limited to the last 31 days. onViewCreated reads the stored user_id, starts
 * getUserList, and wires the swipe controller into the RecyclerView through an ItemTouchHelper and
 * an item decoration. getUserList posts a JSON body through the Retrofit service made in
 * onCreateView, then hands a successful response to setUserList, which rebuilds the adapter or
 * shows the error text. The dialog keeps selectedDate as year-month-day and newFormattedDate as
 * day-month-year, and refreshFun reloads the list with selectedDate once it is set.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.SwipeController;
import com.lormetra.xconnect.lmpmbm.SwipeControllerActions;
import com.lormetra.xconnect.lmpmbm.adapters.PlayersDataAdapter;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.AbsentUserList;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class TestManager extends Fragment {

    private AllAPIs allAPIs;
    @BindView(R.id.claimDateET)
    EditText claimDateET;
    private TypedInput input;
    SharedPreferences sharedPreferences;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    int currentDay, currentMonth, currentYear;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    String selectedDate;
    ArrayList<String> monthsList, yearsList, monthsIdList;
    String selectedMonthId = "", currentDayDate;
    PlayersDataAdapter playersDataAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SwipeController swipeController;
    /**
     * Holds at most one element, because setUserList clears it before adding the whole response;
     * the same list is handed to each new adapter.
     */
    List<AbsentUserList> players = new ArrayList<>();
    int selectedDayOfMonth;
    int selectedMonth;
    int selectedYear;
    String[] parts;
    Calendar calendar;
    long date, prvdate;
    @BindView(R.id.datePickerClaimDate)
    LinearLayout datePickerClaimDate;
    String newFormattedDate = "";
    String claimDateAns = "";
    private List<AbsentUserList> cartList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_list_logs, container, false);
        ButterKnife.bind(this, root);

        // getUserList needs this service, and onViewCreated calls getUserList after this method
        // returns, so it must be created here.
        allAPIs = ServiceGenerator.createService(AllAPIs.class);

        return root;
    }
    @SuppressLint("NewApi")

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("USER LOG");

        // The private preferences file "Log In Details" supplies user_id; a missing value becomes
        // an empty string and is still sent.
        sharedPreferences = getContext().getSharedPreferences("Log In Details",
                Context.MODE_PRIVATE);

        // The first load passes a single space as the date, not a chosen day; the date from the
        // dialog is only used through refreshFun.
        getUserList(getContext(), sharedPreferences.getString("user_id", ""), " ");

        // The field holds the controller with the onRightClicked handler; it is the one attached
        // to the list, and the item decoration paints its button.
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The row's check-in is removed from the one loaded list first and the adapter is
                // notified afterwards, so the positions it reports match the shortened list.
                playersDataAdapter.players.get(0).getmessage().remove(position);
                playersDataAdapter.notifyItemRemoved(position);
                playersDataAdapter.notifyItemRangeChanged(position, playersDataAdapter.getItemCount());
            }
        });
        // Attaching sends swipes on the list's rows to swipeController, whose onRightClicked
        // handler above removes the row.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);
        setupRecyclerView();

    }

    @SuppressLint("NewApi")
    private void refreshFun() {
        // Nothing happens while selectedDate is empty; only the date dialog sets it, so refreshFun
        // relies on that dialog having run first.
        if (!selectedDate.equals("")) {
            // Without a connection no request is made, and a long toast with the no-internet text
            // is shown instead.
            if (CommonUtils.checkInternet(getContext())) {
                getUserList(getContext(), sharedPreferences.getString("user_id", ""), selectedDate);
            } else {
                CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
            }
        }


    }


    public void getUserList(final Context context, String managerId, String selectedDate) {

        // The progress dialog opened here is closed in failure, or in success after setUserList
        // returns.
        CommonUtils.displayProgressDialog(context, "");
        //API call
        input = new TypedByteArray("application/json", RequestJson.getAbsentList(managerId, selectedDate).toString().getBytes());
        allAPIs.getUserListToManager(input, new Callback<AbsentUserList>() {
            @Override
            public void success(AbsentUserList absentUserList, Response response) {
                // Any exception thrown while filling the list is shown as a long toast with its
                // message.
                try {
                    setUserList(absentUserList);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a failed call the dialog is closed first, and then the Retrofit error message
                // is shown.
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(context, error.getMessage());
            }
        });

    }

    /**
     * Each successful response replaces what players held, and a new adapter is built every time.
     */
    public void setUserList(AbsentUserList absentUserList) {
        // When status is false, the old adapter and players are left as they were; only the
        // visibility switches to the error text.
        if (absentUserList.isStatus()) {
            // A fresh vertical LinearLayoutManager is set on every successful load, together with
            // the new adapter below.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            players.clear();
            players.add(absentUserList);

           playersDataAdapter = new PlayersDataAdapter(getContext(), players);
            recyclerView.setAdapter(playersDataAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        } else {
            errorMsg.setText(getString(R.string.no_leave_logs));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds and shows the date dialog, limits its calendar to the span from 31 days ago up to
     * now, and makes the submit button copy the chosen day into claimDateAns and claimDateET.
     */
    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());

        LayoutInflater layoutInflaterDialog = LayoutInflater.from(getContext());
        final View dialogView = layoutInflaterDialog.inflate(R.layout.date_picker_dialog, null, false);
        builder.setView(dialogView);
        alertDialog = builder.show();
        // Touches outside the dialog do not close it, so the chosen values reach claimDateAns and
        // claimDateET through the submit button.
        alertDialog.setCanceledOnTouchOutside(false);

        TextView title = dialogView.findViewById(R.id.title);
        TextView dateSubmitBtn = dialogView.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Claim Date");
        CalendarView dateSelectCalendar = dialogView.findViewById(R.id.calendarView);

        // Today is formatted as dd-MM-yyyy and split on '-', so day 7 of month 3 gives parts "07"
        // and "03" plus the year, which parse to 7 and 3.
        currentDayDate = (String) android.text.format.DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);
        // A fresh Calendar already holds now, and setting its day to today's day keeps it there,
        // so now becomes the latest instant the calendar allows.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        dateSelectCalendar.setMaxDate(date);

        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(myCalendar.getTime());
        // Stepping back 31 days of the year from now gives the earliest selectable day, with
        // Calendar carrying the change across month and year boundaries.
        myCalendar.add(Calendar.DAY_OF_YEAR, -31);
        Date newDate = myCalendar.getTime();
        prvdate = myCalendar.getTime().getTime();
        dateSelectCalendar.setMinDate(prvdate);

        // Until a day is tapped, the selection is today, so submitting at once uses today's date.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        // Months and days below 10 get a leading zero, so day 5 of month 3 in year Y gives
        // selectedDate "Y-03-05" and newFormattedDate "05-03-Y".
        if (selectedMonth < 10) {
            if (selectedDayOfMonth < 10) {

                selectedDate = selectedYear + "-0" + selectedMonth + "-0" + selectedDayOfMonth;
                newFormattedDate = "0" + selectedDayOfMonth + "-0" + selectedMonth + "-" + selectedYear;
            } else {
                selectedDate = selectedYear + "-0" + selectedMonth + "-" + selectedDayOfMonth;
                newFormattedDate = selectedDayOfMonth + "-0" + selectedMonth + "-" + selectedYear;
            }
        } else {
            if (selectedDayOfMonth < 10) {
                selectedDate = selectedYear + "-" + selectedMonth + "-0" + selectedDayOfMonth;
                newFormattedDate = "0" + selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
            } else {
                selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;
                newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
            }
        }

        newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;

        dateSelectCalendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView reports months from 0, so 1 is added: January arrives as 0 and is
                // stored as 1.
                selectedMonth = month + 1;
                selectedYear = year;

                // The same padding as above keeps selectedDate in year-month-day form with
                // two-digit parts, so month 11 and day 4 of year Y give "Y-11-04".
                if (selectedMonth < 10) {
                    if (selectedDayOfMonth < 10) {
                        selectedDate = selectedYear + "-0" + selectedMonth + "-0" + selectedDayOfMonth;
                        newFormattedDate = "0" + selectedDayOfMonth + "-0" + selectedMonth + "-" + selectedYear;
                    } else {
                        selectedDate = selectedYear + "-0" + selectedMonth + "-" + selectedDayOfMonth;
                        newFormattedDate = selectedDayOfMonth + "-0" + selectedMonth + "-" + selectedYear;
                    }
                } else {
                    if (selectedDayOfMonth < 10) {
                        selectedDate = selectedYear + "-" + selectedMonth + "-0" + selectedDayOfMonth;
                        newFormattedDate = "0" + selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
                    } else {
                        selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;
                        newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
                    }
                }
            }
        });

        try {

            // Any exception from closing the progress dialog is caught and shown as a long toast,
            // so the dialog setup below still runs.
            CommonUtils.dismissProgressDialog();

        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        dateSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year-month-day string goes to claimDateAns and the day-month-year text to
                // claimDateET, and only then is the dialog closed.
                claimDateAns = selectedDate;
                claimDateET.setText(newFormattedDate);
                alertDialog.cancel();
            }
        });

    }

  /**
   * Adds a decoration whose onDraw runs before the item views are drawn on every pass, so what
   * swipeController paints sits beneath the rows.
   */
  private void setupRecyclerView() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // This uses the field swipeController, which onViewCreated assigns before calling
                // this.
                swipeController.onDraw(c);
            }
        });
    }
}
