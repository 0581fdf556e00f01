/*
 * Lets a manager pick one of their users and a KPI cycle, view that user's KPI rows, and submit a
 * review-completed flag for them. onViewCreated starts two requests. One loads the manager's user
 * list into parallel name and id arrays behind the search box. The other loads the cycle list into
 * parallel label and id lists behind the spinner. Choosing a user by exact name, or choosing a
 * cycle, loads the rows for that pair into the RecyclerView and sets the checkbox and button from
 * the lock flags in the reply. The button posts the checkbox flag, and a successful post reloads
 * the same rows.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.adapters.ManagerKRAadapter;
import com.lormetra.xconnect.lmpmbm.adapters.UserListKRAShow;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerKRAUserList;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerSideFilterOption;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserlistForManagerKRAFragment extends Fragment {
    @BindView(R.id.searchBar)
    AutoCompleteTextView searchBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spinner)
    Spinner spinnerMonth;
    @BindView(R.id.kreBtn)
    Button kreBtn;
    @BindView(R.id.chkWindows)
    CheckBox chkWindows;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    private TypedInput input;
    /**
     * Id of the chosen cycle, taken from monthsIdList. "0" is the spinner placeholder, and the
     * value stays empty until the spinner first reports a selection.
     */
    String selectedCycleId = "";
    String selectedYear = "";
    /**
     * Id of the user whose name exactly matches the search text, or "0" when the text matches no
     * loaded name. selectedUserName is cleared to empty in the same case.
     */
    String selectedUserId = "0";
    String selectedUserName = "";
    String strCity = "";
    String cityClass = "";
    /**
     * Review flag sent on submit, "1" or "0". Checkbox clicks set it, and the manager_lock value
     * of each rows reply overwrites it.
     */
    String strChecked="0";
    /**
     * strUserChecked and stradminLock hold the checkedData and admin_lock values from the latest
     * rows reply. Only getKraTarget reads them, to enable or lock the checkbox.
     */
    String strUserChecked="0";
    String stradminLock="0";
    private AllAPIs allAPIs;
    /**
     * Parallel arrays: userIdArray[i] is the id of userNameArray[i]. Both are null until the first
     * successful user list reply.
     */
    String[] userNameArray;
    String[] userIdArray;
    String[] cityClassAtArray;
    ArrayAdapter<String> userNameAdapter;
    /**
     * monthsList and monthsIdList are parallel, so spinner position i maps to monthsIdList.get(i).
     */
    ArrayList<String> monthsList, monthsIdList,yearsList;
    Fragment fragment;
    private UserListKRAShow userListKRAShow;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ManagerKRAadapter managerKRAadapter;
    List<ManagerKRAUserList.MessageRequestsBean> messageRequestsList;

    public UserlistForManagerKRAFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_selectuser, container, false);
        // Binding has to follow inflation and come before onViewCreated touches any annotated view
        // field.
        ButterKnife.bind(this, view);

        return view;

    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("USER KPI");
chkWindows.setText("Review Completed");
        // The service and preferences are set up before the two requests below, which use both.
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // Both loads run at the same time and each opens the shared progress dialog. The user id
        // comes from the stored login and is empty if absent.
        getUserRequests( getContext(), sharedPreferences.getString("user_id", ""));
        getKRACycleIdList(getContext());

        // A click only records the flag; nothing is sent until the button is pressed.
        chkWindows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked())
                {
                    strChecked = "1";
                }
                else
                {
                    strChecked = "0";
                }
            }
        });

        // This handler also fires for the placeholder at position 0. A rows request then goes out
        // with cycle "0", or with user "0" if no name has matched, whereas the search handler
        // skips cycle "0".
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only setMonths builds monthsIdList, so a selection relies on the cycle list
                // having loaded.
                selectedCycleId = monthsIdList.get(i);
                getKRAmanagerTarget(getContext(), selectedUserId, selectedCycleId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // If the user list has not loaded, userNameArray is null. The loop's exception is
                // then caught and ignored, and the previous selection stays in place.
                try {
                    // The whole text must match a name exactly, with case. Each non-matching entry
                    // before a match resets the selection, so text that matches no name ends with
                    // id "0" and an empty name. Example: with names ["A B", "C D"] and text "C D",
                    // index 0 resets, then index 1 is picked and the loop stops.
                    for (int i = 0; i < userNameArray.length; i++) {
                        if (userNameArray[i].equals(String.valueOf(editable))) {
                            selectedUserId = userIdArray[i];
                            selectedUserName = userNameArray[i];
                            // A match reloads the rows at once when a real cycle is already
                            // chosen.
                            if (!selectedCycleId.equals("0")) {
                                getKRAmanagerTarget(getContext(), selectedUserId, selectedCycleId);
                            }
                            break;
                        }
                        else
                        {
                            selectedUserId = "0";
                            selectedUserName = "";
                        }
                    }
                } catch (Exception e) {

                }

            }
        });


        kreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the placeholder cycle and a search text that matches no name block the
                // submit.
                if(selectedCycleId.equals("0") || selectedUserName.equals("")){
                    Toast.makeText(getContext(), "Please Select Name and KPI", Toast.LENGTH_LONG).show();
                }
                else{
                    // The checkbox flag fills the parameter strChecked, which
                    // itemListAprComment sends as checkeddata. The cycle goes as each row's
                    // cycle_id, from the rows loaded for selectedCycleId.
                    sendKRAmanagerTarget( getContext(), selectedUserId, strChecked, sharedPreferences.getString("user_id", ""));
                }
            }
        });
    }
    /**
     * Case-insensitive substring filter on user_name that keeps the input order. An empty Str
     * keeps every row, since every string contains "". Example: the query "BET" keeps "Alpha Beta"
     * because "alpha beta" contains "bet".
     */
    private List<ManagerKRAUserList.MessageRequestsBean> filterResult(List<ManagerKRAUserList.MessageRequestsBean> requestList, String Str) {
        final List<ManagerKRAUserList.MessageRequestsBean> filteredList = new ArrayList<>();
        for (ManagerKRAUserList.MessageRequestsBean messageRequestsBean : requestList) {
            final String text = messageRequestsBean.getUser_name().toLowerCase();
            if (text.contains(Str.toLowerCase())) {
                filteredList.add(messageRequestsBean);
            }
        }
        return filteredList;
    }

    /**
     * Posts the login id as JSON and hands a successful reply to setUserRequests. A network
     * failure only closes the dialog and shows no message.
     */
    public void getUserRequests( Context context, String strUserId) {
        CommonUtils.displayProgressDialog(context, "");
        input = new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(strUserId).toString().getBytes());
        allAPIs.getUserListForManager(input, new Callback<ManagerKRAUserList>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(ManagerKRAUserList resultModel, Response response) {
                try {
                    setUserRequests(resultModel);
                    // If setUserRequests throws, the catch below closes the dialog and shows a toast.
                    CommonUtils.dismissProgressDialog();

                } catch (Exception e) {
                    CommonUtils.dismissProgressDialog();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Rebuilds both arrays from the reply and trims each value. String.valueOf turns a null name
     * or id into the text "null". With a false status the arrays and the search box stay as they
     * were. Threshold 1 shows suggestions after one typed character.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setUserRequests(ManagerKRAUserList resultModel) {
        if (resultModel.isStatus()) {
            searchBar.setEnabled(true);
            userNameArray = new String[resultModel.getMessage().size()];
            userIdArray = new String[resultModel.getMessage().size()];
            for (int i = 0; i < resultModel.getMessage().size(); i++) {
                userNameArray[i] = String.valueOf(resultModel.getMessage().get(i).getUser_name()).trim();

                userIdArray[i] = String.valueOf(resultModel.getMessage().get(i).getUser_id()).trim();
            }
            userNameAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, userNameArray);
            searchBar.setAdapter(userNameAdapter);
            searchBar.setThreshold(1);
        }
    }

    /**
     * Requests the rows for one user and cycle and passes the reply to getKraTarget. An exception
     * there closes the dialog and shows its message; a network failure only closes the dialog.
     */
    public void getKRAmanagerTarget( Context context, String UserId, String strCycleId) {
        CommonUtils.displayProgressDialog(context, "");
        input = new TypedByteArray("application/json", RequestJson.getKraDetailsFilter(UserId, strCycleId).toString().getBytes());
        allAPIs.getKraAcheivedByCycle(input, new Callback<KRAForUserDetailsList>() {
            @Override
            public void success(KRAForUserDetailsList resultModel, Response response) {
                try {
                    getKraTarget(resultModel);
                    CommonUtils.dismissProgressDialog();

                } catch (Exception e) {
                    CommonUtils.dismissProgressDialog();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }
    /**
     * On a true status this shows the rows and controls and reads the three flags from the reply.
     * Otherwise it shows the reply's command text as a toast and hides everything but the error
     * text.
     */
    public void getKraTarget(KRAForUserDetailsList resultModel) {
        if (resultModel.isStatus()) {
            kreBtn.setVisibility(View.VISIBLE);
            chkWindows.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // strChecked takes the server's manager lock value, so a submit without a checkbox
            // click resends the stored flag.
            strChecked=resultModel.manager_lock();
            stradminLock=resultModel.admin_lock();
            strUserChecked=resultModel.getcheckedData();

            // An admin lock of "1" disables the checkbox, hides the button and skips the checks
            // below. The checkbox then keeps the checked state it already had.
            if(stradminLock!=null && stradminLock.equals("1")){
                chkWindows.setEnabled(false);
                kreBtn.setVisibility(View.GONE);
            }
            else{
                // The checkbox is enabled only when checkedData is "1". A null or any other value
                // leaves its enabled state unchanged.
                if(strUserChecked!=null && strUserChecked.equals("1")){
                    chkWindows.setEnabled(true);
                }
                else if(strUserChecked!=null && strUserChecked.equals("0")){
                    chkWindows.setEnabled(false);
                }


                // Mirrors the manager lock onto the checkbox. Values other than "1" or "0", or
                // null, leave it as it was.
                if(strChecked!=null && strChecked.equals("1")){
                    chkWindows.setChecked(true);
                }
                else if(strChecked!=null && strChecked.equals("0")){
                    chkWindows.setChecked(false);
                }
            }

            // A new layout manager and adapter are created for every reply, which replaces the
            // previous rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            userListKRAShow = new UserListKRAShow(getContext(), resultModel);
            recyclerView.setAdapter(userListKRAShow);

        } else {
            CommonUtils.showLongCustomToast(getContext(), resultModel.getCommand());
            kreBtn.setVisibility(View.GONE);
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(getString(R.string.no_KRA_requests));
            recyclerView.setVisibility(View.GONE);
            kreBtn.setVisibility(View.GONE);
            chkWindows.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the cycle list, sending no body, and passes it to setMonths; errors are handled the
     * same way as in the other loads.
     */
    public void getKRACycleIdList(Context context) {
        CommonUtils.displayProgressDialog(context, "");
        allAPIs.getKraCycleListUser(new Callback<ManagerSideFilterOption>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(ManagerSideFilterOption resultModel, Response response) {
                try {
                    setMonths(resultModel);
                    CommonUtils.dismissProgressDialog();

                } catch (Exception e) {
                    CommonUtils.dismissProgressDialog();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Index 0 is always the placeholder label with id "0", so cycle i from the reply sits at
     * spinner position i+1. Each label is the month, two spaces, then the year. yearsList only
     * ever holds the placeholder entry. A false status leaves the spinner without a new adapter.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setMonths(ManagerSideFilterOption resultModel){
        if (resultModel.isStatus()) {
            monthsList = new ArrayList<>();
            monthsIdList = new ArrayList<>();
            yearsList = new ArrayList<>();
            monthsList.add("Select KPI Cycle");
            monthsIdList.add("0");
            yearsList.add(" ");
            for (int i = 0; i < resultModel.getmessage().size(); i++) {
                monthsList.add(resultModel.getmessage().get(i).getMonth()+"  "+ resultModel.getmessage().get(i).getYear());
                monthsIdList.add(resultModel.getmessage().get(i).getId());
            }
            spinnerMonthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, monthsList);
            spinnerMonth.setAdapter(spinnerMonthAdapter);
        }
    }

    /**
     * The strChecked parameter shadows the field, and the caller passes the field's current value.
     * Unlike the other requests, a network failure here shows the error text as a toast.
     */
    public void sendKRAmanagerTarget( Context context, String UserId, String strChecked, String strLogInUserId) {
        CommonUtils.displayProgressDialog(context, "");
        input = new TypedByteArray("application/json", RequestJson.itemListAprComment(UserId, strChecked, strLogInUserId).toString().getBytes());
        allAPIs.submitApraiserkra(input, new Callback<LeaveRequestSubmitModule>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void success(LeaveRequestSubmitModule resultModel, Response response) {
                try {
                    onKRARequestSubmit(resultModel);
                    CommonUtils.dismissProgressDialog();

                } catch (Exception e) {
                    CommonUtils.dismissProgressDialog();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getContext(), ""+error, Toast.LENGTH_LONG).show();
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * On success, reloads the rows for the current user and cycle, so the checkbox and lock state
     * show what the server stored.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onKRARequestSubmit(LeaveRequestSubmitModule resultModel) {
        if (resultModel.isStatus()) {
            try {

                CommonUtils.showShortCustomToast(getContext(), resultModel.getMessage());
                getKRAmanagerTarget(getContext(), selectedUserId, selectedCycleId);

            } catch (Exception e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            CommonUtils.showLongCustomToast(getContext(), resultModel.getMessage());

        }
    }

}
