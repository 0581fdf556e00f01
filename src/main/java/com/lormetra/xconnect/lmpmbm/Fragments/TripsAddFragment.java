/*
 * Drives the add-trip form through TripsAddFragmentPresenter. On start it requests the commute
 * modes and the day's start points, and each start point chosen requests the matching end points,
 * which rebuild the end spinner. Start and end points are sent by their trail ids, and the mode by
 * its shown name. The checkbox only toggles the claim section, while the add button reads it to
 * decide whether the amount, city and bills are sent. Bill photos gather in dataList, shared with
 * DataAdapterForTrip, and a reply with a true status closes the screen.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.CustomSpinnerAdapter;
import com.lormetra.xconnect.lmpmbm.adapters.DataAdapterForTrip;
import com.lormetra.xconnect.lmpmbm.interfaces.ImageInteractive;
import com.lormetra.xconnect.lmpmbm.interfaces.TripsAddFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripModeOfCommuteTypes;
import com.lormetra.xconnect.lmpmbm.pojo.TripsStartingEndingPointsModel;
import com.lormetra.xconnect.lmpmbm.presenters.TripsAddFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a trip of the day picked on the trips screen: a start and an end point of that day's trail,
 * the mode of commute and a title. With "also claim" checked, the amount, city and bill photos go
 * along, and the server stages the trip as a claim item.
 */
public class TripsAddFragment extends Fragment implements TripsAddFragmentInterface.viewInterface, ImageInteractive {

    /**
     * Request code for the bill picker, checked in onActivityResult.
     */
    private static final int PICK_BILL = 1;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.spinnerStartPoint)
    Spinner spinnerStartPoint;
    @BindView(R.id.spinnerEndPoint)
    Spinner spinnerEndPoint;
    @BindView(R.id.spinnerType)
    Spinner spinnerType;
    @BindView(R.id.tripTitleEt)
    EditText tripTitleEt;
    @BindView(R.id.addTripBtn)
    Button addTripBtn;
    @BindView(R.id.chkWindows)
    CheckBox chkWindows;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.attachmentsLl)
    LinearLayout attachmentsLl;
    @BindView(R.id.attachmentTitle)
    TextView attachmentTitle;
    @BindView(R.id.cityNameAT)
    AutoCompleteTextView cityNameAT;
    @BindView(R.id.claimadd)
    LinearLayout claimadd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Opened from "Log In Details"; its user_id goes with each request.
     */
    SharedPreferences sharedPreferences;
    TripsAddFragmentPresenter tripsAddFragmentPresenter;
    String selectedDate;
    /**
     * Bills in the order they were picked; this same list object is given to DataAdapterForTrip.
     */
    List<Data> dataList = new ArrayList<>();
    DataAdapterForTrip dataAdapterForTrip;

    /**
     * One bill photo; imageId holds the JPEG bytes as Base64.
     */
    public static class Data {
        public String imageId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.add_trip_title));
        sharedPreferences = getActivity().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // yyyy-MM-dd, the day picked on the trips screen
        selectedDate = getArguments().getString("selectedDate");
        tripsAddFragmentPresenter = new TripsAddFragmentPresenter(this);

        // Photos are laid out in one horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dataAdapterForTrip = new DataAdapterForTrip(getContext(), dataList, this);
        recyclerView.setAdapter(dataAdapterForTrip);

        chkWindows.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the visibility changes: fields already filled keep their values, but they
                // are left out of the request while the box is unchecked.
                claimadd.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // A new start point loads the points of the trail that come after it.
        spinnerStartPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every change reloads the end points for the chosen start, including the first
                // selection after setStartingPoint installs its adapter.
                tripsAddFragmentPresenter.getEndingPoint(getContext(), sharedPreferences.getString("user_id", ""),
                        selectedDate, selectedPointId(spinnerStartPoint));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        attachmentsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onActivityResult under PICK_BILL.
                CommonUtils.pickImage(TripsAddFragment.this, PICK_BILL);
            }
        });

        addTripBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is tapped, so the box's state at that moment decides what
                // is sent.
                boolean claim = chkWindows.isChecked();
                ArrayList<String> bills = new ArrayList<>();
                for (Data bill : dataList) {
                    bills.add(bill.imageId);
                }
                // The claim fields are sent only with the box checked; several bills go in one
                // string, separated by commas (Base64 has none).
                tripsAddFragmentPresenter.addTrip(getContext(), sharedPreferences.getString("user_id", ""),
                        tripTitleEt.getText().toString().trim(), selectedPointId(spinnerStartPoint),
                        selectedPointId(spinnerEndPoint), String.valueOf(spinnerType.getSelectedItem()), selectedDate,
                        "", claim ? cityNameAT.getText().toString().trim() : "",
                        claim ? amount.getText().toString().trim() : "", tripTitleEt.getText().toString().trim(),
                        claim ? TextUtils.join(",", bills) : "", claim ? "1" : "0");
            }
        });

        // Both loads are requested after the listeners are set, so the start spinner's first
        // selection already triggers an end-point load.
        tripsAddFragmentPresenter.getTripType(getContext());
        tripsAddFragmentPresenter.getStartingPoint(getContext(), sharedPreferences.getString("user_id", ""), selectedDate);
    }

    /**
     * The emp_trl_id of the chosen point, or "0" while the spinner has no points.
     */
    private String selectedPointId(Spinner spinner) {
        // The spinner holds TripPointsBean items from CustomSpinnerAdapter, so the selected item
        // is cast directly.
        TripsStartingEndingPointsModel.TripPointsBean point = (TripsStartingEndingPointsModel.TripPointsBean) spinner.getSelectedItem();
        return point == null ? "0" : point.getEmp_trl_id();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == PICK_BILL && resultCode == Activity.RESULT_OK) {
            try {
                Data bill = new Data();
                // Converts the picked image to Base64 JPEG text; a FileNotFoundException shows its
                // message, and nothing is added.
                bill.imageId = CommonUtils.jpegBase64(getContext(), data.getData());
                dataList.add(bill);
                // Only the appended row at the last index is announced; the second photo, for
                // example, goes in at index 1.
                dataAdapterForTrip.notifyItemInserted(dataList.size() - 1);
            } catch (FileNotFoundException e) {
                CommonUtils.showShortCustomToast(getContext(), e.getMessage());
            }
        }
    }

    /**
     * Called by DataAdapterForTrip when a photo's remove button is tapped; the adapter notifies
     * the removal itself.
     */
    @Override
    public void imageId(int position, String image) {
        dataList.remove(position);
    }

    @Override
    public void setTripType(TripModeOfCommuteTypes tripModeOfCommuteTypes) {
        // The placeholder comes first; the presenter treats it as no mode chosen.
        ArrayList<String> typeList = new ArrayList<>();
        // Position i then shows trip type i-1, so the first mode is at position 1, and addTrip
        // sends its name, not an id.
        typeList.add(getString(R.string.mode_of_commute_txt));
        for (TripModeOfCommuteTypes.TripTypesBean type : tripModeOfCommuteTypes.getTrip_types()) {
            typeList.add(type.getTrip_type_name());
        }
        spinnerType.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, typeList));
    }

    @Override
    public void setStartingPoint(TripsStartingEndingPointsModel tripsStartingEndingPointsModel) {
        // A new adapter replaces the old points, and its first selection runs the start listener,
        // which refreshes the end points.
        spinnerStartPoint.setAdapter(new CustomSpinnerAdapter(getContext(), R.layout.trip_point_spinner_item,
                tripsStartingEndingPointsModel.getTrip_points()));
    }

    @Override
    public void setEndingPoint(TripsStartingEndingPointsModel tripsStartingEndingPointsModel) {
        // Replaced each time a start point is chosen, so an end point from an earlier start can't
        // stay selected.
        spinnerEndPoint.setAdapter(new CustomSpinnerAdapter(getContext(), R.layout.trip_point_spinner_item,
                tripsStartingEndingPointsModel.getTrip_points()));
    }

    @Override
    public void onAddTripSuccess(LeaveRequestSubmitModule leaveRequestSubmitModule) {
        // The message is shown in both cases; only a true status closes the form, and on failure
        // it stays filled for a retry.
        CommonUtils.showShortCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
        if (leaveRequestSubmitModule.isStatus()) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
