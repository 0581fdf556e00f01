/*
 * Shows a user's comp-off log for a chosen month and year, backed by a presenter that loads the
 * data and calls back into this fragment. After the view is created, the presenter is asked for
 * months; setMonths fills the month spinner and only then asks for years, and setYears fills the
 * year spinner and reveals the main layout. Each spinner selection stores its value and calls
 * refreshFun, which requests logs only once both a month id and a year are set. setCompOffLogs
 * then shows either the list or an error message.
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
import com.lormetra.xconnect.lmpmbm.adapters.CompOffLogsadapter;
import com.lormetra.xconnect.lmpmbm.interfaces.CompOffFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.CompOffLogModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.CompOffLogFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;

public class CompoffFragment extends Fragment implements CompOffFragmentInterface.viewInterface {
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    /**
     * Created in onViewCreated with this fragment as its view, so its months, years and log
     * results come back through setMonths, setYears and setCompOffLogs.
     */
    CompOffLogFragmentPresenter compoffLogsFragmentPresenter;
    SharedPreferences sharedPreferences;
    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.spinnerYear)
    Spinner spinnerYear;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CompOffLogsadapter compOffLogsadapter;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    /**
     * monthsList and monthsIdList are filled together in setMonths, so a spinner position indexes
     * both: the label shown and the id sent to the presenter.
     */
    ArrayList<String> yearsList, monthsList, monthsIdList;
    /**
     * An empty string means "not chosen yet"; refreshFun skips the request until neither is empty.
     */
    String selectedMonthId = "", selectedYear = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leaves_logs, container, false);
        // Binding must happen here, before onViewCreated, because the listeners and callbacks use
        // the bound spinners and views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Comp Off LOGS");
        // The stored "user_id" is read from these preferences on each refresh; if it is missing,
        // an empty string is sent.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);

        compoffLogsFragmentPresenter = new CompOffLogFragmentPresenter(this);
        // Starts the load chain: months, then years (requested from setMonths), then logs
        // (requested from the spinner listeners).
        compoffLogsFragmentPresenter.getMonths(getContext());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // monthsIdList is built in setMonths before the month adapter is set, so it
                // matches the positions offered by this spinner.
                selectedMonthId = monthsIdList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                selectedYear = yearsList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @SuppressLint("NewApi")
    private void refreshFun() {
        // When the month is selected before any year exists (selectedYear still ""), nothing is
        // fetched; the request goes out once the year spinner reports a selection.
        if (!selectedYear.equals("") && !selectedMonthId.equals("")) {
            if (CommonUtils.checkInternet(getContext())) {
                // The month id and year are sent as strings together with the stored user id.
                compoffLogsFragmentPresenter.getCompOffLog(getContext(), sharedPreferences.getString("user_id", ""),
                        selectedMonthId, String.valueOf(selectedYear));
            } else {
                CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setMonths(MonthsListModule monthsListModule) {
        int defSelectedPosition = 0;
        monthsList = new ArrayList<>();
        monthsIdList = new ArrayList<>();
        for (int i = 0; i < monthsListModule.getMonth_list().size(); i++) {
            monthsList.add(monthsListModule.getMonth_list().get(i).getMonth());
            monthsIdList.add(monthsListModule.getMonth_list().get(i).getId());
            // If several months are flagged as current, the last one wins; if none is, position 0
            // stays selected.
            if (monthsListModule.getMonth_list().get(i).isIs_current_month()) {
                defSelectedPosition = i;
            }
        }
        spinnerMonthAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);
        spinnerMonth.setSelection(defSelectedPosition);
        // Years are requested only after the month spinner is set up, so the year listener's
        // refresh finds the month state already in place.
        compoffLogsFragmentPresenter.getYears(getContext());
    }

    @Override
    public void setYears(YearsListModule yearsListModule) {
        int defSelectedPosition = 0;
        yearsList = new ArrayList<>();
        for (int i = 0; i < yearsListModule.getYears_list().size(); i++) {
            yearsList.add(String.valueOf(yearsListModule.getYears_list().get(i).getYear()));
            // Same rule as for months: the last year flagged current is preselected, otherwise the
            // first.
            if (yearsListModule.getYears_list().get(i).isIs_current_year()) {
                defSelectedPosition = i;
            }
        }
        ArrayAdapter spinneryearsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, yearsList);
        spinnerYear.setAdapter(spinneryearsAdapter);
        spinnerYear.setSelection(defSelectedPosition);
        // The main layout is made visible only after both spinners have adapters.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCompOffLogs(CompOffLogModule compOffLogModule) {
        // A false status shows the no-logs message instead of an empty list.
        if (compOffLogModule.isStatus()) {
            // Each successful result gets a new layout manager and a new adapter built from the
            // whole module.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            compOffLogsadapter = new CompOffLogsadapter(getContext(), compOffLogModule);
            recyclerView.setAdapter(compOffLogsadapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        } else {
            errorMsg.setText(getString(R.string.no_leave_logs));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
