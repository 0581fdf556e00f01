/*
 * Shows a form where a manager types a title and a target for a KRA and submits it for their
 * users. The button sends both texts together with the stored login id; with no connection, a
 * toast is shown and nothing is sent. A true status in the reply shows its message and swaps in
 * UserlistForManagerKRAFragment, while a false status only shows the message.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddClaimResultModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * A simple {@link Fragment} subclass.
 */
public class managerKraAddFragment extends Fragment {
    @BindView(R.id.claimBtn)
    Button claimBtn;
    @BindView(R.id.kraTargetEt)
    EditText kraTargetEt;

    @BindView(R.id.claimTitleEt)
    EditText claimTitleEt;
    private AllAPIs allAPIs;
    private TypedInput input;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    public managerKraAddFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_kra_add, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("SET KRA");
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        // Holds the logged-in user's id under user_id, which is read at click time and is empty
        // when absent.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // Posts the typed KRA for the manager's users; on success onAddKRASuccess opens the user list.
        claimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // claimTitleEt supplies the title argument and kraTargetEt the description
                // argument. Both texts are sent as typed, even when empty.
                addUser(getContext(), claimTitleEt.getText().toString(), kraTargetEt.getText().toString(),
                        sharedPreferences.getString("user_id", ""));
            }
        });
    }

    /**
     * Builds the JSON body from the login id, title and description, in that order. A network
     * failure closes the dialog and shows no message.
     */
    public void addUser(Context context, String strClaimTitle, String strClaimDesc, String strLogInUserId) {
        // Without a connection, no dialog opens and no request is made.
        if (CommonUtils.checkInternet(context)) {
            CommonUtils.displayProgressDialog(context, "");
            input = new TypedByteArray("application/json", RequestJson.addKRAForUser(strLogInUserId, strClaimTitle, strClaimDesc).toString().getBytes());
            allAPIs.addKRAForusers(input, new Callback<ClaimAddClaimResultModule>() {
                @Override
                public void success(ClaimAddClaimResultModule resultModel, Response response) {
                    // The UI is updated before the dialog is dismissed, so an exception in
                    // onAddKRASuccess leaves the dialog showing. A screen already gone (back, or
                    // its activity recreated) has no activity to update and only closes the dialog.
                    if (isAdded()) {
                        onAddKRASuccess(resultModel);
                    }
                    CommonUtils.dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    CommonUtils.dismissProgressDialog();
                }
            });
        } else {
            CommonUtils.showShortCustomToast(context, context.getString(R.string.noInternetTxt));
        }
    }

    /**
     * Needs the fragment to be attached, which the caller checks, because it uses getActivity and
     * getContext.
     */
    public void onAddKRASuccess(ClaimAddClaimResultModule resultModel) {
       if (resultModel.isStatus()) {
            CommonUtils.showLongCustomToast(getContext(), resultModel.getMessage());
             fragment = new UserlistForManagerKRAFragment();
             fragmentManager = getActivity().getSupportFragmentManager();
             fragmentTransaction = fragmentManager.beginTransaction();
            // Replaces whatever fills fragmentLayout, and the back stack entry lets the back
            // button return to this form.
            fragmentTransaction.replace(R.id.fragmentLayout, fragment, "addClaimFrag");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            CommonUtils.showLongCustomToast(getContext(), resultModel.getMessage());
        }
    }

 }
