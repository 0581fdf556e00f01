/*
 * Lets a user pick a review cycle, shows that cycle's rows for the logged-in user, and submits the
 * user's confirmation flag to the server. onViewCreated requests the cycle list, and setMonths
 * fills the spinner with it. Each spinner selection calls getKRAmanagerTargetCycleId, whose reply
 * getKraTarget uses to set up the checkbox, the submit button and the list. The checkbox listener
 * checks the rows held in CustomAdapter.editModelArrayList and sets comment and strChecked, which
 * the submit button reads before calling sendKRAmanagerTarget. A successful submit reloads the
 * selected cycle, so the screen shows the server's new state.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.lormetra.xconnect.lmpmbm.adapters.CustomAdapter;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerSideFilterOption;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class UserFilterOption extends Fragment {
    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.kreBtn)
    Button kreBtn;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    @BindView(R.id.chkWindows)
    CheckBox chkWindows;
    /**
     * Parallel to monthsIdList: the spinner label at index i belongs to the cycle id at the same
     * index, and both are rebuilt together in setMonths.
     */
    ArrayList<String> monthsList;
    ArrayList<String> monthsIdList;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    ArrayList<String> yearsList;
    private CustomAdapter customAdapter;
    private TypedInput input;
    private AllAPIs allAPIs;
    SharedPreferences sharedPreferences;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    String strTarget, strComment;
    /**
     * comment is 1 when the last checkbox tick found a row with an empty comment or achieved
     * target, otherwise 0; it starts at 0 and only the checkbox listener changes it.
     */
    int comment, apr;
    String straprsl;
    SharedPreferences.Editor editor;
    String userId, username;
    /**
     * Confirmation flag sent on submit, "1" or "0"; the checkbox listener sets it, and each cycle
     * load overwrites it with the server's value.
     */
    String strChecked = "0";
    String strManagerChecked = "0";
    String strAdminChecked = "0";
    /**
     * Kept so that onKRARequestSubmit can reload the same cycle after a submit.
     */
    String selectedCycleId = "";
    String selectedYear = "";
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_kra_filter_option, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("REVIEW KPI");
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        // user_id is read from this preferences file on every request, with "" as the default when
        // it is missing.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        Bundle bundle = this.getArguments();
        // The cycle list arrives asynchronously; rows load only when the spinner reports a
        // selection, through the listener that onViewsClickFun sets up.
        getKRACycleIdList(getContext());
        onViewsClickFun();

    }

    private void onViewsClickFun() {
        chkWindows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    // Reset before the scan, so comment reflects only the rows loaded now; the
                    // loop reads the list that the last cycle load left in CustomAdapter.
                    comment = 0;
                    // Flag any row whose comment or achieved target is empty
                    for (int i = 0; i < CustomAdapter.editModelArrayList.getMessage().size(); i++) {
                        strComment = CustomAdapter.editModelArrayList.getMessage().get(i).getcomments();
                        strTarget = CustomAdapter.editModelArrayList.getMessage().get(i).getkra_acheived();
                        // Each isEmpty check is paired with an equals("") check that means the
                        // same thing, so a row is flagged when its comment or its target is
                        // empty. A null comment or target throws here.
                        if (strComment.isEmpty() &&
                                strComment.equals("") ||
                                strTarget.isEmpty() &&
                                strTarget.equals("")
                                ) {
                            comment = 1;
                        }
                    }
                    // Both branches set strChecked to "1"; what differs is comment, which the
                    // submit button checks before sending anything.
                    if (comment == 0) {
                        strChecked = "1";
                    } else {
                        strChecked = "1";
                        Toast.makeText(getContext(), "User Comment and Achieved Target is mandatory", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Unticking leaves comment as it was; with strChecked "0" the submit button
                    // skips the row check and sends.
                    strChecked = "0";
                }
            }
        });
        kreBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkInternet(getContext())) {
                    // Example: a tick with one empty comment gives comment 1 and strChecked "1",
                    // so only the toast shows and no request is made. Any other strChecked value,
                    // such as "0" or one loaded from the server, is sent as it is.
                    if (comment == 0 && "1".equals(strChecked)) {
                        sendKRAmanagerTarget(getContext(), sharedPreferences.getString("user_id", ""), strChecked);
                    } else if (comment == 1 && "1".equals(strChecked)) {
                        Toast.makeText(getContext(), "User Comment and Achieved Target is mandatory", Toast.LENGTH_LONG).show();
                    } else {
                        sendKRAmanagerTarget(getContext(), sharedPreferences.getString("user_id", ""), strChecked);
                    }
                } else {
                    CommonUtils.showLongCustomToast(getContext(), getResources().getString(R.string.noInternetTxt));
                }

            }
        });
        spinnerMonth.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // The position indexes monthsIdList, which setMonths builds in the same
                        // order as the spinner labels.
                        selectedCycleId = monthsIdList.get(position);
                        getKRAmanagerTargetCycleId(getContext(), sharedPreferences.getString("user_id", ""),  selectedCycleId);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


    }

    public void getKRACycleIdList(final Context context) {
        allAPIs.getKraCycleList(new Callback<ManagerSideFilterOption>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @SuppressLint("NewApi")
            @Override
            public void success(ManagerSideFilterOption cycleOptions, Response response) {
                try {
                    setMonths(cycleOptions);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                 // On failure only the progress dialog is dismissed, so the spinner stays empty
                 // and no message is shown.
                 CommonUtils.dismissProgressDialog();
             }
        });
    }


    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setMonths(ManagerSideFilterOption cycleOptions) {
        // When status is false the lists and the spinner are left as they were.
        if (cycleOptions.isStatus()) {
            monthsList = new ArrayList<>();
            monthsIdList = new ArrayList<>();
            yearsList = new ArrayList<>();
            for (int i = 0; i < cycleOptions.getmessage().size(); i++) {
                // Label is the month and the year joined by two spaces.
                monthsList.add(cycleOptions.getmessage().get(i).getMonth() + "  " + cycleOptions.getmessage().get(i).getYear());
                monthsIdList.add(cycleOptions.getmessage().get(i).getId());
            }
            // requireNonNull throws when the fragment has no context by the time the reply
            // arrives; the try block in success catches it and shows its message as a toast.
            spinnerMonthAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getContext()), android.R.layout.simple_expandable_list_item_1, monthsList);
            spinnerMonth.setAdapter(spinnerMonthAdapter);

        }

    }

    public void getKRAmanagerTargetCycleId(final Context context, String useriD,  String cycleId) {
        // The dialog shown here is dismissed in success after getKraTarget has run, or in failure.
        CommonUtils.displayProgressDialog(context, "");
        // The JSON body from RequestJson is sent as raw bytes with the application/json type; the
        // input field is reused by every request.
        input =new TypedByteArray("application/json", RequestJson.getKraDetailsFilter(useriD,cycleId).toString() .getBytes());
        allAPIs.getKraAcheivedByCycle(input, new Callback<KRAForUserDetailsList>() {
            @Override
            public void success(KRAForUserDetailsList kraForUserDetailsList, Response response) {
                try {
                    getKraTarget(kraForUserDetailsList);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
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
     * Applies the server's lock flags and checked state. An admin or manager lock disables the
     * checkbox, and the checked-state block below then keeps submit hidden when the checked value
     * is "0".
     */
    public void getKraTarget(KRAForUserDetailsList kraForUserDetailsList) {
        if (kraForUserDetailsList.isStatus()) {
            chkWindows.setVisibility(View.VISIBLE);
            strManagerChecked = kraForUserDetailsList.manager_lock();
            strAdminChecked = kraForUserDetailsList.admin_lock();
            // Overwrites any value the checkbox set, so the next submit sends the server's flag
            // unless the checkbox is clicked again.
            strChecked = kraForUserDetailsList.getcheckedData();
            if (strAdminChecked != null && strAdminChecked.equals("1")) {
                chkWindows.setEnabled(false);
            } else if (strManagerChecked != null && strManagerChecked.equals("1")) {
                chkWindows.setEnabled(false);
            } else {
                chkWindows.setEnabled(true);
            }
            // An already confirmed cycle is ticked, its submit is hidden and its checkbox
            // disabled, whatever the lock flags say. A null value, or one that is neither "1" nor
            // "0", leaves the checked state and the button as they were.
            if (strChecked != null && strChecked.equals("1")) {
                chkWindows.setChecked(true);
                kreBtn.setVisibility(View.GONE);
                chkWindows.setEnabled(false);
            } else if (strChecked != null && strChecked.equals("0")) {
                chkWindows.setChecked(false);
                // Not yet confirmed: submit stays only while no lock disabled the checkbox above.
                kreBtn.setVisibility(chkWindows.isEnabled() ? View.VISIBLE : View.GONE);
            }
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // A new adapter is built on every load; the size check below and the checkbox listener
            // both read CustomAdapter.editModelArrayList after it.
            customAdapter = new CustomAdapter(getContext(), kraForUserDetailsList);
            recycler.setAdapter(customAdapter);
            recycler.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
            chkWindows.setVisibility(View.VISIBLE);
            // An empty row list overrides the choices above: submit is hidden and the checkbox
            // disabled, but the checkbox stays visible.
            if (CustomAdapter.editModelArrayList.getMessage().size() == 0) {
                kreBtn.setVisibility(View.GONE);
                chkWindows.setEnabled(false);
                errorMsg.setText(getString(R.string.no_KRA_requests));
                errorMsg.setVisibility(View.VISIBLE);
            }
        } else {
            // When status is false the server's command text is shown as a toast, and the list,
            // the submit button and the checkbox are all hidden.
            CommonUtils.showLongCustomToast(getContext(), kraForUserDetailsList.getCommand());
            kreBtn.setVisibility(View.GONE);
            errorMsg.setText(getString(R.string.no_KRA_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            chkWindows.setVisibility(View.GONE);
        }
    }

    /**
     * The strChecked parameter hides the field of the same name, so the value passed in is the one
     * sent.
     */
    public void sendKRAmanagerTarget(final Context context, String useriD, String strChecked) {
        CommonUtils.displayProgressDialog(context, "");
        input =new TypedByteArray("application/json", RequestJson.itemListToJsonConvert(useriD,strChecked).toString() .getBytes());
        allAPIs.submitKRA(input, new Callback<LeaveRequestSubmitModule>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @SuppressLint("NewApi")
            @Override
            public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                try {
                    onKRARequestSubmit(leaveRequestSubmitModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
 			}

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
             }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    public void onKRARequestSubmit(LeaveRequestSubmitModule leaveRequestSubmitModule) {
        if (leaveRequestSubmitModule.isStatus()) {
            CommonUtils.showShortCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
           // Reloading the same cycle lets getKraTarget apply the server's new state; for example,
           // after "1" is accepted the submit button is hidden and the checkbox disabled.
           getKRAmanagerTargetCycleId(getContext(), sharedPreferences.getString("user_id", ""),  selectedCycleId); 
        } else {
            CommonUtils.showLongCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
        }
    }

    /**
     * Loads rows by user id alone, with no cycle, through a different endpoint, and hands the
     * reply to getKraTargetUser.
     */
    public void getKRAmanagerTarget(final Context context, String useriD) {
        CommonUtils.displayProgressDialog(context, "");
        input =new TypedByteArray("application/json", RequestJson.getLeaveReqDetails(useriD).toString() .getBytes());
        allAPIs.getKRAacheived(input, new Callback<KRAForUserDetailsList>() {
            @Override
            public void success(KRAForUserDetailsList kraForUserDetailsList, Response response) {
                try {
                    getKraTargetUser(kraForUserDetailsList);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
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
     * Unlike getKraTarget, this leaves the lock flags, the checkbox state and its visibility
     * alone, and puts the command text into errorMsg without making it visible.
     */
    public void getKraTargetUser(KRAForUserDetailsList kraForUserDetailsList) {
        if (kraForUserDetailsList.isStatus()) {
            errorMsg.setText(kraForUserDetailsList.getCommand());
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            customAdapter = new CustomAdapter(getContext(), kraForUserDetailsList);
            recycler.setAdapter(customAdapter);
            recycler.setVisibility(View.VISIBLE);
            if (CustomAdapter.editModelArrayList.getMessage().size() == 0) {
                kreBtn.setVisibility(View.GONE);
                errorMsg.setText(getString(R.string.no_KRA_requests));
                errorMsg.setVisibility(View.VISIBLE);
                chkWindows.setEnabled(false);
            }
        } else {
            CommonUtils.showLongCustomToast(getContext(), kraForUserDetailsList.getCommand());
            errorMsg.setText(getString(R.string.no_KRA_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            kreBtn.setVisibility(View.GONE);
        }

    }

}
