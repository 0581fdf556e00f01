/*
 * Shows the trips of a month and year chosen from two spinners, with a search box that narrows the
 * list by user name. On start the presenter loads months, then setMonths fills the month spinner
 * and asks for years, and setYears fills the year spinner and reveals the layout. Each spinner
 * selection calls refreshFun, which asks the presenter for trips only once both a month id and a
 * year are set. setTripsDetails then builds the list, and tapping a row opens
 * ManagerTripDetailsFragment with the user id, month and year.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerTripsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerTripsClickInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerTripsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerTripsFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back into this view through setMonths, setYears and setTripsDetails.
 */
public class ManagerTripsFragment extends Fragment implements ManagerTripsFragmentInterface.viewInterface {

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
    @BindView(R.id.searchBar)
    SearchView searchBar;

    /**
     * Opened from the "Log In Details" preferences file; its "user_id" entry identifies who the
     * trips request is made for.
     */
    SharedPreferences sharedPreferences;
    ManagerTripsFragmentPresenter managerTripsFragmentPresenter;

    /**
     * monthsList holds the month names shown in the spinner and monthsIdList the ids at the same
     * positions, so a spinner position indexes both; yearsList serves as both label and value.
     */
    ArrayList<String> monthsList, yearsList, monthsIdList;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    /**
     * tripsList keeps the full server result so that every search filters from it rather than from
     * an earlier search result.
     */
    List<ManagerTripsModule.TripLogBean> tripsList, filteredTripsList;
    ManagerTripsAdapter managerTripsAdapter;
    /**
     * An empty string means nothing is chosen yet, which refreshFun checks before fetching.
     */
    String selectedMonthId= "", selectedYear= "";

    public ManagerTripsFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_manager_trips, container, false);

        // Fills every @BindView field from rootView; onViewCreated relies on these views being
        // set.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        getActivity().setTitle(getString(R.string.tripsTxt));

        sharedPreferences= getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // onViewCreated runs before onStart, so the presenter already exists when onStart uses it.
        managerTripsFragmentPresenter= new ManagerTripsFragmentPresenter(this);

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The month spinner's adapter is built from monthsList in the same order as
                // monthsIdList, so the position maps to the matching id.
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
                // If the month selection fires before years have loaded, selectedYear is still
                // empty and refreshFun makes no request; choosing a year then triggers the fetch.
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before any trips have loaded, filteredTripsList is left unchanged and the
                // adapter is built from it as it stands.
                if (tripsList != null && !tripsList.equals(null)) {
                    filteredTripsList= filterResultFun(newText, tripsList);
                }

                // SETTING RECYCLERVIEW ADAPTER
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // The adapter is rebuilt on each text change, with the same row click behaviour as
                // in setTripsDetails.
                managerTripsAdapter= new ManagerTripsAdapter(getContext(), filteredTripsList, new ManagerTripsClickInterface() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(String userId) {
                        if (CommonUtils.checkInternet(getContext())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putString("month", selectedMonthId);
                            bundle.putString("year", selectedYear);

                            ManagerTripDetailsFragment managerTripDetailsFragment = new ManagerTripDetailsFragment();
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                            managerTripDetailsFragment.setArguments(bundle);
                            // Added to the back stack so pressing back returns to this list with
                            // its spinners.
                            fragmentTransaction.replace(R.id.fragmentLayout, managerTripDetailsFragment, "tripsDetailsFrag");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                        }
                    }
                });
                recyclerView.setAdapter(managerTripsAdapter);
                // Returning false leaves the SearchView to its default handling.
                return false;
            }
        });
    }

    // FILTER LIST BASED ON USER INPUT TEXT
    private List<ManagerTripsModule.TripLogBean> filterResultFun(String query, List<ManagerTripsModule.TripLogBean> tripsList) {
        List<ManagerTripsModule.TripLogBean> filteredTripsList= new ArrayList<>();
        for (ManagerTripsModule.TripLogBean item : tripsList) {
            // Matching is a case-insensitive substring test: the query "an" keeps "Dan" and "ANNA"
            // but not "Bob", and an empty query keeps every trip.
            if (item.getUser_name().toLowerCase().contains(query.toLowerCase())) {
                filteredTripsList.add(item);
            }
        }
        return filteredTripsList;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starts the months, then years, then trips chain each time the fragment starts.
        managerTripsFragmentPresenter.getMonths(getContext());
    }

    // FETCH TRIPS FOR SELECTED MONTH AND YEAR
    @SuppressLint("NewApi")
    private void refreshFun() {
        // Both values must be chosen; a selection on one spinner alone does not fetch.
        if (!selectedYear.equals("") && !selectedMonthId.equals("")) {
            if (CommonUtils.checkInternet(getContext())) {
                // user_id falls back to an empty string when the preference is absent.
                managerTripsFragmentPresenter.getTripsDetails(getContext(), sharedPreferences.getString("user_id", ""), selectedMonthId, String.valueOf(selectedYear));
            } else {
                CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
            }
        }
    }

    // CALLBACK FUNCTION FOR PRESENTER
    @SuppressLint("NewApi")
    @Override
    public void setMonths(MonthsListModule body) {
        monthsList= new ArrayList<>();
        monthsIdList= new ArrayList<>();
        // Index of the month flagged as current, defaulting to the first; with three months where
        // the second is flagged, monthValue becomes 1. If several are flagged, the last one wins.
        int monthValue= 0;
        for (int i = 0; i < body.getMonth_list().size(); i++) {
            monthsList.add(body.getMonth_list().get(i).getMonth());
            monthsIdList.add(body.getMonth_list().get(i).getId());

            if (body.getMonth_list().get(i).isIs_current_month()) {
                monthValue= i;
            }
        }

        spinnerMonthAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);
        spinnerMonth.setSelection(monthValue);

        // Years are requested only after months are set, so the year spinner always fills second.
        managerTripsFragmentPresenter.getYears(getContext());
    }

    @Override
    public void setYears(YearsListModule body) {
        yearsList = new ArrayList<>();
        int yearsValue= 0;
        for (int i = 0; i < body.getYears_list().size(); i++) {
            yearsList.add(String.valueOf(body.getYears_list().get(i).getYear()));

            // Same rule as for months: the last year flagged current is selected, else the first.
            if (body.getYears_list().get(i).isIs_current_year()) {
                yearsValue= i;
            }
        }

        ArrayAdapter spinnerYearAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_expandable_list_item_1, yearsList);
        spinnerYear.setAdapter(spinnerYearAdapter);
        spinnerYear.setSelection(yearsValue);

        // The main layout becomes visible only once both spinners have their lists.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTripsDetails(ManagerTripsModule body) {
        // A false status shows the no-requests message in place of the list.
        if (body.isStatus()) {
            // A new list is filled from the response so that tripsList stays the source for later
            // searches.
            tripsList= new ArrayList<>();
            tripsList.addAll(body.getTrip_log());

            // SETTING RECYCLERVIEW ADAPTER
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            managerTripsAdapter= new ManagerTripsAdapter(getContext(), tripsList, new ManagerTripsClickInterface() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(String userId) {
                    if (CommonUtils.checkInternet(getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userId);
                        bundle.putString("month", selectedMonthId);
                        bundle.putString("year", selectedYear);

                        ManagerTripDetailsFragment managerTripDetailsFragment = new ManagerTripDetailsFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                        managerTripDetailsFragment.setArguments(bundle);
                        fragmentTransaction.replace(R.id.fragmentLayout, managerTripDetailsFragment, "tripsDetailsFrag");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    } else {
                        CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                    }
                }
            });
            recyclerView.setAdapter(managerTripsAdapter);
            // The list and the error message are toggled together so only one of them shows.
            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);

        } else {
            errorMsg.setText(getString(R.string.no_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
