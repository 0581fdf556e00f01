/*
 * Shows the KRA records of one user picked by a manager. The user id and name come from the
 * fragment arguments. The id is posted as a JSON body through the Retrofit service. On a
 * successful status the whole response object feeds a vertical list; otherwise the response's
 * command text is shown in a toast. A progress dialog covers the request and is dismissed on both
 * success and failure. On failure nothing else on screen changes.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.adapters.UserListKRAShow;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerKraViewListForUser extends Fragment {

    /**
     * Created in onViewCreated before the request starts; getKRAmanagerTarget depends on it
     * already being set.
     */
    private AllAPIs allAPIs;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the body of the most recent request and is replaced on each call to
     * getKRAmanagerTarget.
     */
    private TypedInput input;
    private UserListKRAShow userListKRAShow;


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.name)
    TextView name;


    /**
     * Filled from the arguments bundle; both stay null when the fragment has no arguments, and
     * null is then passed on to the request and to the name label.
     */
    String userId;
    String username;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manager_kra_selectuser, container, false);
        // Fills recycler and name from the inflated view, so they are usable from onViewCreated
        // onward.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("KRA LOG");
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);



        // The caller must put "userId" and "name" into the arguments; a missing key reads as null.
        Bundle bundle = getArguments();
        if (bundle!=null){
             userId=bundle.getString("userId");
            username=bundle.getString("name");

        }
        // The request runs asynchronously, so the name label below is set before any result
        // arrives.
        getKRAmanagerTarget(getContext(),userId);

        name.setText(username);

        onViewsClickFun();
    }

    private void onViewsClickFun() {


    }

    /**
     * Shows a progress dialog with an empty message, builds the JSON body from userId and enqueues
     * the call; the list is only built later, in getKraTarget, from the success callback.
     */
    public void getKRAmanagerTarget(Context context,String userId) {
        CommonUtils.displayProgressDialog(context, "");
        // The body comes from RequestJson.getLeaveReqDetails(userId), turned into text and then
        // bytes in the platform default charset, and is labelled as application/json.
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(userId).toString().getBytes());
        allAPIs.getKRAacheived(input, new Callback<KRAForUserDetailsList>() {
            @Override
            public void success(KRAForUserDetailsList kraAchieved, Response response) {

                // The response is handled before the dialog is dismissed.
                getKraTarget(kraAchieved);
                CommonUtils.dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call only closes the dialog; no message is shown and the list keeps
                // whatever it had.
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * When the status is true, each call builds a new layout manager and adapter over the whole
     * response and makes the list visible. Otherwise the list's visibility is left as it was.
     */
    public void getKraTarget(KRAForUserDetailsList kraAchieved) {


        if (kraAchieved.isStatus()) {
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            userListKRAShow = new UserListKRAShow(getContext(), kraAchieved);
            recycler.setAdapter(userListKRAShow);
            recycler.setVisibility(View.VISIBLE);

        }
        else
            {

            CommonUtils.showLongCustomToast(getContext(), kraAchieved.getCommand());

        }
    }


}
