/*
 * Lists claim requests for the signed-in manager, filtered by month, year and status, with a name
 * search and a button that opens the add-claim screen. Loading runs as a chain: onViewCreated asks
 * the presenter for months, setMonths fills the month spinner and then asks for years, and
 * setYears fills the year spinner and shows the layout. Spinner selections and status radio
 * changes update the shared fields selectedMonthId, selectedYear and displayClaimType, then call
 * refreshFun to request claims. setClaimRequests keeps the result in claimRequestsList, which the
 * search box filters locally by user name. Tapping a claim opens its details screen.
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
import android.support.v4.app.FragmentActivity;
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
import com.lormetra.xconnect.lmpmbm.adapters.ManagerClaimRequestAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimFragmentInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerClaimFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagerClaimFragment extends Fragment implements ManagerClaimFragmentInterface.viewInterface{
    @BindView(R.id.spinnerMonth) Spinner spinnerMonth;
    @BindView(R.id.spinnerYear) Spinner spinnerYear;
    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.searchBar) SearchView searchBar;
    @BindView(R.id.addClaim) FloatingActionButton addClaimBtn;
    @BindView(R.id.mainLayout) LinearLayout mainLayout;
    @BindView(R.id.errorMsg) TextView errorMsg;

    /**
     * Read in refreshFun for the user_id value, which is sent as the manager's id with every claim
     * request.
     */
    SharedPreferences sharedPreferences;
    ManagerClaimFragmentPresenter managerClaimFragmentPresenter;
    /**
     * monthsIdList runs parallel to monthsList, so a month spinner position indexes both lists;
     * yearsList holds the year labels shown in the year spinner.
     */
    ArrayList<String> monthsIdList,monthsList,yearsList;
    /**
     * claimRequestsList is the last result from the server; filteredClaimRequestsList is built
     * from it on each search keystroke and is never sent back to the server.
     */
    List<ManagerClaimRequestsModule.ClaimRequestsBean>  claimRequestsList,filteredClaimRequestsList;
    /**
     * These three values make up the current filter that refreshFun sends; "Pending" is the status
     * used until a radio change replaces it.
     */
    String selectedMonthId="",selectedYear="",displayClaimType="Pending";
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    ManagerClaimRequestAdapter managerClaimRequestAdapter;

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater,final  ViewGroup container,final  Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_manager_claim, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.claim_requests_txt));

        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        managerClaimFragmentPresenter=new ManagerClaimFragmentPresenter(this);

        // Starts the loading chain; years are requested only from setMonths, after the month list
        // has arrived.
        managerClaimFragmentPresenter.getMonths(getContext());

        // Spinners report their initial selection once an adapter is set, so each placeholder can
        // trigger a refresh with an empty filter value.
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to the empty id added with the "Month" placeholder, which clears
                // the month filter.
                selectedMonthId=monthsIdList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Year" placeholder, which maps to "" and clears the year
                // filter, as the month's placeholder does.
                selectedYear=position==0 ? "" : yearsList.get(position);

                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each status change requests claims again; when offline, displayClaimType keeps its
        // previous value even though the new radio button is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (CommonUtils.checkInternet(getContext())) {
                    if(checkedId==R.id.pendingRadioBtn){
                        displayClaimType="Pending";
                        refreshFun();
                    }else if(checkedId==R.id.acceptedRadioBtn){
                        displayClaimType="Approved";
                        refreshFun();
                    }else if(checkedId==R.id.rejectedRadioBtn){
                        displayClaimType="Rejected";
                        refreshFun();
                    }

                }else{
                    CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                }

            }
        });

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView handle submission its default way; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering happens only once a claims result exists; before that,
                // filteredClaimRequestsList keeps its previous value.
                if (claimRequestsList != null && !claimRequestsList.equals(null)) {
                    filteredClaimRequestsList = filterResult(claimRequestsList, newText);
                }

                // The adapter is rebuilt on every keystroke with the filtered list, and its click
                // handler opens details without the connectivity check used in setClaimRequests.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                managerClaimRequestAdapter = new ManagerClaimRequestAdapter(getContext(), filteredClaimRequestsList, new ManagerClaimRequestClickInterface() {
                    @Override
                    public void onClickFun(String userId,String claimId) {

                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putString("claimId", claimId);
                            Fragment fragment;
                            FragmentTransaction fragmentTransaction;
                            FragmentManager fragmentManager;

                            fragment = new ManagerClaimRequestDetailsFragment();
                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();

                            fragment.setArguments(bundle);
                            fragmentTransaction.replace(R.id.fragmentLayout, fragment, "claimRequestDetailsFrag");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                    }
                });
                recyclerView.setAdapter(managerClaimRequestAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                // The list is shown and the error text hidden even when the filter matches
                // nothing.
                errorMsg.setVisibility(View.GONE);

                return false;
            }
        });

        // Opens the add-claim screen in the same container, on the back stack so Back returns
        // here; when offline, only a toast is shown.
        addClaimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtils.checkInternet(getContext())) {
                    Fragment fragment;
                    FragmentTransaction fragmentTransaction;

                    fragment=new ClaimAddFragment();
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentLayout, fragment, "addClaimFrag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }else {
                    CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
                }
            }
        });

    }

    /**
     * Returns a new list and leaves the input untouched; an empty query matches every claim
     * because every string contains "", and a query "AB" matches any user name containing "ab" in
     * any case.
     */
    private List<ManagerClaimRequestsModule.ClaimRequestsBean> filterResult(List<ManagerClaimRequestsModule.ClaimRequestsBean> claimRequestsList, String name) {
        List<ManagerClaimRequestsModule.ClaimRequestsBean> filteredList=new ArrayList<>() ;
        for (ManagerClaimRequestsModule.ClaimRequestsBean claimRequestsBean : claimRequestsList) {
            // Case-insensitive match of the user name against the query
            if (claimRequestsBean.getUser_name().toLowerCase().contains(name.toLowerCase())) {
                filteredList.add(claimRequestsBean);
            }
        }
        return filteredList;
    }

    @SuppressLint("NewApi")
    private void refreshFun(){
        // When both month and year are chosen, the request waits for a connectivity check;
        // otherwise it is sent without one, with the empty values as they are. For example, a
        // month picked while the year is still the placeholder sends the month id with an empty
        // year.
        if(!selectedYear.equals("") && !selectedMonthId.equals("")){
            if (CommonUtils.checkInternet(getContext()))
                managerClaimFragmentPresenter.getClaimRequests(getContext(), sharedPreferences.getString("user_id", ""),selectedMonthId, String.valueOf(selectedYear),displayClaimType);
            else
                CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
        }else {
            managerClaimFragmentPresenter.getClaimRequests(getContext(), sharedPreferences.getString("user_id", ""),selectedMonthId, String.valueOf(selectedYear),displayClaimType);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void setMonths(MonthsListModule response) {
        // Index 0 is a placeholder in both lists so spinner positions stay aligned: for server
        // months a and b, monthsList is Month, a, b and monthsIdList is "", idA, idB, so position
        // 2 selects idB.
        monthsList = new ArrayList<>();
        monthsIdList=new ArrayList<>();
        monthsList.add("Month");
        monthsIdList.add("");

        for (int i = 0; i < response.getMonth_list().size(); i++) {
            monthsList.add(response.getMonth_list().get(i).getMonth());
            monthsIdList.add(response.getMonth_list().get(i).getId());
            response.getMonth_list().get(i).isIs_current_month();
        }
        spinnerMonthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);

        // Years are requested only here, after the months have arrived.
        managerClaimFragmentPresenter.getYears(getContext());



    }

    @Override
    public void setYears(YearsListModule response) {
        yearsList = new ArrayList<>();
        // Position 0 holds the "Year" placeholder, which the year listener maps to an empty
        // filter.
        yearsList.add("Year");
        for(int i=0;i<response.getYears_list().size();i++){
            yearsList.add(String.valueOf(response.getYears_list().get(i).getYear()));
            response.getYears_list().get(i).isIs_current_year();
        }
        ArrayAdapter<String> spinnerYearAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1,yearsList);
        spinnerYear.setAdapter(spinnerYearAdapter);

        // The layout is revealed only after both spinners have adapters, at the end of the
        // months-then-years chain.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setClaimRequests(ManagerClaimRequestsModule response) {
        // On success the claims are copied into a new list, which later searches filter without
        // touching the response.
        if(response.isStatus()){
            claimRequestsList = new ArrayList<>();
            claimRequestsList.addAll(response.getClaim_requests());

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            managerClaimRequestAdapter = new ManagerClaimRequestAdapter(getContext(), claimRequestsList,new ManagerClaimRequestClickInterface() {
                @SuppressLint("NewApi")
                @Override
                public void onClickFun(String userId,String claimId) {
                    // Details open only when a connection is available; the row's user and claim
                    // ids travel in the arguments.
                    if(CommonUtils.checkInternet(getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userId);
                        bundle.putString("claimId", claimId);
                        Fragment fragment;
                        FragmentTransaction fragmentTransaction;
                        FragmentManager fragmentManager;

                        fragment = new ManagerClaimRequestDetailsFragment();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();

                        fragment.setArguments(bundle);
                        // The details screen replaces this one in fragmentLayout and goes on the
                        // back stack, so Back returns to the list.
                        fragmentTransaction.replace(R.id.fragmentLayout, fragment, "claimRequestDetailsFrag");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    } else {
                        CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
                    }
                }
            });
            recyclerView.setAdapter(managerClaimRequestAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        }else{
            // This filter has no claims, so a search no longer finds those of the one before.
            claimRequestsList = new ArrayList<>();
            // getString needs the fragment attached to an activity, so the message and visibility
            // change only while attached; the stored list is cleared either way.
            if (getActivity() != null) {

                errorMsg.setText(getString(R.string.no_claim_requests));
                errorMsg.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
