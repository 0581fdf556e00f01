/*
 * Shows one claim request to a manager and lets them approve or reject it. onViewCreated reads
 * userId and claimId from the arguments, creates the presenter and wires both buttons. onStart
 * asks the presenter for the details, and the presenter answers through setDetails, which fills
 * three lists and sets which buttons are shown. Approving sends an empty reason with "Approved".
 * Rejecting first opens a dialog that requires a reason, then sends "Rejected". After either
 * succeeds, onAcceptOrRejectSuccess loads the details again. Every network call checks for an
 * internet connection first and shows a toast when there is none.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerClaimRequestAttachmentAdapter;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerClaimRequestDetailsAdapter;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerClaimRequestRemarksDetailsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsClickInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.presenters.ManagerClaimRequestDetailsPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The presenter calls back into setDetails and onAcceptOrRejectSuccess through the view interface
 * implemented here.
 */
public class ManagerClaimRequestDetailsFragment extends Fragment implements ManagerClaimRequestDetailsInterface.viewInterface{
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.remarksTitle)
    TextView remarksTitle;
    @BindView(R.id.recyclerViewRemarks)
    RecyclerView recyclerViewRemarks;
    @BindView(R.id.attachmentTitle)
    TextView attachmentTitle;
    @BindView(R.id.recyclerViewAttachmentImages)
    RecyclerView recyclerViewAttachmentImages;
    @BindView(R.id.acceptBtn)
    TextView acceptBtn;
    @BindView(R.id.rejectBtn)
    TextView rejectBtn;

    /**
     * Views of the reject dialog, looked up again each time the dialog is opened; they are null
     * before the first rejection attempt.
     */
    TextView rejectReasonDialogTitle;
    EditText rejectReasonEt;
    TextView rejectReasonSubmitBtn;

    ManagerClaimRequestDetailsPresenter managerClaimRequestDetailsPresenter;
    ManagerClaimRequestDetailsAdapter managerClaimRequestDetailsAdapter;
    ManagerClaimRequestRemarksDetailsAdapter managerClaimRequestRemarksDetailsAdapter;
    ManagerClaimRequestAttachmentAdapter managerClaimRequestAttachmentAdapter;

    SharedPreferences sharedPreferences;
    /**
     * The reject dialog and the attachment dialog share these two fields, so they hold whichever
     * dialog was opened last.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    PhotoViewAttacher photoViewAttacher;

    /**
     * The reason of the last rejection submitted in the dialog; an approval sends an empty reason.
     */
    String userId, claimId, claimRejectReason = "";
    /**
     * The reject dialog's dismiss listener reads this flag to decide whether to warn that no
     * reason was given.
     */
    Boolean isRejectReasonSubmitted = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_manager_claim_request_details, container, false);
        // Fills every @BindView field from root; the listeners and font calls in onViewCreated
        // depend on this having run first.
        ButterKnife.bind(this, root);
        return root;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.claim_request_details));

        // "user_id" in these preferences is read at click time as the id of the acting manager,
        // falling back to "" if it is absent.
        sharedPreferences = getActivity().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);

        // The fragment must be created with arguments holding "userId" and "claimId"; if there are
        // no arguments, the next line throws a NullPointerException.
        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        claimId = bundle.getString("claimId");

        // Created before onStart, which uses it; the fragment lifecycle runs onViewCreated before
        // onStart.
        managerClaimRequestDetailsPresenter = new ManagerClaimRequestDetailsPresenter(this);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approval sends an empty reason string together with the status "Approved".
                if (CommonUtils.checkInternet(getContext()))
                    managerClaimRequestDetailsPresenter.onAcceptOrRejectClick(getContext(), userId, claimId, "","Approved", sharedPreferences.getString("user_id", ""));
                else
                    CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
            }
        });
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejecting never calls the presenter directly; the request is sent only from the
                // dialog's submit button.
                showRejectReasonDialog();
            }
        });
        setFontFamilyFun();
    }

    @SuppressLint("NewApi")
    private void showRejectReasonDialog() {
        // A new dialog and a new layout are built on every rejection attempt, so the dialog never
        // shows text typed in an earlier attempt.
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.leave_reject_reason_dialog, null);
        builder.setView(view);
        alertDialog = builder.show();
        // A touch outside the dialog does not close it, but the dialog stays cancelable by other
        // means, and any dismissal reaches the dismiss listener below.
        alertDialog.setCanceledOnTouchOutside(false);
        rejectReasonDialogTitle = view.findViewById(R.id.rejectReasonDialogTitle);
        rejectReasonEt = view.findViewById(R.id.rejectReasonEt);
        rejectReasonSubmitBtn = view.findViewById(R.id.rejectReasonSubmitBtn);

        rejectReasonDialogTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));
        rejectReasonEt.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        rejectReasonSubmitBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));

        rejectReasonSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed before the check, so "   " counts as empty; the field then
                // shows an error and the dialog stays open.
                if (rejectReasonEt.getText().toString().trim().equals(""))
                    rejectReasonEt.setError(getString(R.string.mandatoryTxt));
                else {
                    claimRejectReason = rejectReasonEt.getText().toString().trim();
                    // The dialog closes before the connectivity check, so if there is no
                    // connection the typed reason is kept in claimRejectReason but not sent.
                    alertDialog.cancel();
                    isRejectReasonSubmitted = true;
                    if (CommonUtils.checkInternet(getContext()))
                        managerClaimRequestDetailsPresenter.onAcceptOrRejectClick(getContext(), userId, claimId, claimRejectReason,"Rejected", sharedPreferences.getString("user_id", ""));
                    else CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
                }
            }
        });
        // Shows a "Reason not Submitted" toast when the dialog closes without a submitted reason,
        // for example through the back key.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isRejectReasonSubmitted)
                    CommonUtils.showShortCustomToast(getContext(), "Reason not Submitted");
            }
        });
    }

    @SuppressLint("NewApi")
    private void setFontFamilyFun() {
        // Each call loads the typeface from assets again; the heavy face is used for titles and
        // the book face for the buttons.
        name.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        remarksTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        attachmentTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        acceptBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));
        rejectBtn.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));
    }

    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every onStart, the details are fetched again whenever the fragment
        // becomes visible, for example on returning from another screen.
        if (CommonUtils.checkInternet(getContext()))
            managerClaimRequestDetailsPresenter.getDetails(getActivity(), userId, claimId);
        else CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
    }

    @Override
    public void setDetails(ManagerClaimRequestDetailsModule managerClaimRequestDetailsModule) {
        // When status is false, only the server message is shown; the views are left untouched,
        // and mainLayout becomes visible only on the success path.
        if (managerClaimRequestDetailsModule.isStatus()) {
            name.setText(managerClaimRequestDetailsModule.getUser_name());
            // New adapters are built on each call, so a reload after approving or rejecting
            // replaces the list contents instead of appending to them.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            managerClaimRequestDetailsAdapter = new ManagerClaimRequestDetailsAdapter(getContext(), managerClaimRequestDetailsModule);
            recyclerView.setAdapter(managerClaimRequestDetailsAdapter);
            recyclerView.setVisibility(View.VISIBLE);

            // The remarks title and list are hidden together when there are no remarks; getRemarks
            // is expected to be non-null.
            if (managerClaimRequestDetailsModule.getRemarks().size() > 0) {
                recyclerViewRemarks.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                managerClaimRequestRemarksDetailsAdapter = new ManagerClaimRequestRemarksDetailsAdapter(getContext(), managerClaimRequestDetailsModule);
                recyclerViewRemarks.setAdapter(managerClaimRequestRemarksDetailsAdapter);
                recyclerViewRemarks.setVisibility(View.VISIBLE);
                remarksTitle.setVisibility(View.VISIBLE);
            } else {
                recyclerViewRemarks.setVisibility(View.GONE);
                remarksTitle.setVisibility(View.GONE);
            }
            // Attachments are shown in a two-column grid, and tapping one passes its path and name
            // to showAttachedImageDialogFun.
            recyclerViewAttachmentImages.setLayoutManager(new GridLayoutManager(getContext(), 2));
            managerClaimRequestAttachmentAdapter = new ManagerClaimRequestAttachmentAdapter(getContext(), managerClaimRequestDetailsModule, new ManagerClaimRequestDetailsClickInterface() {
                @Override
                public void onClickFun(String attachmentPath, String attachmentName) {
                    showAttachedImageDialogFun(attachmentPath, attachmentName);
                }
            });
            recyclerViewAttachmentImages.setAdapter(managerClaimRequestAttachmentAdapter);

            // button_status 3 shows both buttons, 2 shows only reject, 1 shows only accept, and 0
            // removes both. INVISIBLE keeps a button's space while GONE frees it, and any other
            // value leaves the earlier visibility as it was.
            if (managerClaimRequestDetailsModule.getButton_status() == 3) {
                acceptBtn.setVisibility(View.VISIBLE);
                rejectBtn.setVisibility(View.VISIBLE);
            } else if (managerClaimRequestDetailsModule.getButton_status() == 2) {
                acceptBtn.setVisibility(View.INVISIBLE);
                rejectBtn.setVisibility(View.VISIBLE);
            } else if (managerClaimRequestDetailsModule.getButton_status() == 1) {
                acceptBtn.setVisibility(View.VISIBLE);
                rejectBtn.setVisibility(View.INVISIBLE);
            } else if (managerClaimRequestDetailsModule.getButton_status() == 0) {
                acceptBtn.setVisibility(View.GONE);
                rejectBtn.setVisibility(View.GONE);
            }
            mainLayout.setVisibility(View.VISIBLE);
        } else
            CommonUtils.showShortCustomToast(getContext(), managerClaimRequestDetailsModule.getMessage());
    }

    @SuppressLint("NewApi")
    private void showAttachedImageDialogFun(String attachmentPath, String attachmentName) {
        // Unlike the reject dialog, this one closes when the user touches outside it.
        builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.claim_attachment_dialog, null);
        builder.setView(view);
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(true);
        TextView dialogTitle = view.findViewById(R.id.dialogTitle);
        ImageView dialogImage = view.findViewById(R.id.dialogImage);
        dialogTitle.setText(attachmentName);
        // An empty path shows the no_img placeholder drawable instead of loading a URL.
        if (attachmentPath.equals(""))
            Glide.with(getContext()).load(R.drawable.no_img).into(dialogImage);
        else Glide.with(getContext()).load(attachmentPath).into(dialogImage);
        // PhotoViewAttacher adds zoom and pan gestures to the dialog image.
        photoViewAttacher = new PhotoViewAttacher(dialogImage);
        photoViewAttacher.update();
        dialogTitle.setTypeface(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Futura Book font.ttf"));
    }

    @Override
    public void onAcceptOrRejectSuccess(ManagerLeaveRequestApproveOrRejectModule managerLeaveRequestApproveOrRejectModule) {
        // The details are loaded again after the toast so that the button visibility reflects the
        // claim's new state.
        CommonUtils.showShortCustomToast(getContext(), managerLeaveRequestApproveOrRejectModule.getMessage());
        managerClaimRequestDetailsPresenter.getDetails(getContext(), userId, claimId);
    }
}
