/*
 * Lists leave requests for a manager, filtered by month, year and status, with a name search and
 * buttons that open a request's details or a new leave request. Setup is a chain through the
 * presenter: onViewCreated asks for months, setMonths fills the month spinner and asks for years,
 * and setYears fills the year spinner and shows the main layout. Each spinner or status change
 * calls refreshFun, which asks the presenter for requests, and the presenter's answer arrives in
 * setLeaveRequests, which rebuilds the list. The search filters the last loaded list in memory by
 * user name and sends no request.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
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
import com.lormetra.xconnect.lmpmbm.adapters.ManagerLeaveRequestsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerLeaveActivityInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerLeaveRequestClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerLeaveActivityPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagerLeaveFragment extends Fragment implements ManagerLeaveActivityInterface.viewInterface{

    @BindView(R.id.mainLayout) LinearLayout mainLayout;
    @BindView(R.id.errorMsg) TextView errorMsg;
    @BindView(R.id.spinnerMonth) Spinner spinnerMonth;
    @BindView(R.id.spinnerYear)
    Spinner spinnerYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.searchBar)
    SearchView searchBar;
    @BindView(R.id.requestForLeave)
    FloatingActionButton requestForLeaveBtn;

    SharedPreferences sharedPreferences;

    /**
     * monthsList holds the labels and monthsIdList the ids at the same index. Both start with a
     * placeholder at index 0 ("Month" and ""), so a spinner position maps straight to an id.
     */
    ArrayList<String> monthsList,yearsList,monthsIdList;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    ManagerLeaveActivityPresenter managerLeaveActivityPresenter;
    ManagerLeaveRequestsAdapter managerLeaveRequestsAdapter;
    /**
     * An empty month id or year means no filter is chosen. displayLeavesType is the status text
     * sent to the presenter and starts as "Pending".
     */
    String selectedMonthId="",selectedYear="",displayLeavesType="Pending";
    /**
     * leaveRequestsList is the full result of the latest successful load;
     * filteredLeaveRequestsList is what the search shows while typing.
     */
    List<ManagerLeaveRequestsModule.LeaveRequestsBean> leaveRequestsList,filteredLeaveRequestsList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_leave, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.leave_request_txt));
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // The presenter is given this fragment as its view and answers through setMonths, setYears
        // and setLeaveRequests.
        managerLeaveActivityPresenter = new ManagerLeaveActivityPresenter(this);



        // Starts the setup chain; years are requested only once setMonths has run.
        managerLeaveActivityPresenter.getMonths(getContext());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 maps to "" and so clears the month filter; other positions map to the
                // month id at the same index.
                selectedMonthId=monthsIdList.get(i);
                refreshFun();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index 0 is the "Year" placeholder, so choosing it clears the year filter, as
                // the month placeholder does.
                selectedYear=i==0?"":yearsList.get(i);
                refreshFun();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The status is changed only when the device is online. Offline, a toast appears and
        // displayLeavesType keeps its old value even though the newly checked button stays
        // checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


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

                }
                else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }


        });





        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Before the first load leaveRequestsList is null, and
                // filteredLeaveRequestsList then keeps its previous value, which may be null.
                if (leaveRequestsList != null && !leaveRequestsList.equals(null))
                {
                    filteredLeaveRequestsList = filterResult(leaveRequestsList,s);
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // Clicking a row opens the details for that user id and leave id, in the same way
                // as the list built in setLeaveRequests.
                managerLeaveRequestsAdapter = new ManagerLeaveRequestsAdapter(getContext(), filteredLeaveRequestsList, new ManagerLeaveRequestClickInterface() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClickFun(String userId, String leaveId) {

                        if (CommonUtils.checkInternet(getContext()))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putString("leaveId", leaveId);

                            Fragment fragment = new ManagerLeaveRequestDetailsFragment();
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragment.setArguments(bundle);
                            // The details fragment replaces whatever is in R.id.fragmentLayout and
                            // goes on the back stack, so Back returns to this list.
                            fragmentTransaction.replace(R.id.fragmentLayout, fragment, "leaveRequestDetailsFrag");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                        else {
                            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                        }

                    }

                    // Rows here ignore the KRA click.
                    @Override
                    public void onClickFunForKRA(String userId, String leaveId, String kraId) {

                    }
                });
                recyclerView.setAdapter(managerLeaveRequestsAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                errorMsg.setVisibility(View.GONE);

                // Returning false leaves the default handling of the text change to SearchView.
                return false;
            }
        });





        // Opens LeaveRequestFragment with no arguments, on the back stack, but only when the
        // device is online.
        requestForLeaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkInternet(getContext()))
                {
                    Fragment fragment = new LeaveRequestFragment();

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentLayout, fragment, "leaveRequestFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }
        });


    }

    /**
     * Keeps, in their original order, the entries whose user name contains the query, ignoring
     * case through default-locale toLowerCase. For example, "an" keeps "Anita" and "Ryan". An
     * empty query keeps every entry, since every string contains "".
     */
    private List<ManagerLeaveRequestsModule.LeaveRequestsBean> filterResult(List<ManagerLeaveRequestsModule.LeaveRequestsBean> listToFiltered,String s) {

        List<ManagerLeaveRequestsModule.LeaveRequestsBean> filteredList = new ArrayList<>();
        for (ManagerLeaveRequestsModule.LeaveRequestsBean obj : listToFiltered)
        {
            if (obj.getUser_name().toLowerCase().contains(s.toLowerCase()))
            {
                filteredList.add(obj);
            }
        }

        return filteredList;

    }

    /**
     * With both a month and a year chosen, the internet check runs first and an offline device
     * gets only a toast. Otherwise the request goes out without that check, passing the empty
     * month or year as it stands.
     */
    @SuppressLint("NewApi")
    private void refreshFun() {

        if (!selectedYear.equals("") && !selectedMonthId.equals(""))
        {
            if (CommonUtils.checkInternet(getContext()))
            {

                // The manager's id is read from the "Log In Details" preferences, falling back to
                // "" when it is absent.
                managerLeaveActivityPresenter.getLeaveRequests(getContext(),
                        sharedPreferences.getString("user_id", ""),
                        selectedMonthId, String.valueOf(selectedYear),displayLeavesType);
            }
            else {
                CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
            }
        }

        else {

            managerLeaveActivityPresenter.getLeaveRequests(getContext(),
                    sharedPreferences.getString("user_id", ""),
                    selectedMonthId, String.valueOf(selectedYear),displayLeavesType);
        }
    }

    /**
     * Builds new parallel month lists on each call. For example, months Jan (id "1") and Feb (id
     * "2") give labels ["Month", "Jan", "Feb"] and ids ["", "1", "2"], so choosing Feb at position
     * 2 sets selectedMonthId to "2".
     */
    @SuppressLint("NewApi")
    @Override
    public void setMonths(MonthsListModule monthsListModule) {

        monthsList = new ArrayList<>();
        monthsIdList = new ArrayList<>();

        monthsList.add("Month");
        monthsIdList.add("");

        for (int i=0;i<monthsListModule.getMonth_list().size();i++)
        {
            monthsList.add(monthsListModule.getMonth_list().get(i).getMonth());
            monthsIdList.add(monthsListModule.getMonth_list().get(i).getId());

            if (monthsListModule.getMonth_list().get(i).isIs_current_month()==true)
            {
            }
        }

        // Once the month adapter is set, years are requested, which keeps the two lookups in
        // order.
        spinnerMonthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);
        managerLeaveActivityPresenter.getYears(getContext());
    }

    @Override
    public void setYears(YearsListModule yearsListModule) {
        // "Year" sits at index 0 as the placeholder, and each year is stored as text, so
        // yearsList.get(i) can be sent as the year filter directly.
        yearsList = new ArrayList<>();

        yearsList.add("Year");

        for (int i=0;i<yearsListModule.getYears_list().size();i++)
        {
            yearsList.add(String.valueOf(yearsListModule.getYears_list().get(i).getYear()));

            if (yearsListModule.getYears_list().get(i).isIs_current_year()==true)
            {
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_expandable_list_item_1, yearsList);
        spinnerYear.setAdapter(arrayAdapter);

        // The main layout is made visible only here, after both spinners have their lists.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLeaveRequests(ManagerLeaveRequestsModule managerLeaveRequestsModule) {

        // On success the rows are copied into a new list, so the search filters the latest result,
        // and the list is rebuilt. Otherwise the error message replaces the list.
        if (managerLeaveRequestsModule.isStatus())
        {


            leaveRequestsList = new ArrayList<>();
            leaveRequestsList.addAll(managerLeaveRequestsModule.getLeave_requests());

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            managerLeaveRequestsAdapter = new ManagerLeaveRequestsAdapter(getContext(), leaveRequestsList, new ManagerLeaveRequestClickInterface() {
                @SuppressLint("NewApi")
                @Override
                public void onClickFun(String userId, String leaveId) {

                    if (CommonUtils.checkInternet(getContext()))
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userId);
                        bundle.putString("leaveId", leaveId);

                        Fragment fragment = new ManagerLeaveRequestDetailsFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragment.setArguments(bundle);
                        fragmentTransaction.replace(R.id.fragmentLayout, fragment, "leaveRequestDetailsFrag");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                    else {
                        CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                    }

                }

                @Override
                public void onClickFunForKRA(String userId, String leaveId, String kraId) {

                }
            });
            recyclerView.setAdapter(managerLeaveRequestsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        }
        else {
            // The search then finds nothing rather than the requests of an earlier filter.
            leaveRequestsList = new ArrayList<>();
            errorMsg.setText(getString(R.string.no_leave_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

}
