/*
 * Lets the user submit a comp-off request for today, with a full/half-day switch and a reason
 * text, and then hands the outcome back to the fragment that opened this one. onViewCreated reads
 * today's date once and wires the listeners. The submit button sends the user and org ids, that
 * date, the switch value and the trimmed reason through CompOffRequestPresenter, which calls
 * onCompOffRequestSubmit with the response. On success a result intent goes to the target fragment
 * and this screen is popped.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.CompOffRequestInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.presenters.CompOffRequestPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.utils.GetDate;

/**
 * Fragment contains compoff request functionality....
 */

public class CompOffApplyFragment extends Fragment implements CompOffRequestInterface.viewInterface {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.switchBtn)
    Switch switchBtnStartDate;
    @BindView(R.id.delayReasonEt)
    EditText delayReasonEt;
    @BindView(R.id.leaveRequestSubmitBtn)
    TextView leaveRequestSubmitBtn;

    GetDate getDate;
    /**
     * 1 when the switch is on and 0 when it is off; it stays 0 until the switch is first toggled.
     */
    int startDateFullHalf = 0;
    String selectedDate = "";
    /**
     * Captured once when the view is created, so a request sent later still carries that date.
     */
    String todayDate;
    SharedPreferences sharedPreferences;
    CompOffRequestPresenter compOffRequestPresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compoff_request, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.compoff_txtheader));
        setHasOptionsMenu(false);

        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);

        compOffRequestPresenter = new CompOffRequestPresenter(this);

        getDate = new GetDate(getActivity());

        todayDate = getDate.TodayDate();

        onViewClickFun();

    }

    public void onViewClickFun() {
        switchBtnStartDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    startDateFullHalf = 1;

                } else {
                    startDateFullHalf = 0;

                }
            }
        });

        leaveRequestSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                if (CommonUtils.checkInternet(getContext())) {
                    // If "user_id" or "org_id" is missing from preferences, an empty string is
                    // sent; the reason may also be empty after trimming.
                    compOffRequestPresenter.submitCompOffRequest(getContext(), sharedPreferences.getString("user_id", ""), sharedPreferences.getString("org_id", ""), todayDate, startDateFullHalf, delayReasonEt.getText().toString().trim());

                } else {
                    // When offline, a tap sends nothing and only shows a long toast.
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }


            }
        });
    }

    @Override
    public void onCompOffRequestSubmit(LeaveRequestSubmitModule body) {
        if (body.isStatus()) {

            CommonUtils.showShortCustomToast(getContext(), body.getMessage());

            Intent intent = new Intent();
            intent.putExtra("compoffadded", "compoffadded");
            // Passes RESULT_OK and an intent with the "compoffadded" extra straight to the target
            // fragment under its request code, then removes this fragment from the back stack.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            getFragmentManager().popBackStack();
        } else {
            // On failure the screen stays open, showing the response message, so the user can
            // submit again.
            CommonUtils.showLongCustomToast(getContext(), body.getMessage());
        }
    }
}
