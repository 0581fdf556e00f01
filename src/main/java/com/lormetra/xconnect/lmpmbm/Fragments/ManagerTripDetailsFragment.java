/*
 * Shows one employee's trips for a given month and year to a manager. onViewCreated reads userId,
 * month and year from the arguments and creates the presenter. onStart asks the presenter for
 * trips each time the fragment starts, if a connection exists. The presenter answers through
 * setTripsDetails, which fills the name and hands the whole model to a list adapter.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerTripDetailsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerTripDetailsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripDetailsModel;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerTripDetailsFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

public class ManagerTripDetailsFragment extends Fragment implements ManagerTripDetailsFragmentInterface.viewInterface {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ManagerTripDetailsAdapter managerTripDetailsAdapter;
    ManagerTripDetailsFragmentPresenter managerTripDetailsFragmentPresenter;

    /**
     * Read once from the arguments and reused for each onStart request.
     */
    String userId, month, year;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_trip_details,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.trips_details_txt));

        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        month = bundle.getString("month");
        year = bundle.getString("year");

        managerTripDetailsFragmentPresenter = new ManagerTripDetailsFragmentPresenter(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onStart() {
        super.onStart();
        // Because this is in onStart, the list reloads every time the fragment starts again, for
        // example on coming back from another screen.
        if(CommonUtils.checkInternet(getContext())){
            managerTripDetailsFragmentPresenter.getTripsDetails(getContext(),userId,month,year);
        }else {
            CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
        }
    }

    @Override
    public void setTripsDetails(ManagerTripDetailsModel module) {
        // With a false status nothing happens here: no toast is shown, and mainLayout keeps
        // whatever visibility it already had.
        if(module.isStatus()){
            name.setText(module.getUser_name());
            // A new layout manager and adapter are built on every response, replacing the previous
            // list rather than updating it.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            managerTripDetailsAdapter = new ManagerTripDetailsAdapter(getActivity(),module);
            recyclerView.setAdapter(managerTripDetailsAdapter);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }
}
