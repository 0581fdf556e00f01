/*
 * Shows a user's claim requests for a chosen month and year, and opens the add-claim screen from a
 * floating button. On each start the presenter is asked for months; setMonths fills the month
 * spinner and then asks for years, and setYears fills the year spinner and reveals the main
 * layout, so the two lists load in that sequence. Each spinner selection stores its value in a
 * shared field and calls refreshFun, which fetches claims only when both a month id and a year are
 * set. setClaimRequests then shows either the list or an empty message, and tapping a rejection
 * reason in the list opens a dialog with that text.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.ClaimRequestsAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimFragmentInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimRejectReasonInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.presenters.ClaimFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Acts as the presenter's view: the presenter calls back setMonths, setYears and setClaimRequests
 * with the loaded data.
 */
public class ClaimFragment extends Fragment implements ClaimFragmentInterface.viewInterface {
    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.spinnerYear)
    Spinner spinnerYear;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Display texts for the two spinners; yearsList is also the source of the selected year value,
     * looked up by spinner position.
     */
    ArrayList<String> monthsList, yearsList;
    ArrayAdapter<? extends String> spinnerMonthAdapter;
    /**
     * Parallel to monthsList: index i holds the id of the month shown at position i, so a selected
     * position maps straight to its id.
     */
    ArrayList<String> monthsIdList;
    /**
     * An empty string means "not chosen yet"; refreshFun loads nothing while either value is still
     * empty.
     */
    String selectedMonthId = "", selectedYear = "";
    SharedPreferences sharedPreferences;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ClaimFragmentPresenter claimFragmentPresenter;
    SharedPreferences.Editor editor;
    ClaimRequestsAdapter claimRequestsAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addClaim)
    FloatingActionButton addClaimBtn;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getContext().getResources().getString(R.string.claimTxt));
        // The same preferences file holds the logged-in user's "user_id"; if that key is missing,
        // an empty string is passed on.
        sharedPreferences = getContext().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        claimFragmentPresenter = new ClaimFragmentPresenter(this);

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Runs both on user taps and when setMonths selects the current month in code, so
                // the first load also goes through here.
                selectedMonthId = monthsIdList.get(position);
                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The year is kept as text because yearsList stores String.valueOf of each year.
                selectedYear = yearsList.get(position);

                refreshFun();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A positive dy (scrolling down) hides the button and a negative dy shows it
                // again; a dy of 0 leaves it as it is. The isShown checks skip hide or show when
                // the button is already in that state.
                super.onScrolled(recyclerView, dx, dy);

                // Check for scroll down
                if (dy > 0) {
                    if (addClaimBtn.isShown()) {
                        addClaimBtn.hide();
                    }
                } else if (dy < 0) {
                    if (!addClaimBtn.isShown()) {
                        addClaimBtn.show();
                    }
                }
            }
        });

        addClaimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a connection the add screen is not opened; only a toast is shown.
                if (CommonUtils.checkInternet(getContext())) {
                    fragment = new ClaimAddFragment();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentLayout, fragment, "addClaimFrag");
                    // The back-stack entry lets Back return to this list, where onStart runs again
                    // and reloads the months and claims.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void refreshFun() {
        // Whichever spinner reports first while the other value is still empty loads nothing; the
        // later one supplies both values and triggers the request.
        if (!selectedYear.equals("") && !selectedMonthId.equals("")) {
            if (CommonUtils.checkInternet(getContext())) {
                // selectedYear is already a String, so String.valueOf leaves it unchanged.
                claimFragmentPresenter.getClaimRequests(getContext(), sharedPreferences.getString("user_id", ""), selectedMonthId, String.valueOf(selectedYear));
            } else {

                CommonUtils.showShortCustomToast(getContext(), getString(R.string.noInternetTxt));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        // The flag marks a finished add-claim session. Its draft title and dates are cleared and
        // the flag is reset before the presenter flushes the stored items for this user, so a
        // later start does not repeat the flush.
        if(sharedPreferences.getBoolean("isClaimItemsAdded",false)) {
            editor = sharedPreferences.edit();
            editor.putString("addClaimTitle", "");
            editor.putString("addClaimDisplayDate", "");
            editor.putString("addClaimDateAns", "");
            editor.putBoolean("isClaimItemsAdded", false);
            editor.apply();
            claimFragmentPresenter.flushAddedClaimItems(getContext(),sharedPreferences.getString("user_id",""));
        }


        // Starts the months-then-years chain; the claim list refresh follows from the spinner
        // selections those callbacks make.
        claimFragmentPresenter.getMonths(getContext());


    }

    @SuppressLint("NewApi")
    @Override
    public void setMonths(MonthsListModule body) {
        monthsList = new ArrayList<>();
        monthsIdList = new ArrayList<>();
        // Defaults to the first month when no entry is flagged current; if several entries are
        // flagged, the last one wins because the loop overwrites.
        int currentMonthPos = 0;
        for (int i = 0; i < body.getMonth_list().size(); i++) {
            monthsList.add(body.getMonth_list().get(i).getMonth());
            monthsIdList.add(body.getMonth_list().get(i).getId());
            if (body.getMonth_list().get(i).isIs_current_month()) {
                currentMonthPos = i;
            }
        }
        spinnerMonthAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, monthsList);
        spinnerMonth.setAdapter(spinnerMonthAdapter);
        // Example: with twelve months and the third flagged current, position 2 is selected, and
        // the listener reads monthsIdList.get(2).
        spinnerMonth.setSelection(currentMonthPos);

        // Years are requested only after the month spinner is filled, which keeps the two loads in
        // sequence.
        claimFragmentPresenter.getYears(getContext());
    }


    @Override
    public void setYears(YearsListModule body) {
        yearsList = new ArrayList<>();
        // Same rule as for months: position 0 by default, otherwise the last year flagged current.
        int currentYearPos = 0;
        for (int i = 0; i < body.getYears_list().size(); i++) {
            yearsList.add(String.valueOf(body.getYears_list().get(i).getYear()));
            if (body.getYears_list().get(i).isIs_current_year()) {
                currentYearPos = i;
            }
        }
        ArrayAdapter leaveYearsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, yearsList);
        spinnerYear.setAdapter(leaveYearsAdapter);
        spinnerYear.setSelection(currentYearPos);

        // The main layout is made visible only after both spinners have data.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setClaimRequests(ClaimRequestsModule body) {
        // A false status is treated as "no claims": the message is shown and the list is hidden.
        if (body.isStatus()) {

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // A new adapter is built for every response and replaces the previous one. Its
            // callback receives the reason text of the tapped row.
            claimRequestsAdapter = new ClaimRequestsAdapter(getContext(), body, new ClaimRejectReasonInterface() {
                @Override
                public void onClickReason(String reason) {
                    // Filters out null, empty text and the literal string "null", so rows without
                    // a real reason open no dialog.
                    if(reason != null && !reason.equals("null") && !reason.equals("") && !reason.isEmpty()){

                        showClaimReasonDetailsDialogFun(reason);

                    }
                }
            });
            recyclerView.setAdapter(claimRequestsAdapter);

            recyclerView.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
        } else {
            errorMsg.setText(getString(R.string.no_claim_requests));
            errorMsg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    private void showClaimReasonDetailsDialogFun(String reason) {
        // A fresh dialog is built each time and kept in alertDialog, so the close button's
        // listener can dismiss it.
        builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.claim_reject_dialog, null);
        builder.setView(dialogLayout);
        // show() creates and displays the dialog. The views are found afterwards through
        // dialogLayout, which is the same view object that was passed to setView.
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(true);

        TextView titleTxt = dialogLayout.findViewById(R.id.title);
        TextView reasonEt = dialogLayout.findViewById(R.id.requestEt);
        TextView requestSubmitBtn = dialogLayout.findViewById(R.id.requestSubmitBtn);

        // Each of the three text views gets the same font, loaded from the app's assets.
        titleTxt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        reasonEt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));
        requestSubmitBtn.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Futura Book font.ttf"));

        reasonEt.setText(reason);

        requestSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button only closes the dialog; it submits nothing.
                alertDialog.dismiss();
            }
        });


    }
}
