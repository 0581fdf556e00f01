/*
 * Collects a leave application and posts it through LeaveRequestPresenter, whose callbacks fill
 * the spinners and report the result. The leave types are requested on start, and the chosen type
 * shapes the form: a type whose is_compoff is "1" shows the comp-off spinner, hides the end date
 * and triggers a load of comp-off dates. Each date, whether picked here or passed in as an
 * argument, is kept in two forms: the field text for display, and startDate or endDate for
 * sending. Submitting first needs a network check, and a successful reply closes the screen.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.LeaveRequestInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;
import com.lormetra.xconnect.lmpmbm.pojo.CompoffDates;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.presenters.LeaveRequestPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form to apply for a leave: the leave type, the start and end dates each with a half-day switch,
 * and the reason. The comp-off type is backed by one of the user's approved comp-offs and covers
 * the start day only, so the end date is hidden for it. A day tapped on LeavesFragment's calendar
 * arrives as "selectedDate" (yyyy-MM-dd, as sent) and "newFormattedDate" (dd-MM-yyyy, as shown).
 */
public class LeaveRequestFragment extends Fragment implements LeaveRequestInterface.viewInterface {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.startDateET)
    EditText startDateET;
    @BindView(R.id.datePickerStartDate)
    LinearLayout datePickerStartDate;
    @BindView(R.id.switchBtnStartDate)
    Switch switchBtnStartDate;
    @BindView(R.id.endDateET)
    EditText endDateET;
    @BindView(R.id.datePickerEndDate)
    LinearLayout datePickerEndDate;
    @BindView(R.id.switchBtnEndDate)
    Switch switchBtnEndDate;
    @BindView(R.id.delayReasonEt)
    EditText delayReasonEt;
    @BindView(R.id.leaveRequestSubmitBtn)
    TextView leaveRequestSubmitBtn;
    @BindView(R.id.spinnerCompoff)
    Spinner spinnerCompoff;
    @BindView(R.id.spinnerLayoutCompoff)
    LinearLayout spinnerLayoutCompoff;
    @BindView(R.id.spinnerDate)
    Spinner spinnerDate;
    @BindView(R.id.spinnerLayoutDate)
    LinearLayout spinnerLayoutDate;
    @BindView(R.id.endDateLayout)
    LinearLayout endDateLayout;

    /**
     * Opened from "Log In Details"; its user_id is sent with each request.
     */
    SharedPreferences sharedPreferences;
    LeaveRequestPresenter leaveRequestPresenter;
    /**
     * Index-aligned with the type spinner's items, because setLeaveTypes builds the names from
     * this same list in order.
     */
    List<AllocatedLeavesModule.LeavesListBean> leaveTypesList = new ArrayList<>();
    /**
     * Index-aligned with the comp-off spinner; it is empty when the server reports no comp-offs.
     */
    List<CompoffDates.CompoffDatesBean> compOffList = new ArrayList<>();
    /**
     * The dates as sent (yyyy-MM-dd); empty until picked.
     */
    String startDate = "", endDate = "", leaveTypeId = "", compOffId = "";
    /**
     * Set from the chosen type; when true, submit also sends the start date and its half-day flag
     * as the end.
     */
    boolean isCompOffType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_request, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.apply_leave_txt));
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        leaveRequestPresenter = new LeaveRequestPresenter(this);

        // The button's "allotedleaves" is only the last type's total, so the types and their
        // balances are loaded here.
        Bundle bundle = getArguments();
        // Without a "selectedDate" argument both dates stay empty until picked. With one, the
        // leave starts and ends on that day, so a single tapped day gives a one-day request.
        if (bundle != null && bundle.getString("selectedDate") != null) {
            startDate = bundle.getString("selectedDate");
            endDate = startDate;
            startDateET.setText(bundle.getString("newFormattedDate"));
            endDateET.setText(bundle.getString("newFormattedDate"));
        }

        // The types arrive in setLeaveTypes; until then leaveTypeId stays empty.
        leaveRequestPresenter.getLeaveTypes(getContext(), sharedPreferences.getString("user_id", ""));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on leaveTypesList matching the adapter's order. Installing a new adapter
                // selects position 0, so the first type's id and comp-off flag take effect without
                // a tap.
                leaveTypeId = leaveTypesList.get(position).getLt_id();
                // The constant comes first in the comparison, so a null flag counts as not
                // comp-off instead of throwing.
                isCompOffType = "1".equals(leaveTypesList.get(position).getIs_compoff());
                if (isCompOffType) {
                    spinnerLayoutCompoff.setVisibility(View.VISIBLE);
                    endDateLayout.setVisibility(View.GONE);
                    // The comp-off dates are reloaded on every switch to this type;
                    // setCompOffTypes clears compOffId before refilling.
                    leaveRequestPresenter.getCompOffTypes(getContext(), sharedPreferences.getString("user_id", ""));
                } else {
                    spinnerLayoutCompoff.setVisibility(View.GONE);
                    endDateLayout.setVisibility(View.VISIBLE);
                    // Drops any comp-off id picked earlier, so an ordinary leave is sent without
                    // one.
                    compOffId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCompoff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also runs for position 0 when setCompOffTypes installs a non-empty adapter, so
                // the first comp-off is chosen by default.
                compOffId = compOffList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The field and the icon layout share one listener, so tapping either opens the same
        // picker.
        View.OnClickListener startDateClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(true);
            }
        };
        datePickerStartDate.setOnClickListener(startDateClick);
        startDateET.setOnClickListener(startDateClick);

        View.OnClickListener endDateClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(false);
            }
        };
        datePickerEndDate.setOnClickListener(endDateClick);
        endDateET.setOnClickListener(endDateClick);

        leaveRequestSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkInternet(getContext())) {
                    // A checked switch marks a half day and sends 1; an unchecked one sends 0.
                    int startHalfFull = switchBtnStartDate.isChecked() ? 1 : 0;
                    int endHalfFull = switchBtnEndDate.isChecked() ? 1 : 0;
                    // For a comp-off, the end date and end flag are replaced by the start's. For
                    // example, a checked start switch sends 1 for both, whatever the hidden end
                    // fields hold. The reason is trimmed, and an empty compOffId means no
                    // comp-off.
                    leaveRequestPresenter.submitLeaveRequest(getContext(), sharedPreferences.getString("user_id", ""), leaveTypeId,
                            startDate, startHalfFull, isCompOffType ? startDate : endDate, isCompOffType ? startHalfFull : endHalfFull,
                            delayReasonEt.getText().toString().trim(), compOffId);
                } else {
                    // Offline, nothing is sent and the form stays as it is.
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void showDatePicker(final boolean isStartDate) {
        // A fresh Calendar for today, so the dialog always opens on the current date, not on the
        // date picked last.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar's, so they are passed on
                // unchanged.
                calendar.set(year, month, dayOfMonth);
                // The same instant is formatted twice: yyyy-MM-dd for the server and dd-MM-yyyy
                // for the field.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                String shownDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
                if (isStartDate) {
                    startDate = date;
                    startDateET.setText(shownDate);
                } else {
                    endDate = date;
                    endDateET.setText(shownDate);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void setLeaveTypes(AllocatedLeavesModule allocatedLeavesModule) {
        // On a false status the message is shown and the previous list and adapter remain; on the
        // first load that means an empty spinner.
        if (allocatedLeavesModule.isStatus()) {
            // Replaced before the adapter is installed, so the selection listener indexes into the
            // new list.
            leaveTypesList = allocatedLeavesModule.getLeaves_list();
            List<String> leaveTypeNames = new ArrayList<>();
            for (AllocatedLeavesModule.LeavesListBean leaveType : leaveTypesList) {
                leaveTypeNames.add(leaveType.getLt_name());
            }
            spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, leaveTypeNames));
        } else {
            CommonUtils.showShortCustomToast(getContext(), allocatedLeavesModule.getMessage());
        }
    }

    @Override
    public void setCompOffTypes(CompoffDates compoffDates) {
        // A false status is treated as having no comp-offs at all.
        compOffList = compoffDates.isStatus() ? compoffDates.getCompoff_dates() : new ArrayList<CompoffDates.CompoffDatesBean>();
        List<String> compOffDates = new ArrayList<>();
        for (CompoffDates.CompoffDatesBean compOff : compOffList) {
            compOffDates.add(compOff.getCo_date());
        }
        // Cleared so that an id from the old list can't be sent if the new list is empty; when
        // there are entries, the selection listener sets it again.
        compOffId = "";
        spinnerCompoff.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, compOffDates));
        if (compOffList.isEmpty()) {
            CommonUtils.showShortCustomToast(getContext(), getString(R.string.leave_no_compoff_txt));
        }
    }

    @Override
    public void onLeaveRequestSubmit(LeaveRequestSubmitModule leaveRequestSubmitModule) {
        // The server's message is shown for both outcomes, and a failure keeps the form filled for
        // another try.
        CommonUtils.showShortCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
        // Back on the list, its onStart (or view) loads the new state.
        if (leaveRequestSubmitModule.isStatus()) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
