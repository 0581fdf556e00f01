/*
 * Builds a new expense claim from a title, a claim date and the claim items the server already
 * holds for the user, then submits it through ClaimAddFragmentPresenter. onViewCreated wires the
 * date picker, the add-item button and the submit button. onStart asks the presenter for the saved
 * items, and the answer comes back in setItemDetails, which fills the list and counts the items.
 * The add-item button stores the typed title and date in the "Log In Details" preferences before
 * it opens the item screen, and setItemDetails reads them back only after that return. Tapping a
 * listed item opens a dialog whose views are kept in fields so that onItemDetailSuccess can fill
 * them when the presenter answers. The builder and alertDialog fields are shared by both dialogs,
 * so each new dialog replaces the one stored before.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ClaimAddAdapter;
import com.lormetra.xconnect.lmpmbm.adapters.ClaimItemDetailsAttachmentAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimAddFragmentInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimAddedItemClickInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddClaimResultModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimItemViewDetailsModule;
import com.lormetra.xconnect.lmpmbm.presenters.ClaimAddFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClaimAddFragment extends Fragment implements ClaimAddFragmentInterface.viewInterface{

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.claimBtn)
    Button claimBtn;

    /**
     * Attachment adapter for the item-details dialog, created again on each successful detail
     * response.
     */
    ClaimItemDetailsAttachmentAdapter claimItemDetailsAttachmentAdapter;
    AlertDialog.Builder builder;
    /**
     * Holds user_id, the saved draft keys and the isClaimItemsAdded flag, all in the "Log In
     * Details" file opened in onViewCreated.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ClaimAddFragmentPresenter claimAddFragmentPresenter;
    ClaimAddAdapter claimAddAdapter;
    @BindView(R.id.claimTitleEt)
    EditText claimTitleEt;
    @BindView(R.id.claimDateET)
    EditText claimDateET;
    @BindView(R.id.datePickerClaimDate)
    LinearLayout datePickerClaimDate;
    String[] parts;
    /**
     * Epoch milliseconds for the newest (today) and oldest (31 days back) dates the calendar lets
     * the user pick.
     */
    long date,prvdate;
    Calendar calendar;
    /**
     * selectedDate is yyyy-MM-dd and is what gets sent, newFormattedDate is the dd-MM-yyyy text
     * shown in the field, and claimDateAns stays empty until the user confirms a date in the
     * picker.
     */
    String currentDayDate,selectedDate,newFormattedDate="",claimDateAns="";
    int currentDay,currentMonth,currentYear,selectedDayOfMonth,selectedMonth,selectedYear;
    @BindView(R.id.addClaimItemBtn)
    ImageView addClaimItemBtn;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    AlertDialog alertDialog;
    RelativeLayout mainLayoutdialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RecyclerView recyclerViewDialog;
    TextView loadingTxt,categoryAns,categoryTypeAns,amountAns,placeAns;
    /**
     * Number of items from the last successful item response, passed to the presenter with the
     * claim.
     */
    int selectedClaimItems=0;
    // Set when the draft is saved on leaving for the item screen, so that only the return from
    // there restores it; a later start keeps what the user has typed since.
    boolean draftSaved;
    Button closeBtn;

    public ClaimAddFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_claim_add, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.new_claim_title));
        // Private preferences shared with the rest of the app; user_id read here falls back to an
        // empty string when absent.
        sharedPreferences=getActivity().getSharedPreferences("Log In Details",Context.MODE_PRIVATE);
        claimAddFragmentPresenter=new ClaimAddFragmentPresenter(this);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // Seeds selectedDate with today, so the item screen gets a date even if the picker is
        // never opened; claimDateAns is not set here.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = df.format(c);

        datePickerClaimDate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerClaimDateShowDialogFun();
                    }
                }
        );

        addClaimItemBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The draft is saved and the screen changes only when online; offline,
                        // nothing is stored and a toast is shown.
                        if (CommonUtils.checkInternet(getContext())) {
                            editor=sharedPreferences.edit();
                            editor.putString("addClaimTitle",claimTitleEt.getText().toString().trim());
                            editor.putString("addClaimDisplayDate",claimDateET.getText().toString().trim());
                            editor.putString("addClaimDateAns",claimDateAns);
                            // apply() writes asynchronously, but the values are readable from the
                            // same SharedPreferences object right away, which is what
                            // setItemDetails relies on.
                            editor.apply();
                            draftSaved=true;
                            Bundle bundle=new Bundle();
                            bundle.putString("selectedDate",selectedDate);
                            fragment=new ClaimAddClaimItemFragment();
                            fragment.setArguments(bundle);
                            fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            // Replacing with a back-stack entry means Back returns here and runs
                            // onStart again, which reloads the item list and restores the draft.
                            fragmentTransaction.replace(R.id.fragmentLayout, fragment,"claimAddItemFrag");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
                        }
                    }
                }
        );

        claimBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.checkInternet(getContext())) {
                            // Sends the trimmed title, the confirmed date (empty if never
                            // confirmed) and the current item count; the result arrives in
                            // onAddClaimSuccess.
                            claimAddFragmentPresenter.addClaim(getContext(),sharedPreferences.getString("user_id",""),claimTitleEt.getText().toString().trim(),claimDateAns,selectedClaimItems);
                        } else {
                            CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
                        }
                    }
                }
        );
    }

    @SuppressLint({"NewApi", "SimpleDateFormat", "SetTextI18n"})
    private void datePickerClaimDateShowDialogFun() {
        // Reuses the shared builder and alertDialog fields, so the submit button below cancels
        // this dialog only while no other dialog has replaced it.
        ClaimAddFragment.this.builder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.date_picker_dialog, null, false);
        ClaimAddFragment.this.builder.setView(view);
        ClaimAddFragment.this.alertDialog = ClaimAddFragment.this.builder.show();
        // Touching outside does not close the picker; the submit button is the way to close it
        // from this code.
        ClaimAddFragment.this.alertDialog.setCanceledOnTouchOutside(false);

        TextView title = view.findViewById(R.id.title);
        TextView dateSubmitBtn = view.findViewById(R.id.dateSubmitBtn);

        title.setText("Choose Claim Date");

        CalendarView calendarView=view.findViewById(R.id.calendarView);
        // Today's date is formatted as dd-MM-yyyy and split, so parts[0] is the day, parts[1] the
        // month (1-based) and parts[2] the year.
        currentDayDate=(String) DateFormat.format("dd-MM-yyyy", new Date());
        parts=currentDayDate.split("-");

        currentDay=Integer.parseInt(parts[0]);
        currentMonth=Integer.parseInt(parts[1]);
        currentYear=Integer.parseInt(parts[2]);

        calendar=Calendar.getInstance();
        // Sets the day of the month to today's day, so the maximum date stays today and future
        // days cannot be picked.
        calendar.set(Calendar.DATE,currentDay);
        date = calendar.getTime().getTime();
        calendarView.setMaxDate(date);

        // Allow picking dates up to 31 days back
        Calendar calendarMonth=Calendar.getInstance();
        calendarMonth.setTime(calendarMonth.getTime());
        calendarMonth.add(Calendar.DAY_OF_YEAR,-31);
        calendarMonth.getTime();
        prvdate=calendarMonth.getTime().getTime();
        calendarView.setMinDate(prvdate);

        // Starts the selection at today, so pressing submit without tapping a day confirms today.
        selectedDayOfMonth=currentDay;
        selectedMonth=currentMonth;
        selectedYear=currentYear;

        // Pads month and day below 10 with a leading zero to build the yyyy-MM-dd value the claim
        // sends.
        if (selectedMonth < 10) {
            if (selectedDayOfMonth < 10) {
                selectedDate=selectedYear+"-0"+selectedMonth+"-0"+selectedDayOfMonth;
                newFormattedDate="0"+selectedDayOfMonth+"-0"+selectedMonth+"-"+selectedYear;
            } else {
                selectedDate=selectedYear+"-0"+selectedMonth+"-"+selectedDayOfMonth;
                newFormattedDate=selectedDayOfMonth+"-0"+selectedMonth+"-"+selectedYear;
            }
        } else {
            if (selectedDayOfMonth < 10) {
                selectedDate=selectedYear+"-"+selectedMonth+"-0"+selectedDayOfMonth;
                newFormattedDate="0"+selectedDayOfMonth+"-"+selectedMonth+"-"+selectedYear;
            } else {
                selectedDate=selectedYear+"-"+selectedMonth+"-"+selectedDayOfMonth;
                newFormattedDate=selectedDayOfMonth+"-"+selectedMonth+"-"+selectedYear;
            }
        }
        newFormattedDate=selectedDayOfMonth+"-"+selectedMonth+"-"+selectedYear;

        // Updates only the pending selection; nothing reaches the form until submit is pressed.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                selectedDayOfMonth=dayOfMonth;
                // CalendarView months are zero-based, so month 2 with day 5 gives selectedMonth 3
                // and, through the first branch, a selectedDate ending in "-03-05" and display
                // text starting with "05-03-".
                selectedMonth=month+1;
                selectedYear=year;

                if (selectedMonth < 10) {
                    if (selectedDayOfMonth < 10) {
                        selectedDate=selectedYear+"-0"+selectedMonth+"-0"+selectedDayOfMonth;
                        newFormattedDate="0"+selectedDayOfMonth+"-0"+selectedMonth+"-"+selectedYear;
                    } else {
                        selectedDate=selectedYear+"-0"+selectedMonth+"-"+selectedDayOfMonth;
                        newFormattedDate=selectedDayOfMonth+"-0"+selectedMonth+"-"+selectedYear;
                    }
                } else {
                    if (selectedDayOfMonth < 10) {
                        selectedDate=selectedYear+"-"+selectedMonth+"-0"+selectedDayOfMonth;
                        newFormattedDate="0"+selectedDayOfMonth+"-"+selectedMonth+"-"+selectedYear;
                    } else {
                        selectedDate=selectedYear+"-"+selectedMonth+"-"+selectedDayOfMonth;
                        newFormattedDate=selectedDayOfMonth+"-"+selectedMonth+"-"+selectedYear;
                    }
                }
            }
        });

        dateSubmitBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the pending selection into the confirmed value and the visible
                        // field, then closes the picker.
                        claimDateAns=selectedDate;
                        ClaimAddFragment.this.claimDateET.setText(newFormattedDate);
                        ClaimAddFragment.this.alertDialog.cancel();
                    }
                }
        );
    }


    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        // Runs after onViewCreated and again on each return from the back stack.
        super.onStart();
        // This runs on every start, including the return from the item screen, so the list is
        // refreshed each time; the draft is restored only on that return.
        if (CommonUtils.checkInternet(getContext())) {
            claimAddFragmentPresenter.getItemDetails(getContext(),sharedPreferences.getString("user_id",""));
        } else {
            CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
        }
    }

    /**
     * Presenter callback for the item request made in onStart.
     */
    @Override
    public void setItemDetails(ClaimAddedItemDetailsModule claimAddedItemDetailsModule) {
        editor=sharedPreferences.edit();
        // On success, records in preferences that items exist, restores the draft only when
        // draftSaved is set, and rebuilds the list with a new adapter.
        if (claimAddedItemDetailsModule.isStatus()) {
            editor.putBoolean("isClaimItemsAdded",true);
            editor.apply();
            // Restores the three draft values written by the add-item button, including the
            // confirmed date that the field text alone would not give back, then clears the flag
            // so a later refresh keeps what the user typed since.
            if (draftSaved) {
                claimTitleEt.setText(sharedPreferences.getString("addClaimTitle",""));
                claimDateET.setText(sharedPreferences.getString("addClaimDisplayDate",""));
                claimDateAns=sharedPreferences.getString("addClaimDateAns","");
                draftSaved=false;
            }
            selectedClaimItems=claimAddedItemDetailsModule.getClaim_items().size();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            // Each row tap passes the item and category ids on to open the details dialog.
            claimAddAdapter = new ClaimAddAdapter(getContext(),claimAddedItemDetailsModule, new ClaimAddedItemClickInterface() {
                @Override
                public void onClick(String remItemId,String categoryId) {
                    showClaimItemDetailsDialogFun(remItemId,categoryId);
                    Log.d("claimAddedDetails",remItemId+"\n"+ categoryId);
                }
            });
            recyclerView.setAdapter(claimAddAdapter);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            // On failure the flag becomes false and the layout is still shown, while the item
            // count and any list already set keep their previous values.
            editor.putBoolean("isClaimItemsAdded",false);
            editor.apply();
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the dialog first and then requests the details, because onItemDetailSuccess writes
     * into the views stored in these fields.
     */
    @SuppressLint("NewApi")
    private void showClaimItemDetailsDialogFun(String remItemId, String categoryId) {
        ClaimAddFragment.this.builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.claim_added_item_details_dialog, null);
        ClaimAddFragment.this.builder.setView(view);
        ClaimAddFragment.this.alertDialog = ClaimAddFragment.this.builder.show();
        // Unlike the date picker, this dialog closes on an outside touch.
        ClaimAddFragment.this.alertDialog.setCanceledOnTouchOutside(true);

        loadingTxt=view.findViewById(R.id.loadingTxt);

        mainLayoutdialog=view.findViewById(R.id.mainLayout);
        categoryAns=view.findViewById(R.id.categoryAns);
        categoryTypeAns=view.findViewById(R.id.categoryTypeAns);
        amountAns=view.findViewById(R.id.amountAns);
        placeAns=view.findViewById(R.id.placeAns);
        recyclerViewDialog=view.findViewById(R.id.recyclerViewDialog);
        closeBtn=view.findViewById(R.id.closeBtn);

        // The answer comes back in onItemDetailSuccess.
        claimAddFragmentPresenter.itemDetails(getContext(),remItemId,categoryId);

    }

    /**
     * Presenter callback for the submit made by the claim button.
     */
    @SuppressLint("NewApi")
    @Override
    public void onAddClaimSuccess(ClaimAddClaimResultModule claimAddClaimResultModule) {
        if (claimAddClaimResultModule.isStatus()) {
            CommonUtils.showLongCustomToast(getContext(),claimAddClaimResultModule.getMessage());
            fragmentManager = getActivity().getSupportFragmentManager();
            // Looks up the fragment tagged "addClaimFrag", removes it and pops the back stack, so
            // a successful claim leaves this screen; on failure only the server message is shown.
            fragment = fragmentManager.findFragmentByTag("addClaimFrag");
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
        } else {
            CommonUtils.showLongCustomToast(getContext(),claimAddClaimResultModule.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemDetailSuccess(ClaimItemViewDetailsModule claimItemViewDetailsModule) {
        if (claimItemViewDetailsModule.isStatus()) {
            // Fills the views of the dialog opened last by showClaimItemDetailsDialogFun.
            categoryAns.setText(claimItemViewDetailsModule.getRem_cat_name());
            categoryTypeAns.setText(claimItemViewDetailsModule.getRem_type_name());
            // Shows the amount with a "Rs." prefix, so an amount of 250 appears as "Rs.250".
            amountAns.setText("Rs."+claimItemViewDetailsModule.getReimb_item_amt());
            placeAns.setText(claimItemViewDetailsModule.getRem_city_name());
            // Attachments appear in a two-column grid.
            recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 2));
            claimItemDetailsAttachmentAdapter=new ClaimItemDetailsAttachmentAdapter(getContext(),claimItemViewDetailsModule, new ManagerClaimRequestDetailsClickInterface() {
                @Override
                public void onClickFun(String path, String title) {

                }
            });
            recyclerViewDialog.setAdapter(claimItemDetailsAttachmentAdapter);

            // On success the loading text is hidden and the details are shown; on failure the
            // opposite is done, so the loading text stays on screen.
            loadingTxt.setVisibility(View.GONE);
            mainLayoutdialog.setVisibility(View.VISIBLE);
        } else {
            loadingTxt.setVisibility(View.VISIBLE);
            mainLayoutdialog.setVisibility(View.GONE);
        }
        Log.d("itemDetailRes",String.valueOf(claimItemViewDetailsModule.isStatus()));
        // The listener is set after either outcome so the dialog can be closed whether or not the
        // details loaded; it cancels whatever alertDialog holds at that moment.
        closeBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                    }
                }
        );
    }
}
