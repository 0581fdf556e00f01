/*
 * Shows a user's KRA rows so achieved values can be entered, then submits them. onViewCreated
 * reads the stored user_id from the "Log In Details" preferences and fetches the rows.
 * getKRAmanagerTarget's success callback passes the result to getKraTarget, which either fills the
 * RecyclerView with a CustomAdapter or shows the empty message. A tap on the submit button checks
 * connectivity and validates every row in CustomAdapter's static list. sendKRAmanagerTarget then
 * posts the data, and onKRARequestSubmit opens ManagerKraViewListForUser on success.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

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

public class UserKraFragment extends Fragment {

    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    StringBuilder sb;
    private AllAPIs allAPIs;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.kreBtn)
    Button kreBtn;
    SharedPreferences sharedPreferences;
    FragmentManager fragmentManager;
    /**
     * Scratch values for the row being checked in the submit loop; after the loop they hold the
     * last row checked.
     */
    String strTarget,strAch;
    int target,ach;
    @BindView(R.id.errorMsg)
    TextView errorMsg;

    /**
     * Request body shared by the fetch and the submit; each call overwrites it before sending.
     */
    private TypedInput input;
    private CustomAdapter customAdapter;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manager_kra, container, false);
        // The recycler, kreBtn and errorMsg fields are only filled from rootView here, so they are
        // null before this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("ADD KRA");
        // The service must exist before the fetch below runs, so it is created first.
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        sb = new StringBuilder();
        // The same preferences file and user_id key are read again on submit and when opening the
        // next screen; a missing id falls back to an empty string.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        getKRAmanagerTarget(getContext(),sharedPreferences.getString("user_id",""));

        onViewsClickFun();

    }

    private void onViewsClickFun() {

        kreBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkInternet(getContext())) {
                    // Every row must pass before anything is sent. An empty achieved value counts
                    // as 0, and the first row whose achieved value exceeds its target shows a
                    // toast and returns. Example: target "10" with achieved "12" stops here, while
                    // achieved "" gives 0 and passes.
                    for (int i = 0; i < CustomAdapter.editModelArrayList.getMessage().size(); i++) {
                        strTarget=CustomAdapter.editModelArrayList.getMessage().get(i).gettarget_name();
                        strAch=CustomAdapter.editModelArrayList.getMessage().get(i).getkra_acheived();

                        // Target text is parsed with Integer.valueOf, so it must be numeric text
                        // or a NumberFormatException is thrown.
                        target=Integer.valueOf(strTarget);
                        if(strAch.isEmpty() || strAch.equals(""))
                            ach=0;
                        else
                            ach=Integer.valueOf(strAch);
                        if(ach>target)
                        {
                            Toast.makeText(getContext(),"Achieved Target should not be greater than Actual Target ",Toast.LENGTH_LONG).show();
                            return;
                        }

                    }
                    // Reached only when no row exceeded its target.
                    sendKRAmanagerTarget(getContext(),sharedPreferences.getString("user_id",""));


                } else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }

            }
        });

    }

    public void getKRAmanagerTarget(Context context, String userId) {
        CommonUtils.displayProgressDialog(context, "");
        // The body is the JSON from RequestJson.getLeaveReqDetails for this user, sent as raw
        // bytes with a JSON content type.
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(userId).toString().getBytes());

        allAPIs.getKRAacheived(input, new Callback<KRAForUserDetailsList>() {
            @Override
            public void success(KRAForUserDetailsList kraForUserDetailsList, Response response) {
                // The result is applied to the views before the progress dialog closes.
                getKraTarget(kraForUserDetailsList);
                CommonUtils.dismissProgressDialog();

            }

            @Override
            public void failure(RetrofitError error) {
                // Failures close the dialog and show the error. The list keeps its earlier
                // visibility.
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(getContext(), error.getMessage());

            }
        });


    }

    public void getKraTarget(KRAForUserDetailsList kraForUserDetailsList)
    {
        // isStatus picks the view state. True shows the list and button and hides the error text.
        // False toasts the server's command text, shows the fixed no-KRA message and hides the
        // list and button.
        if(kraForUserDetailsList.isStatus()) {
            // A new layout manager and adapter are set on each call, so a repeat fetch replaces
            // the earlier rows.
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            customAdapter = new CustomAdapter(getContext(), kraForUserDetailsList);
            recycler.setAdapter(customAdapter);
            recycler.setVisibility(View.VISIBLE);
            kreBtn.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        }
        else
        {
            CommonUtils.showLongCustomToast(getContext(), kraForUserDetailsList.getCommand());
            errorMsg.setText(getString(R.string.no_KRA_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            kreBtn.setVisibility(View.GONE);
        }

    }



    public void sendKRAmanagerTarget(Context context, String userId) {
        CommonUtils.displayProgressDialog(context, "");
        // The body comes from RequestJson.itemListToJsonConvert with the user id and an empty
        // second argument.
        input = new TypedByteArray("application/json", RequestJson.itemListToJsonConvert(userId, "").toString().getBytes());

        allAPIs.submitKRA(input, new Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                onKRARequestSubmit(leaveRequestSubmitModule);
                CommonUtils.dismissProgressDialog();

            }

            @Override
            public void failure(RetrofitError error) {
                // The user stays on this screen with the entered values, so a retry is possible.
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(getContext(), error.getMessage());

            }
        });


    }

    public void onKRARequestSubmit(LeaveRequestSubmitModule leaveRequestSubmitModule)
    {
        if(leaveRequestSubmitModule.isStatus()) {
            CommonUtils.showShortCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
            Bundle bundle=new Bundle();
            bundle.putString("userId",sharedPreferences.getString("user_id",""));
            bundle.putString("name",sharedPreferences.getString("user_name",""));
            // The next screen gets the user id and name under the keys "userId" and "name", both
            // read from the login preferences.
            ManagerKraViewListForUser managerKraViewListForUser = new ManagerKraViewListForUser();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                managerKraViewListForUser.setArguments(bundle);
                // Replaces the content of fragmentLayout under the tag "leaveRequestDetailsFrag".
                // addToBackStack(null) lets Back return to this fragment.
                ft.replace(R.id.fragmentLayout, managerKraViewListForUser, "leaveRequestDetailsFrag");
            ft.addToBackStack(null);
            ft.commit();
        }
        else
        {
            // A false status only shows a toast, so the user can correct values here and submit
            // again.
            CommonUtils.showLongCustomToast(getContext(), leaveRequestSubmitModule.getMessage());

        }

    }




}
