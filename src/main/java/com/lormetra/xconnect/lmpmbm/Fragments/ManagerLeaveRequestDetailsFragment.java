/*
 * Shows one employee leave request to a manager and lets the manager approve or reject it.
 * onViewCreated reads userId and leaveId from the fragment arguments and asks the presenter for
 * details. The presenter answers through setDetails, which fills the text views and chooses which
 * action buttons show. Approve sends at once, while reject first opens a dialog that demands a
 * non-blank reason. Both paths call onAcceptOrRejectClick with a status string and the stored
 * user_id, and onAcceptOrRejectSuccess toasts the result and reloads the details.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerLeaveRequestDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerLeaveRequestDetailsPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

public class ManagerLeaveRequestDetailsFragment extends Fragment implements ManagerLeaveRequestDetailsInterface.viewInterface {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.leaveTypeAns)
    TextView leaveTypeAns;
    @BindView(R.id.leaveForAns)
    TextView leaveForAns;
    @BindView(R.id.startDateAns)
    TextView startDateAns;
    @BindView(R.id.endDateAns)
    TextView endDateAns;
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

    SharedPreferences sharedPreferences;
    ManagerLeaveRequestDetailsPresenter managerLeaveRequestDetailsPresenter;
    /**
     * Both are read from the fragment arguments in onViewCreated and reused for every presenter
     * call, including the reload after approve or reject.
     */
    String userId, leaveId;
    /**
     * Holds the last submitted reject reason; approve also passes this field, so it carries an
     * empty string unless a reason was submitted earlier in this fragment's life.
     */
    String leaveRejectReason = "";

    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Views of the reject dialog, looked up again each time a new dialog is built.
     */
    TextView rejectReasonDialogTitle, rejectReasonSubmitBtn;
    EditText rejectReasonEt;
    /**
     * Set only when a non-blank reason is submitted, and reset as each dialog opens, so the dismiss
     * listener can tell a submit from a plain close.
     */
    Boolean isRejectReasonSubmitted = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_leave_request_details,container,false);
        // Fills the @BindView fields from this layout; they are null until this runs, so any code
        // touching them must come after it.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.leave_details_txt));
        // The user_id entry of this preference file, or an empty string if absent, goes as the
        // final argument of each approve or reject call.
        sharedPreferences = getActivity().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding userId and leaveId, because
        // getArguments is used here without a null check.
        userId = bundle.getString("userId");
        leaveId = bundle.getString("leaveId");

        managerLeaveRequestDetailsPresenter = new ManagerLeaveRequestDetailsPresenter(this);
        // The details load as soon as the view exists, and the result arrives later through
        // setDetails.
        managerLeaveRequestDetailsPresenter.getDetails(getContext(),userId,leaveId);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before each approve; when offline, only a toast shows
                // and nothing is sent.
                if(CommonUtils.checkInternet(getContext())){
                    managerLeaveRequestDetailsPresenter.onAcceptOrRejectClick(getContext(),userId,leaveId,leaveRejectReason,"Approved",sharedPreferences.getString("user_id",""));
                }else {
                    CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                }

            }
        });

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject never calls the presenter directly; the dialog's submit button does.
                showRejectReasonDialog();
            }
        });
        setFontFamilyFun();
    }

    /**
     * Gives the name and value fields the Heavy font and the two buttons the Book font; each call
     * loads the font file from assets anew.
     */
    @SuppressLint("NewApi")
    private void setFontFamilyFun(){
        name.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));

        leaveTypeAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        leaveForAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        startDateAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        endDateAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        reasonTitleAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        leavesTakenAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        remainingLeavesAns.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));

        acceptBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));
        rejectBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));
    }

    @SuppressLint("NewApi")
    private void showRejectReasonDialog(){
        // This is reset before the new dialog exists, so a submit in an earlier dialog cannot
        // suppress the not-submitted toast for this one.
        isRejectReasonSubmitted = false;
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.leave_reject_reason_dialog,null);
        builder.setView(view);
        // show() builds and displays the dialog; outside touches are then disabled, so only the
        // back key or a valid submit closes it.
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        rejectReasonDialogTitle = view.findViewById(R.id.rejectReasonDialogTitle);
        rejectReasonEt = view.findViewById(R.id.rejectReasonEt);
        rejectReasonSubmitBtn = view.findViewById(R.id.rejectReasonSubmitBtn);

        rejectReasonDialogTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));
        rejectReasonEt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Heavy font.ttf"));
        rejectReasonSubmitBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"Futura Book font.ttf"));

        rejectReasonSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: "   " trims to "", so the mandatory error
                // shows and the dialog stays open.
                if(rejectReasonEt.getText().toString().trim().equals("")){
                    rejectReasonEt.setError(getString(R.string.mandatoryTxt));
                }else{
                    // The trimmed text is stored, so the reason sent is exactly what passed the
                    // check.
                    leaveRejectReason = rejectReasonEt.getText().toString().trim();
                    // The dialog closes before the connectivity check, so when offline the reason
                    // is kept but nothing is sent until reject is tapped again.
                    alertDialog.cancel();
                    isRejectReasonSubmitted = true;
                    if(CommonUtils.checkInternet(getContext())){
                        managerLeaveRequestDetailsPresenter.onAcceptOrRejectClick(getContext(),userId,leaveId,leaveRejectReason,"Rejected",sharedPreferences.getString("user_id",""));
                    }else {
                        CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
                    }


                }
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every close, including after a submit, so the flag alone decides whether
                // the warning shows.
                if(!isRejectReasonSubmitted){
                    CommonUtils.showShortCustomToast(getContext(),"Reason not Submitted");
                }
            }
        });
    }

    @Override
    public void setDetails(ManagerLeaveRequestDetailsModule module) {
        // On a false status the whole content is hidden and the server's message is toasted
        // instead.
        if(module.isStatus()){
            name.setText(module.getUser_name());
            leaveTypeAns.setText(module.getLt_name());
            leaveForAns.setText(module.getEmp_lvreq_no_of_days());
            startDateAns.setText(module.getEmp_lvreq_from());
            endDateAns.setText(module.getEmp_lvreq_to());
            reasonTitleAns.setText(module.getEmp_lvreq_remark());
            leavesTakenAns.setText(module.getTaken_leaves());
            remainingLeavesAns.setText(String.valueOf(module.getRemaining_leaves()));
            // button_status: 3 = both buttons, 2 = reject only, 1 = accept only, 0 = none
            if(module.getButton_status() == 3){
                acceptBtn.setVisibility(View.VISIBLE);
                rejectBtn.setVisibility(View.VISIBLE);
            }else if(module.getButton_status() == 2){
                acceptBtn.setVisibility(View.INVISIBLE);
                rejectBtn.setVisibility(View.VISIBLE);
            }else if(module.getButton_status() == 1){
                acceptBtn.setVisibility(View.VISIBLE);
                rejectBtn.setVisibility(View.INVISIBLE);
            }else if(module.getButton_status() == 0){
                // GONE frees the buttons' space, while INVISIBLE in the one-button cases keeps it;
                // a value outside 0 to 3 leaves the previous visibility unchanged.
                acceptBtn.setVisibility(View.GONE);
                rejectBtn.setVisibility(View.GONE);
            }
            // Content is revealed only after every field and button has been set.
            mainLayout.setVisibility(View.VISIBLE);
        }else {
            mainLayout.setVisibility(View.GONE);
            CommonUtils.showShortCustomToast(getContext(),module.getMessage());
        }
    }

    @Override
    public void onAcceptOrRejectSuccess(ManagerLeaveRequestApproveOrRejectModule module) {
        CommonUtils.showShortCustomToast(getContext(),module.getMessage());
        // Reloading after success refreshes the fields and button_status, so the buttons shown
        // match the request's new state.
        managerLeaveRequestDetailsPresenter.getDetails(getContext(),userId,leaveId);
    }
}
