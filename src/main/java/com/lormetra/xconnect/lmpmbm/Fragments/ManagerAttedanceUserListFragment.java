/*
 * Shows a manager the attendance entries the server returns for one date, and lets them approve or
 * reject each entry by swiping its row right or left. When the view is created, the list is loaded
 * with a blank date. Picking a day in the date dialog stores it as year-month-day and loads the
 * list again for that day. getUserList posts a JSON body, and setUserList fills a name list and an
 * id list that onSwiped removes from by row position, so both lists must stay in step with the
 * adapter's rows. Each swipe sends an approve or reject request through setRejectorApprove, which
 * loads the list again if that call fails.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.format.DateFormat;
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
import com.lormetra.xconnect.lmpmbm.adapters.UserListSwipableAdapter;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.AbsentUserList;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.RecyclerItemTouchHelper;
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

/**
 * Passed as the listener to RecyclerItemTouchHelper in onViewCreated, so that helper calls
 * onSwiped below with the swiped row's position.
 */
public class ManagerAttedanceUserListFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    Calendar calendar;
    /**
     * prvdate and date hold the earliest and latest selectable days in epoch milliseconds, and
     * both are reset each time the date dialog opens.
     */
    long prvdate, date;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    @BindView(R.id.datePickerClaimDate)
    LinearLayout datePickerClaimDate;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    @BindView(R.id.claimDateET)
    EditText claimDateET;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The selected values hold the day picked in the dialog, with a month from 1 to 12, while the
     * current values hold today's date parsed from a dd-MM-yyyy string.
     */
    int selectedDayOfMonth, currentDay;
    int selectedMonth, currentMonth;
    int selectedYear, currentYear;
    /**
     * selectedDate is the year-month-day form sent to the server, for example ending in -03-05 for
     * day 5 of month 3; it stays null until the dialog first opens.
     */
    String selectedDate, currentDayDate;
    String[] parts;
    String selectedMonthId = "";
    /**
     * Both lists are rebuilt on each successful load and are index-aligned with the adapter rows,
     * so position N in each refers to the same entry.
     */
    ArrayList<String> ListName, IdListEmppAtt;
    private List<AbsentUserList> cartList = new ArrayList<>();
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    String newFormattedDate = "";
    ArrayList<String> yearsList;
    /**
     * Holds the date last submitted from the dialog, and stays empty until then, which makes a
     * failed approve or reject reload with a blank date.
     */
    String claimDateAns = "";
    private AllAPIs allAPIs;
    private TypedInput input;
    SharedPreferences sharedPreferences;
    UserListSwipableAdapter userListSwipableAdapter;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_user_list_logs, container, false);
        ButterKnife.bind(this, viewFragment);
        // The service is created here, before onViewCreated runs, so the first getUserList call
        // already has it.
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        return viewFragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("REGULARIZATION");
        // Every request sends the user id from these preferences; if the key is missing, an empty
        // id is sent.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // The first load sends a single space as the date, the same value the failure reload sends
        // when no date has been submitted.
        getUserList(getContext(), sharedPreferences.getString("user_id", ""), " ");
        // This helper allows no drag directions and both horizontal swipe directions, and it
        // reports swipes to this fragment's onSwiped.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, this);

        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
        // onMove returns false and onSwiped is empty in this callback, so a swipe here adds no
        // action of its own.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT |ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {


            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Tapping the date row opens the picker dialog, and only its submit button triggers a
        // reload for a chosen day.
        datePickerClaimDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerClaimDateShowDialogFun();
            }
        });



    }
    @SuppressLint("NewApi")
    private void refreshFun(){
        // refreshFun is only called from the dialog's submit button, after the dialog has set
        // selectedDate, so the value is not null here; an empty string skips the reload.
        if (!selectedDate.equals("")) {
            if (CommonUtils.checkInternet(getContext())) {
                getUserList(getContext(), sharedPreferences.getString("user_id", ""), selectedDate);
            } else {
                CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
            }
        }
    }


    /**
     * Shows a progress dialog, builds a JSON body from the id and date, and posts it
     * asynchronously. On success the response goes to setUserList; on failure only the progress
     * dialog is closed, and the rows already shown stay as they were.
     */
    public void getUserList(final Context con, String id, String date) {
        CommonUtils.displayProgressDialog(con,"");
        input = new TypedByteArray("application/json", RequestJson.getAbsentList(id, date).toString().getBytes());
        allAPIs.getUserListToManager(input, new Callback<AbsentUserList>() {
            @Override
            public void success(AbsentUserList o, Response response) {
                try {
                    setUserList(o);
                    // If setUserList throws, the dismiss call on the same line is skipped and the
                    // exception message appears as a toast.
                    CommonUtils.dismissProgressDialog();                } catch (Exception e) {
                    Toast.makeText(con, e.getMessage(), Toast.LENGTH_LONG).show();                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }
    /**
     * When the status is false, the message "No Data Found" is shown and the list is hidden. When
     * it is true, the parallel name and id lists are rebuilt from the response entries and a fresh
     * adapter is set.
     */
    public void setUserList(AbsentUserList absentUserList) {
        if (absentUserList.isStatus()) {
            ListName = new ArrayList<>();
            IdListEmppAtt = new ArrayList<>();
            for (int i = 0; i < absentUserList.getmessage().size(); i++) {
                ListName.add(absentUserList.getmessage().get(i).getUser_name());
                IdListEmppAtt.add(absentUserList.getmessage().get(i).getEmp_att_dets_id());
            }



            // A new layout manager and a new adapter are set on every load, replacing any rows
            // shown before.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            userListSwipableAdapter = new UserListSwipableAdapter(getContext(), absentUserList);
            recyclerView.setAdapter(userListSwipableAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);

        } else {
            errorMsg.setText("No Data Found ");
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        // Only rows built by UserListSwipableAdapter are handled; swipes on any other holder are
        // ignored.
        if (viewHolder instanceof UserListSwipableAdapter.ViewHolder) {
            // get the removed item name to display it in snack bar

            final String name = ListName.remove(position);
            // Removing the same position from both lists keeps them aligned with the adapter after
            // removeItem; for example, swiping row 2 of 5 drops index 2 from each list and leaves
            // 4 entries.
            final String idEmployee = IdListEmppAtt.remove(position);


            // A right swipe sends status code "2" and reports Accepted, while a left swipe sends
            // "3" and reports Rejected.
            if(direction == ItemTouchHelper.RIGHT){
                // The request is sent before the row is removed, and the row is removed whether or
                // not the server call succeeds; a failed call loads the list again.
                setRejectorApprove(getContext(),sharedPreferences.getString("user_id", ""),"2",idEmployee);
                // remove the item from recycler view
                userListSwipableAdapter.removeItem(viewHolder.getAdapterPosition());

                // showing snack bar with OK option
                Snackbar snackbar = Snackbar
                        .make(mainLayout, name + "'s attendance is Accepted.", Snackbar.LENGTH_LONG);
                // The OK action has an empty handler, so tapping it only closes the snackbar.
                snackbar.setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }else if(direction == ItemTouchHelper.LEFT){
                // Same steps as the right swipe, but with code "3" and the Rejected message.
                setRejectorApprove(getContext(),sharedPreferences.getString("user_id", ""),"3",idEmployee);
                // remove the item from recycler view
                userListSwipableAdapter.removeItem(viewHolder.getAdapterPosition());

                // showing snack bar with OK option
                Snackbar snackbar = Snackbar
                        .make(mainLayout, name + "'s attendance is Rejected.", Snackbar.LENGTH_LONG);
                snackbar.setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();
            }

        }
    }
    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        builder = new AlertDialog.Builder(getContext());
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null, false);
        builder.setView(dialogLayout);
        // show() builds and displays the dialog in one call, and the dialog is kept so the submit
        // button can cancel it.
        alertDialog = builder.show();
        // Keep the dialog open when touching outside of it
        alertDialog.setCanceledOnTouchOutside(false);
        final TextView title = dialogLayout.findViewById(R.id.title);
        TextView dateSubmitBtn = dialogLayout.findViewById(R.id.dateSubmitBtn);
        title.setText("Choose Date");
        final CalendarView calendarView = dialogLayout.findViewById(R.id.calendarView);
        // Today's date is formatted as dd-MM-yyyy and split on "-", so a string starting "05-03"
        // gives day 5 and month 3.
        currentDayDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
        parts = currentDayDate.split("-");
        currentDay = Integer.parseInt(parts[0]);
        currentMonth = Integer.parseInt(parts[1]);
        currentYear = Integer.parseInt(parts[2]);
        // The calendar is set to the current moment with today's day of month, so the latest
        // selectable day is today.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);
        // earliest selectable date is 31 days back
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());
        cal.add(Calendar.DAY_OF_YEAR, -31 );
        cal.getTime();
        prvdate = cal.getTime().getTime();
        calendarView.setMinDate(prvdate);
        // The selection defaults to today, so submitting without touching the calendar loads
        // today's list.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;
        // Months and days below 10 get a leading zero: day 5 of month 3 gives selectedDate ending
        // in -03-05 and newFormattedDate starting with 05-03-.
        if(selectedMonth<10){
            if(selectedDayOfMonth<10){
                selectedDate = selectedYear + "-" + "0" + selectedMonth + "-"+ "0" + selectedDayOfMonth;
                newFormattedDate = "0" + selectedDayOfMonth + "-" + "0" +selectedMonth + "-" + selectedYear;
            }else{
                selectedDate = selectedYear + "-" + "0" + selectedMonth + "-"+ selectedDayOfMonth;
                newFormattedDate = selectedDayOfMonth + "-" + "0" +selectedMonth + "-" + selectedYear;
            }
        }else{
            if(selectedDayOfMonth<10){
                selectedDate = selectedYear + "-" + selectedMonth + "-"+ "0" + selectedDayOfMonth;
                newFormattedDate = "0" + selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
            }else{
                selectedDate = selectedYear + "-" + selectedMonth + "-"+ selectedDayOfMonth;
                newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
            }
        }

        // This line replaces the padded display value, so the initial selection of day 5 of month
        // 3 shows as 5-3- followed by the year until another day is picked.
        newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth = dayOfMonth;
                // CalendarView reports months from 0, so adding 1 puts them on the same 1-to-12
                // scale as the current values.
                selectedMonth = month+1;
                selectedYear = year;
                if(selectedMonth<10){
                    if(selectedDayOfMonth<10){
                        selectedDate = selectedYear + "-" + "0" + selectedMonth + "-"+ "0" + selectedDayOfMonth;
                        newFormattedDate = "0" + selectedDayOfMonth + "-" + "0" +selectedMonth + "-" + selectedYear;
                    }else{
                        selectedDate = selectedYear + "-" + "0" + selectedMonth + "-"+ selectedDayOfMonth;
                        newFormattedDate = selectedDayOfMonth + "-" + "0" +selectedMonth + "-" + selectedYear;
                    }
                }else{
                    if(selectedDayOfMonth<10){
                        selectedDate = selectedYear + "-" + selectedMonth + "-"+ "0" + selectedDayOfMonth;
                        newFormattedDate = "0" + selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
                    }else{
                        selectedDate = selectedYear + "-" + selectedMonth + "-"+ selectedDayOfMonth;
                        newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
                    }
                }

            }
        });

        try {
            // Closes any progress dialog still open; an exception from that call is shown as a
            // toast.
            CommonUtils.dismissProgressDialog();        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();        }
        dateSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit stores the date for a later failure reload, shows the display form in the
                // field, loads the list for that day, and then closes the dialog.
                claimDateAns = selectedDate;
                claimDateET.setText(newFormattedDate);
                refreshFun();
                alertDialog.cancel();


            }
        });
    }
    /**
     * app_rej is the status code "2" or "3" chosen in onSwiped, and eid is the attendance id
     * removed from IdListEmppAtt. On success the server's message is shown as a toast.
     */
    public void setRejectorApprove(final Context con, final String id, String app_rej, String eid) {
        CommonUtils.displayProgressDialog(con,"");
        input = new TypedByteArray("application/json", RequestJson.getRejectAcceptList(id, app_rej, eid).toString().getBytes());
        allAPIs.approveOrRejectAttendance(input, new Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule o, Response response) {
                try {
                    Toast.makeText(getContext(), o.getMessage(), Toast.LENGTH_LONG).show();
                CommonUtils.dismissProgressDialog();                } catch (Exception e) {
                    Toast.makeText(con, e.getMessage(), Toast.LENGTH_LONG).show();                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                // The row was already removed, so the list is loaded again to bring it back.
                CommonUtils.showLongCustomToast(con, error.getMessage());
                // When no date has been submitted, a single space is sent, matching the first load
                // in onViewCreated.
                getUserList(con, id, claimDateAns.equals("") ? " " : claimDateAns);
            }

        });
    }

}
