/*
 * Shows one user's leave log for a chosen month and year. When the view is created, it asks the
 * presenter for the month list. setMonths fills the month spinner, preselects the month flagged as
 * current and then requests the years. setYears fills the year spinner, preselects the current
 * year and reveals the main layout. Each spinner selection stores the chosen month id or year and
 * calls refreshFun, which asks for logs only when both are set and the device is online. The
 * presenter answers through setLeaveLogs, which shows either the list or a no-logs message.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.LeavesLogsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.LeavesLogsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveLogsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.LeavesLogsFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;

public class LeavesLogsFragment extends Fragment implements LeavesLogsFragmentInterface.viewInterface {

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.spinnerYear)
    Spinner spinnerYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Opened in onViewCreated; its "user_id" entry decides whose logs are requested.
     */
    SharedPreferences sharedPreferences;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    LeavesLogsAdapter leavesLogsAdapter;
    /**
     * monthsList and monthsIdList are parallel lists: index i of each comes from the same month
     * entry, so a spinner position maps straight to its id.
     */
    ArrayList<String> monthsList;
    ArrayList<String> monthsIdList;
    ArrayList<String> yearsList;
    LeavesLogsFragmentPresenter leavesLogsFragmentPresenter;
    /**
     * An empty string means "not chosen yet"; refreshFun sends no request while either value is
     * still empty.
     */
    String selectedMonthId = "", selectedYear = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaves_logs, container, false);
        // The annotated view fields are usable only after this bind call.
        ButterKnife.bind(this, view);

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("LEAVES LOGS");

        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        leavesLogsFragmentPresenter = new LeavesLogsFragmentPresenter(LeavesLogsFragment.this);

        // Starts the month-then-year chain: years are requested only from setMonths, never from
        // here.
        leavesLogsFragmentPresenter.getMonths(getContext());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes monthsIdList because the month adapter was built from
                // monthsList in the same order.
                selectedMonthId = monthsIdList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYear = yearsList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @SuppressLint("NewApi")
    private void refreshFun() {
        // For example, once a month is picked but before the years arrive, selectedYear is still
        // "", so nothing is fetched yet.
        if (!selectedYear.equals("") && !selectedMonthId.equals("")) {
            if (CommonUtils.checkInternet(getContext())) {
                // If no "user_id" is stored, an empty string is sent as the user id.
                leavesLogsFragmentPresenter.getLeaveLogs(getContext(), sharedPreferences.getString("user_id", ""), selectedMonthId, String.valueOf(selectedYear));
            } else {
                CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setMonths(MonthsListModule monthsListModule) {
        monthsList = new ArrayList<>();
        monthsIdList = new ArrayList<>();
        // Falls back to the first entry when no month is flagged current; if several are flagged,
        // the last one wins.
        int currentMonthPosition = 0;

        for (int i = 0; i < monthsListModule.getMonth_list().size(); i++) {
            monthsList.add(monthsListModule.getMonth_list().get(i).getMonth());
            monthsIdList.add(monthsListModule.getMonth_list().get(i).getId());
            if (monthsListModule.getMonth_list().get(i).isIs_current_month())
                currentMonthPosition = i;
        }
        spinnerMonthAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);
        // Preselecting the current month lets the month listener store its id without any user
        // action.
        spinnerMonth.setSelection(currentMonthPosition);

        // Requested only after the month spinner has its adapter, so the two spinners fill in a
        // fixed order.
        leavesLogsFragmentPresenter.getYears(getContext());
    }

    @Override
    public void setYears(YearsListModule yearsListModule) {
        yearsList = new ArrayList<>();
        // Same fallback as for months: the first year if none is flagged, the last flagged one if
        // several are.
        int currentYearPosition = 0;

        for (int i = 0; i < yearsListModule.getYears_list().size(); i++) {
            yearsList.add(String.valueOf(yearsListModule.getYears_list().get(i).getYear()));
            if (yearsListModule.getYears_list().get(i).isIs_current_year())
                currentYearPosition = i;
        }
        ArrayAdapter<? extends String> spinnerYearAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, yearsList);
        spinnerYear.setAdapter(spinnerYearAdapter);
        spinnerYear.setSelection(currentYearPosition);

        // The controls stay hidden until both spinners are populated.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLeaveLogs(LeaveLogsModule leaveLogsModule) {
        // When the status is false, the list is hidden and the no-logs message is shown instead.
        if (leaveLogsModule.isStatus()) {
            // Each successful load sets a new layout manager and adapter, so the previous list is
            // replaced rather than appended to.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            leavesLogsAdapter = new LeavesLogsAdapter(getContext(), leaveLogsModule);
            recyclerView.setAdapter(leavesLogsAdapter);
            recyclerView.setVisibility(View.VISIBLE);

            errorMsg.setVisibility(View.GONE);
        } else {
            errorMsg.setText(getString(R.string.no_leave_logs));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
