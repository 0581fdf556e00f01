/*
 * Loads a list for the signed-in user and lets them submit it. onViewCreated builds the API
 * service, reads user_id from the login preferences and starts the load. getKraTarget then either
 * shows the result in a RecyclerView with the submit button, or shows an error message. When
 * online, the button posts a request built by RequestJson.itemListToJsonConvert. A true status in
 * onKRARequestSubmit opens ManagerKraViewListForUser for the same user, with this screen kept on
 * the back stack.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.adapters.CustomAdapter;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerKRAFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.kreBtn)
    Button kreBtn;

    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Built once in onViewCreated; both the load and the submit use it.
     */
    private AllAPIs allAPIs;
    /**
     * Holds the body of the latest request; each call replaces it before sending.
     */
    private TypedInput input;

    private CustomAdapter customAdapter;
    int target, ach;
    String strTarget, strAch;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    @BindView(R.id.errorMsg)
    TextView errorMsg;

    Fragment fragment;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_kra, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("ADD KRA");
        this.allAPIs = ServiceGenerator.createService(AllAPIs.class);
        sharedPreferences=getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // The initial load runs without an internet check, unlike the submit button; a network
        // failure ends in the error toast.
        getKRAmanagerTarget(getContext(),sharedPreferences.getString("user_id",""));

        onViewsClickFun();
    }

    private void onViewsClickFun(){
        kreBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkInternet(getContext()))
                    sendKRAmanagerTarget(getContext(),sharedPreferences.getString("user_id",""));
                else CommonUtils.showLongCustomToast(getContext(),getResources().getString(R.string.noInternetTxt));
            }
        });
    }

    public void getKRAmanagerTarget(Context context, String user_id) {

        CommonUtils.displayProgressDialog(context, "");
        // The JSON from RequestJson.getLeaveReqDetails is turned into a string and wrapped as an
        // application/json byte body.
        this.input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(user_id).toString().getBytes());
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // changed directly in them.
        this.allAPIs.getKRAacheived(this.input, new Callback<KRAForUserDetailsList>() {
            public void success(KRAForUserDetailsList kraForUserDetailsList, Response response) {
                getKraTarget(kraForUserDetailsList);
                CommonUtils.dismissProgressDialog();
            }

            public void failure(RetrofitError error) {
                // Failure hides the progress dialog and shows the error; the list stays empty.
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(getContext(), error.getMessage());
            }
        });
    }
    /**
     * A true status sets a new layout manager and a new adapter over the whole response on every
     * load, then shows the list and button. A false status shows the server's command text as a
     * toast and the fixed no-requests message, and hides the list and button.
     */
    public void getKraTarget(KRAForUserDetailsList kraForUserDetailsList){
        if(kraForUserDetailsList.isStatus()){
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            customAdapter=new CustomAdapter(getContext(),kraForUserDetailsList);
            recycler.setAdapter(customAdapter);
            recycler.setVisibility(View.VISIBLE);
            kreBtn.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);

        }else{
            CommonUtils.showLongCustomToast(getContext(),kraForUserDetailsList.getCommand());
            errorMsg.setText(getString(R.string.no_KRA_requests));
            errorMsg.setVisibility(View.VISIBLE);

            recycler.setVisibility(View.GONE);
            kreBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Follows the same steps as the load: progress dialog, JSON body, then an asynchronous call
     * whose result is handled in onKRARequestSubmit.
     */
    public void sendKRAmanagerTarget(Context context,String user_id){
        CommonUtils.displayProgressDialog(context, "");
        this.input = new TypedByteArray("application/json", RequestJson.itemListToJsonConvert(user_id,"").toString().getBytes());

        this.allAPIs.submitKRA(this.input, new Callback<LeaveRequestSubmitModule>() {
            // Matches the API level annotation on onKRARequestSubmit, which it calls.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                onKRARequestSubmit(leaveRequestSubmitModule);
                CommonUtils.dismissProgressDialog();
            }

            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(getContext(), error.getMessage());
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onKRARequestSubmit(LeaveRequestSubmitModule mLeaveRequestSubmitModule) {
        if (mLeaveRequestSubmitModule.isStatus()) {
            CommonUtils.showShortCustomToast(getContext(), mLeaveRequestSubmitModule.getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("userId",sharedPreferences.getString("user_id",""));
            bundle.putString("name",sharedPreferences.getString("user_name",""));
            Fragment fragment = new ManagerKraViewListForUser();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Arguments are attached before commit, while the fragment is not yet added.
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragmentLayout,fragment, "leaveRequestDetailsFrag");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            CommonUtils.showLongCustomToast(getContext(), mLeaveRequestSubmitModule.getMessage());

        }
    }

}
