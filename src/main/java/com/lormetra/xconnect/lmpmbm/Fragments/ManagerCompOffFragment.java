/*
 * Shows a manager's comp-off requests, filtered by month, year and status, with a live search by
 * user name and a tap-through to a request's detail screen. On view creation the fragment asks the
 * presenter for the months; setMonths then asks for the years, and setYears reveals the main
 * layout, so the filters load in that order. Any change of month, year or status radio button goes
 * through refreshFun, which asks the presenter for requests. The requests arrive in
 * setLeaveRequests, which fills the list that the search box filters.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerCompOffRequestsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerCompOffActivityInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerCompOffRequestClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompOffRequestModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerCompOffActivityPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view interface: the presenter calls back into setMonths, setYears and
 * setLeaveRequests with loaded data.
 */
public class ManagerCompOffFragment extends Fragment implements ManagerCompOffActivityInterface.viewInterface {
    @BindView(R.id.requestForLeave)
    FloatingActionButton requestForLeaveBtn;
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
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.searchBar)
    SearchView searchBar;
    /**
     * Holds the last list loaded, empty after a load with a false status. It stays null until the
     * first load, and the search filters this list.
     */
    List<ManagerCompOffRequestModule.CompOffRequestsBean> compoffRequestsList;
    /**
     * Result of the last search filter, and the list the adapter shows while the user types; each
     * keystroke replaces it.
     */
    List<ManagerCompOffRequestModule.CompOffRequestsBean> filteredCompoffRequestsList;
    ManagerCompOffActivityPresenter managerCompOffActivityPresenter;
    SharedPreferences sharedPreferences;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    /**
     * monthsList and monthsIdList are parallel lists with one entry per spinner row: entry i of
     * monthsIdList is the id for the label at entry i of monthsList.
     */
    ArrayList<String> monthsList;
    ArrayList<String> monthsIdList;
    ArrayList<String> yearsList;
    /**
     * An empty string means the spinner is on its placeholder row, and refreshFun treats it as no
     * selection.
     */
    String selectedMonthId = "";
    String selectedYear = "";
    ManagerCompOffRequestsAdapter managerCompOffRequestsAdapter;
    /**
     * Status sent with every request query; the radio group switches it among "Pending",
     * "Approved" and "Rejected".
     */
    String displayLeavesType = "Pending";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_compoff, container, false);
        // Fills the @BindView fields above through ManagerCompOffFragment_ViewBinding, so they are
        // usable from onViewCreated on.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint({"NewApi", "RestrictedApi"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.compOff_requests_txt));
        // The shared layout's request button is not used on this manager screen.
        requestForLeaveBtn.setVisibility(View.GONE);
        // The logged-in user's id is read from these preferences on each refresh, with "" as the
        // fallback.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        managerCompOffActivityPresenter = new ManagerCompOffActivityPresenter(this);
        // Starts the months, then years load chain; the spinner listeners below read monthsIdList
        // and yearsList, which setMonths and setYears fill before setting each adapter.
        managerCompOffActivityPresenter.getMonths(getContext());
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into monthsIdList, so the placeholder at position 0 gives
                // "" and a real month gives its id.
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
                // Position 0 is the "Year" placeholder and yields "", as the month placeholder does.
                selectedYear = position == 0 ? "" : yearsList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With no connection the status type is left unchanged and only a toast is shown,
                // so no request is made.
                if (CommonUtils.checkInternet(getContext())) {
                    if (checkedId == R.id.pendingRadioBtn) {
                        displayLeavesType = "Pending";
                        refreshFun();
                    } else if (checkedId == R.id.acceptedRadioBtn) {
                        displayLeavesType = "Approved";
                        refreshFun();
                    } else if (checkedId == R.id.rejectedRadioBtn) {
                        displayLeavesType = "Rejected";
                        refreshFun();
                    }
                } else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering happens on
                // every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The second check is always true when the first passes, since equals(null) is
                // false for any list. Before the first load, filteredCompoffRequestsList keeps its
                // last value and may be null when the adapter is built.
                if (compoffRequestsList != null && !compoffRequestsList.equals(null)) {
                    filteredCompoffRequestsList = filterResult(compoffRequestsList, newText);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // A new adapter and layout manager are built on every keystroke. The click handler
                // matches the one in setLeaveRequests, so a tap opens the same detail screen
                // whether or not the list is filtered.
                managerCompOffRequestsAdapter = new ManagerCompOffRequestsAdapter(getContext(), filteredCompoffRequestsList, new ManagerCompOffRequestClickInterface() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClickFun(String userId, String requestId) {
                        if (CommonUtils.checkInternet(getContext())) {
                            Bundle bundle = new Bundle();
                            // The details fragment gets the tapped request's user id under
                            // "userId" and its request id under "Id".
                            Fragment obj = new ManagerCompOffRequestDetailsFragment();
                            bundle.putString("userId", userId);
                            bundle.putString("Id", requestId);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            obj.setArguments(bundle);
                            fragmentTransaction.replace(R.id.fragmentLayout, obj, "compoffRequestDetailsFrag");
                            // Adding the replacement to the back stack lets Back return to this
                            // list.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }else{
                            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                        }
                    }
                });
                recyclerView.setAdapter(managerCompOffRequestsAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                errorMsg.setVisibility(View.GONE);
                return false;
            }
        });
    }

    private List<ManagerCompOffRequestModule.CompOffRequestsBean> filterResult(List<ManagerCompOffRequestModule.CompOffRequestsBean> compoffRequestsBeanList, String textToSearch) {
        List<ManagerCompOffRequestModule.CompOffRequestsBean> filteredList = new ArrayList<>();
        // Keeps input order and matches case-insensitively by substring, so "ab" matches both
        // "Abc" and "xAB". An empty query matches every entry, which shows the full list again.
        for (ManagerCompOffRequestModule.CompOffRequestsBean compoffRequestsBean : compoffRequestsBeanList) {
            if (compoffRequestsBean.getUser_name().toLowerCase().contains(textToSearch.toLowerCase())) {
                filteredList.add(compoffRequestsBean);
            }
        }
        return filteredList;
    }

    @SuppressLint("NewApi")
    private void refreshFun() {
        // If month or year is still on its placeholder, the request goes out without the
        // connectivity check; only with both chosen is the check made first, and a failed check
        // shows a toast instead of a request. Both branches pass the same arguments.
        if (selectedYear.equals("") || selectedMonthId.equals("")) {
            managerCompOffActivityPresenter.getCompOffRequests(getContext(), sharedPreferences.getString("user_id", ""), selectedMonthId, String.valueOf(selectedYear), displayLeavesType);
        } else if (CommonUtils.checkInternet(getContext())) {
            managerCompOffActivityPresenter.getCompOffRequests(getContext(), sharedPreferences.getString("user_id", ""), selectedMonthId, String.valueOf(selectedYear), displayLeavesType);
        } else {
            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setMonths(MonthsListModule monthsListModule) {
        monthsList = new ArrayList<>();
        monthsIdList = new ArrayList<>();
        monthsList.add("Month");
        monthsIdList.add("");
        // Row 0 is always the "Month" placeholder with id "", so a list of N months gives N + 1
        // spinner rows.
        for (int i = 0; i < monthsListModule.getMonth_list().size(); i++) {
            monthsList.add(monthsListModule.getMonth_list().get(i).getMonth());
            monthsIdList.add(monthsListModule.getMonth_list().get(i).getId());
            if(monthsListModule.getMonth_list().get(i).isIs_current_month()){
            }
        }
        spinnerMonthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);
        // Years are requested only after the months are set, so setYears always runs after
        // monthsIdList exists.
        managerCompOffActivityPresenter.getYears(getContext());
    }

    @Override
    public void setYears(YearsListModule yearsListModule) {
        yearsList = new ArrayList<>();
        // The placeholder row at position 0 sets selectedYear to "".
        yearsList.add("Year");
        // Each year is turned into its string form; rows start after the placeholder, so position
        // p shows year entry p - 1.
        for (int i = 0; i < yearsListModule.getYears_list().size(); i++) {
            yearsList.add(String.valueOf(yearsListModule.getYears_list().get(i).getYear()));
            if(yearsListModule.getYears_list().get(i).isIs_current_year()){
            }
        }
        ArrayAdapter<String> spinnerYearAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1, yearsList);
        spinnerYear.setAdapter(spinnerYearAdapter);
        // The filter layout appears only once both spinners have adapters.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLeaveRequests(ManagerCompOffRequestModule managerCompOffRequestModule) {
        // A false status is shown as "no requests" and empties compoffRequestsList, so the search
        // then finds nothing rather than the requests of an earlier filter.
        if (managerCompOffRequestModule.isStatus()) {
            compoffRequestsList = new ArrayList<>();
            // Copies the loaded requests into a new list, which both the adapter and the search
            // filter read from.
            compoffRequestsList.addAll(managerCompOffRequestModule.getcompoff_log());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            managerCompOffRequestsAdapter = new ManagerCompOffRequestsAdapter(getContext(), compoffRequestsList, new ManagerCompOffRequestClickInterface() {
                @SuppressLint("NewApi")
                @Override
                public void onClickFun(String userId, String requestId) {
                    if (CommonUtils.checkInternet(getContext())) {
                        Bundle bundle = new Bundle();
                        Fragment obj = new ManagerCompOffRequestDetailsFragment();
                        bundle.putString("userId", userId);
                        bundle.putString("Id", requestId);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        obj.setArguments(bundle);
                        fragmentTransaction.replace(R.id.fragmentLayout, obj, "compoffRequestDetailsFrag");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }else{
                        CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                    }
                }
            });
            recyclerView.setAdapter(managerCompOffRequestsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        } else {
            compoffRequestsList = new ArrayList<>();
            errorMsg.setText(getString(R.string.no_compoff_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
