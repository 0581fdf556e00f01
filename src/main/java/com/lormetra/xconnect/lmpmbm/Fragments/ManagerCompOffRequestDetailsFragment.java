/*
 * Shows one comp-off request to a manager and lets them approve or reject it. onViewCreated reads
 * the request id and user id from the fragment arguments and asks the presenter for details. The
 * presenter calls back setDetails, which fills the bound text views and picks which action buttons
 * show. Accept sends "Approved" straight to the presenter; reject first opens a dialog that
 * demands a non-empty reason, then sends "Rejected" with it. After either action succeeds,
 * onAcceptOrRejectSuccess shows the server message and reloads the details, so the screen follows
 * the request's new state.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerCompOffRequestDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompoffRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerCompOffRequestDetailsPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

public class ManagerCompOffRequestDetailsFragment extends Fragment implements ManagerCompOffRequestDetailsInterface.viewInterface {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.leaveForAns)
    TextView leaveForAns;
    @BindView(R.id.startDateAns)
    TextView startDateAns;
    @BindView(R.id.reasonTitleAns)
    TextView reasonTitleAns;
    @BindView(R.id.leavesTakenAns)
    TextView leavesTakenAns;
    @BindView(R.id.remainingLeavesAns)
    TextView remainingLeavesAns;
    @BindView(R.id.acceptBtn)
    TextView acceptBtn;
    @BindView(R.id.rejectBtn)
    TextView rejectBtn;

    /**
     * Created in onViewCreated with this fragment as its view; both click handlers and the success
     * callback call into it.
     */
    ManagerCompOffRequestDetailsPresenter managerCompOffRequestDetailsPresenter;
    TextView rejectReasonDialogTitle;
    EditText rejectReasonEt;
    TextView rejectReasonSubmitBtn;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * userId and compoffId come from the arguments and are reused for every load and action.
     * compoffRejectReason starts empty and keeps the last submitted reject reason, and the approve
     * call also passes it.
     */
    String userId, compoffId,compoffRejectReason="";
    /**
     * Tells the dismiss listener whether the dialog closed because a reason was sent; if it is
     * still false at dismissal, the "Reason not Submitted" toast is shown.
     */
    Boolean isRejectReasonSubmitted=false;

    SharedPreferences sharedPreferences;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_manager_compoff_request_details, container, false);
        // Fills the @BindView fields from this layout; they stay null until this runs, and every
        // later method reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.compoff_txtheader));
        // The "user_id" entry here is sent as the acting user's id with each decision; it falls
        // back to an empty string when absent.
        sharedPreferences = getActivity().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // Both "userId" and "Id" must be put in the arguments by whoever creates this fragment;
        // getArguments() returns null when none were set, and this line would then throw.
        userId = this.getArguments().getString("userId");
        compoffId = this.getArguments().getString("Id");

        managerCompOffRequestDetailsPresenter=new ManagerCompOffRequestDetailsPresenter(ManagerCompOffRequestDetailsFragment.this);
        // Starts the first load; the result arrives later through setDetails.
        managerCompOffRequestDetailsPresenter.getDetails(getContext(),userId,compoffId);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on every tap, so an offline tap shows a toast and sends no request.
                if(CommonUtils.checkInternet(getContext())) {
                    managerCompOffRequestDetailsPresenter.onAcceptOrRejectClick(getContext(),userId,compoffId,compoffRejectReason,"Approved",sharedPreferences.getString("user_id", ""));
                }else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }
            }
        });

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent here; the reject call is made only from the dialog's submit
                // button, once a reason is typed.
                showRejectReasonDialog();
            }
        });
        setFontFamilyFun();
    }

    /**
     * Loads the heavy face for the six value fields and the book face for the two buttons; each
     * createFromAsset call builds its own Typeface and throws if the asset file is missing.
     */
    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
        name.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        leaveForAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        startDateAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        reasonTitleAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        leavesTakenAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        remainingLeavesAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        acceptBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));
        rejectBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));
    }

    /**
     * Builds a fresh dialog on every reject tap and overwrites builder, alertDialog and the three
     * dialog view fields. The flag is cleared first, so a dismiss without submit is reported even
     * after an earlier successful submit.
     */
    @SuppressLint("NewApi")
    private void showRejectReasonDialog() {
        isRejectReasonSubmitted=false;
        builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.leave_reject_reason_dialog, null);
        builder.setView(dialogView);
        // show() creates and displays the dialog in one step; the child views are then looked up
        // in dialogView, which the dialog now holds.
        alertDialog = builder.show();
        // Outside touches do not close it, so it ends through submit or the back key, and both
        // lead to the dismiss listener.
        alertDialog.setCanceledOnTouchOutside(false);

        rejectReasonDialogTitle=dialogView.findViewById(R.id.rejectReasonDialogTitle);
        rejectReasonEt=dialogView.findViewById(R.id.rejectReasonEt);
        rejectReasonSubmitBtn=dialogView.findViewById(R.id.rejectReasonSubmitBtn);

        rejectReasonDialogTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));
        rejectReasonEt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        rejectReasonSubmitBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));

        rejectReasonSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: for example "   " trims to "", which only
                // sets the mandatory error and leaves the dialog open.
                if (rejectReasonEt.getText().toString().trim().equals(""))
                    rejectReasonEt.setError(getString(R.string.mandatoryTxt));
                else {
                    compoffRejectReason=rejectReasonEt.getText().toString().trim();
                    // Cancelling also leads to the dismiss listener registered below, which checks
                    // isRejectReasonSubmitted.
                    alertDialog.cancel();
                    // Reset when the next dialog opens.
                    isRejectReasonSubmitted=true;
                    // The internet check comes after the dialog has closed. When offline, the
                    // reason is kept in compoffRejectReason but nothing is sent, and the user must
                    // open the dialog again.
                    if(CommonUtils.checkInternet(getContext())) {
                        managerCompOffRequestDetailsPresenter.onAcceptOrRejectClick(getContext(),userId,compoffId,compoffRejectReason,"Rejected",sharedPreferences.getString("user_id", ""));
                    }else {
                        CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                    }
                }
            }
        });

        // Runs for every way the dialog closes, including the back key and the cancel in the
        // submit handler.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isRejectReasonSubmitted)
                    CommonUtils.showShortCustomToast(getContext(),"Reason not Submitted");
            }
        });

    }

    @Override
    public void setDetails(ManagerCompoffRequestDetailsModule mCompoffRequestDetailsModule) {
        // A false status hides the whole layout and shows only the server message.
        if (mCompoffRequestDetailsModule.isStatus()) {
            name.setText(mCompoffRequestDetailsModule.getUser_name());
            leaveForAns.setText(mCompoffRequestDetailsModule.getEmp_lvreq_no_of_days());
            startDateAns.setText(mCompoffRequestDetailsModule.getEmp_lvreq_from());
            reasonTitleAns.setText(mCompoffRequestDetailsModule.getEmp_lvreq_remark());
            leavesTakenAns.setText(mCompoffRequestDetailsModule.getTaken_leaves());
            // Only the remaining-leaves value goes through String.valueOf before display; the
            // other getters are passed to setText as they are.
            remainingLeavesAns.setText(String.valueOf(mCompoffRequestDetailsModule.getRemaining_leaves()));
            // button_status: 3 = accept and reject, 2 = reject only, 1 = accept only, 0 = none
            if (mCompoffRequestDetailsModule.getButton_status() == 3) {
                acceptBtn.setVisibility(View.VISIBLE);
                rejectBtn.setVisibility(View.VISIBLE);
            } else if (mCompoffRequestDetailsModule.getButton_status() == 2) {
                // INVISIBLE keeps the hidden button's space, while the 0 case uses GONE and
                // removes both buttons from the layout.
                acceptBtn.setVisibility(View.INVISIBLE);
                rejectBtn.setVisibility(View.VISIBLE);
            } else if (mCompoffRequestDetailsModule.getButton_status() == 1) {
                acceptBtn.setVisibility(View.VISIBLE);
                rejectBtn.setVisibility(View.INVISIBLE);
            } else if (mCompoffRequestDetailsModule.getButton_status() == 0) {
                acceptBtn.setVisibility(View.GONE);
                rejectBtn.setVisibility(View.GONE);
            }
            // The layout is made visible only after the fields are filled.
            mainLayout.setVisibility(View.VISIBLE);
        }else {
            mainLayout.setVisibility(View.GONE);
            CommonUtils.showShortCustomToast(getContext(),mCompoffRequestDetailsModule.getMessage());
        }
    }

    @Override
    public void onAcceptOrRejectSuccess(ManagerLeaveRequestApproveOrRejectModule managerLeaveRequestApproveOrRejectModule) {
        CommonUtils.showShortCustomToast(getContext(), managerLeaveRequestApproveOrRejectModule.getMessage());
        // Reloads from the server instead of editing the views, so the new button_status decides
        // which actions remain.
        managerCompOffRequestDetailsPresenter.getDetails(getContext(),userId,compoffId);
    }
}
