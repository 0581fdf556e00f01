/*
 * Shows the user's allocated leaves in a list under a calendar, and opens the leave request screen
 * either from a floating button or by picking a day. onViewCreated reads the login preferences,
 * builds the presenter with this fragment as its view, and wires the list-scroll and button
 * listeners. On each start that passes the network check, onStart limits the calendar to dates
 * from the stored join date onward when that date parses, then asks the presenter for the leaves
 * of the stored user id. setData fills the list through AllocatedLeavesAdapter and keeps a total
 * that the button passes on. Both ways into the request screen replace the fragmentLayout
 * container and push onto the back stack.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.AllocatedLeavesAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.LeavesFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;
import com.lormetra.xconnect.lmpmbm.presenters.LeavesFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LeavesFragment extends Fragment implements LeavesFragmentInterface.viewInterface {

    @BindView(R.id.layout)
    RelativeLayout mainLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.detailsLayout)
    RelativeLayout detailsLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.requestForLeave)
    FloatingActionButton requestForLeaveBtn;

    LeavesFragmentPresenter leavesFragmentPresenter;
    /**
     * Opened from the "Log In Details" file in onViewCreated. onStart depends on it already being
     * set, which holds because onViewCreated runs before onStart.
     */
    SharedPreferences sharedPreferences;

    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    Fragment fragment;

    AllocatedLeavesAdapter adapter;
    ArrayList<String> leaveTotal;

    /**
     * Total leaves taken from the last entry of the latest successful response. It stays null
     * until setData succeeds with a non-empty list, and the button sends it as "allotedleaves".
     */
    String StrTotalLeave;
    String selectedDate,newFormattedDate;

    /**
     * Raw join date from the "user_doj" preference, expected as yyyy-MM-dd; it is "" when nothing
     * is stored.
     */
    String currentDates;
    String currentDayDate;

    String[] parts;
    int currentMonth;
    int currentDay;
    int currentYear;
    /**
     * Selected date parts. The month is one-based once the calendar listener has set it.
     */
    int selectedMonth;
    int selectedDayOfMonth;
    int selectedYear;

    Calendar calendar;
    long date;

    public LeavesFragment() {
        // Required empty public constructor
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leaves, container, false);
        // Fills the @BindView fields from the inflated view; they are null before this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(getContext().getResources().getString(R.string.leavesTxt));

        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        currentDates = sharedPreferences.getString("user_doj","");

        leavesFragmentPresenter = new LeavesFragmentPresenter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Hides the button while the list scrolls down (positive dy) and shows it again on upward
        // scroll; a dy of zero leaves it as it is. The isShown checks skip hide or show when the
        // button is already in that state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    if (requestForLeaveBtn.isShown()) {
                        requestForLeaveBtn.hide();
                    }
                } else if (dy < 0) {
                    if(!requestForLeaveBtn.isShown()) {
                        requestForLeaveBtn.show();
                    }
                }
            }
        });

        requestForLeaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total passed on is whatever setData last stored, so tapping before the
                // leaves arrive sends null.
                if(CommonUtils.checkInternet(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("allotedleaves",StrTotalLeave);
                    fragment = new LeaveRequestFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragment.setArguments(bundle);
                    // Replacing the container and adding to the back stack lets Back return to
                    // this list. The list then starts again and refetches.
                    fragmentTransaction.replace(R.id.fragmentLayout, fragment, "leaveRequestFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }else{
                    CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                }

            }
        });

    }

    @Override
    @SuppressLint("NewApi")
    public void onStart() {
        super.onStart();
        // Calendar setup and the leave fetch run on every start, so returning to the screen
        // rebuilds the minimum date and reloads the list. When offline, neither runs and only a
        // toast appears.
        if(CommonUtils.checkInternet(getContext())) {
            setCalendar();
            // The user id comes from the same preferences, and "" is sent if none is stored.
            leavesFragmentPresenter.getUserAllocatedLeaves(getContext(),sharedPreferences.getString("user_id", ""));
        }else{
            CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
        }
    }

    @SuppressLint({"NewApi", "SimpleDateFormat"})
    private void setCalendar(){
        setCalenderFun();
    }

    private void setCalenderFun(){
        // parseDateToddMMyyyy returns null when the stored date does not parse, for example when
        // it is "". The calendar then has no minimum date.
        currentDayDate = parseDateToddMMyyyy(currentDates);
        if (currentDayDate != null) {
            parts = currentDayDate.split("-");
            // parts holds day, month and year in that order because the helper returns dd-MM-yyyy.
            // The month is lowered by one because Calendar months start at 0, so 07-04-yyyy sets
            // month index 3.
            currentDay = Integer.parseInt(parts[0]);
            currentMonth = Integer.parseInt(parts[1]) - 1;
            currentYear = Integer.parseInt(parts[2]);

            // getInstance starts from the current moment and only the date fields are replaced, so
            // the minimum keeps the current time of day.
            calendar = Calendar.getInstance();
            // The minimum date is the join day itself, in its own year.
            calendar.set(Calendar.YEAR, currentYear);
            calendar.set(Calendar.MONTH, currentMonth);
            calendar.set(Calendar.DAY_OF_MONTH, currentDay);

            date = calendar.getTime().getTime();

            calendarView.setMinDate(date);
        }

        // Seeds the selection from the join-date parts, with the month still zero-based. When the
        // join date did not parse, these keep the values they already had, which are zero on the
        // first run.
        selectedDayOfMonth = currentDay;
        selectedMonth = currentMonth;
        selectedYear = currentYear;

        if (calendarView != null) {
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

                    selectedDayOfMonth=dayOfMonth;
                    // CalendarView reports months from 0, so one is added before formatting.
                    selectedMonth = month+1;
                    selectedYear = year;

                    // The four branches zero-pad the month and the day separately when each is
                    // below 10. For example, month index 2 and day 5 give month 3, so selectedDate
                    // is year-03-05 and newFormattedDate is 05-03-year.
                    if(selectedMonth < 10){
                        if(selectedDayOfMonth < 10){
                            selectedDate = selectedYear + "-0" + selectedMonth + "-0" + selectedDayOfMonth;
                            newFormattedDate = "0" + selectedDayOfMonth + "-0" + selectedMonth + "-" + selectedYear;
                        }else{
                            selectedDate = selectedYear + "-0" + selectedMonth + "-" + selectedDayOfMonth;
                            newFormattedDate = selectedDayOfMonth + "-0" + selectedMonth + "-" + selectedYear;
                        }
                    }else{
                        if(selectedDayOfMonth < 10){
                            selectedDate = selectedYear + "-" + selectedMonth + "-0" + selectedDayOfMonth;
                            newFormattedDate = "0" + selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
                        }else{
                            selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDayOfMonth;
                            newFormattedDate = selectedDayOfMonth + "-" + selectedMonth + "-" + selectedYear;
                        }
                    }


                    // Any day change opens the request screen with both spellings of the date, and
                    // without the leave total that the button sends.
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedDate",selectedDate);
                    bundle.putString("newFormattedDate",newFormattedDate);
                    fragment = new LeaveRequestFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.fragmentLayout, fragment, "leaveRequestFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }
    }

    @Override
    public void setData(AllocatedLeavesModule response) {

        // On failure the list is hidden and the server message is toasted; both branches make
        // mainLayout visible.
        if(response.isStatus())
        {
            leaveTotal = new ArrayList<>();
            // Each pass overwrites StrTotalLeave, so it ends with the last entry's total, and an
            // empty list leaves the earlier value in place.
            for(int i=0; i< response.getLeaves_list().size(); i++) {
                StrTotalLeave= response.getLeaves_list().get(i).getTotal_leaves();
            }

            // A new adapter is built for each response, replacing the previous list contents.
            adapter = new AllocatedLeavesAdapter(getContext(), response);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);

            mainLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            CommonUtils.showShortCustomToast(getContext(), response.getMessage());

            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts yyyy-MM-dd to dd-MM-yyyy, so day 7 of month 4 becomes 07-04-yyyy, using a fresh
     * pair of formatters on each call. Parsing starts at the beginning of the text and ignores any
     * trailing characters. The lenient default rolls an out-of-range month or day forward instead
     * of failing. Only ParseException is caught, and it yields null.
     */
    public String parseDateToddMMyyyy(String time){
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = null;

        try {
            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

}
