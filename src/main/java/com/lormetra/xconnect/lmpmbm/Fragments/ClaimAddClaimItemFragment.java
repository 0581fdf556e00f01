/*
 * Builds one claim item and submits it in steps that pass through the presenter's callbacks. The
 * add button runs the form check, onValidationSuccess asks the server to check the amount, and
 * onClaimAmountValidationResult sends the item only when that check passes; onClaimItemAddSuccess
 * then closes the screen. On start it requests the category and city lists, and each category
 * choice reloads the type spinner. Spinner positions become ids through the parallel id lists, and
 * picked bill photos gather in dataList, which DataAdapter shows in a horizontal row.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.adapters.DataAdapter;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimAddClaimItemFragmentInterface;
import com.lormetra.xconnect.lmpmbm.interfaces.ImageInteractive;
import com.lormetra.xconnect.lmpmbm.pojo.CityListModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesTypeModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.presenters.ClaimAddClaimItemFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding one item to the claim draft: category, type, city, place, amount and bill
 * photos. The presenter checks the form, the server then checks the amount against the allowed
 * amount, and only then is the item staged for the draft and the screen closed.
 */
public class ClaimAddClaimItemFragment extends Fragment implements ClaimAddClaimItemFragmentInterface.viewInterface, ImageInteractive {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it.
     */
    private static final int PICK_BILL = 1;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerCategoryType)
    Spinner spinnerCategoryType;
    @BindView(R.id.amountET)
    EditText amountET;
    @BindView(R.id.attachmentsLl)
    LinearLayout attachmentsLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addBtn)
    TextView addBtn;
    @BindView(R.id.txtpdf)
    TextView txtpdf;
    @BindView(R.id.attachmentTitle)
    TextView attachmentTitle;
    @BindView(R.id.cityNameAT)
    AutoCompleteTextView cityNameAT;
    @BindView(R.id.cityName)
    LinearLayout lloutcityName;
    @BindView(R.id.pdf)
    LinearLayout pdf;
    @BindView(R.id.place)
    EditText place;

    /**
     * Opened from the "Log In Details" file in onViewCreated; its user_id goes with every server
     * call, or an empty string if none is stored.
     */
    SharedPreferences sharedPreferences;
    ClaimAddClaimItemFragmentPresenter claimAddClaimItemFragmentPresenter;
    /**
     * Index-aligned with the spinners' items; the first entry of each is the "0" placeholder.
     */
    ArrayList<String> categoryIdList, categoryTypeIdList;
    /**
     * Kept from setCity so that a tapped city name can be mapped back to its id.
     */
    CityListModule cityListModule;
    /**
     * selectedDate comes from the "selectedDate" argument and scopes the category and type lists;
     * the city fields stay empty until a suggestion is tapped.
     */
    String selectedDate, selectedCityId = "", selectedCityName = "";
    /**
     * The attached bills in the order they were picked; this same list object is handed to
     * DataAdapter in onViewCreated.
     */
    List<Data> dataList = new ArrayList<>();
    DataAdapter dataAdapter;

    /**
     * One attached bill; imageId holds the JPEG bytes as Base64.
     */
    public static class Data {
        public String imageId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim_add_claim_item, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.add_claim_item_title));
        sharedPreferences = getActivity().getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        selectedDate = getArguments().getString("selectedDate");
        claimAddClaimItemFragmentPresenter = new ClaimAddClaimItemFragmentPresenter(this);

        // Bills sit side by side in one horizontally scrolling row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dataAdapter = new DataAdapter(getContext(), dataList, this);
        recyclerView.setAdapter(dataAdapter);

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The types of the previous category are dropped before the new ones arrive.
                showCategoryTypes(new ArrayList<ClaimCategoriesTypeModule.TypesBean>());
                // Position 0 is the placeholder with id "0", so choosing it only clears the types
                // and makes no request. For example, with ids ["0","7","9"], picking position 2
                // loads the types of category "9".
                if (!categoryIdList.get(position).equals("0")) {
                    claimAddClaimItemFragmentPresenter.getCategoryType(getContext(), sharedPreferences.getString("user_id", ""), categoryIdList.get(position), selectedDate);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cityNameAT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text of the tapped suggestion, which is one of the city names that setCity
                // supplied.
                selectedCityName = String.valueOf(parent.getItemAtPosition(position));
                // Names are compared exactly, and the loop does not stop at a match, so if two
                // cities share a name the later one's id is kept.
                for (CityListModule.CityListBean city : cityListModule.getCity_list()) {
                    if (city.getCity_name().equals(selectedCityName)) {
                        selectedCityId = city.getCity_id();
                    }
                }
            }
        });

        attachmentsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult under PICK_BILL.
                CommonUtils.pickImage(ClaimAddClaimItemFragment.this, PICK_BILL);
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the spinner ids (the placeholder "0" when nothing is chosen), the trimmed
                // amount and city text, the city id and the bill count; onValidationSuccess is the
                // next step once the form passes.
                claimAddClaimItemFragmentPresenter.validateData(getContext(), selectedCategoryId(), selectedCategoryTypeId(), amountET.getText().toString().trim(), dataList.size(), cityNameAT.getText().toString().trim(), selectedCityId, dataList.size());
            }
        });

        // Both lists are requested together; setCategory reveals the form once categories arrive,
        // and setCity fills the city suggestions.
        claimAddClaimItemFragmentPresenter.getCategory(getContext(), sharedPreferences.getString("user_id", ""), selectedDate);
        claimAddClaimItemFragmentPresenter.getCity(getContext(), sharedPreferences.getString("user_id", ""));
    }

    private String selectedCategoryId() {
        // Turns the spinner position into the id at the same index, so position 0 gives "0".
        // setCategory builds categoryIdList in the same pass that installs the adapter, which
        // keeps the two aligned.
        return categoryIdList.get(spinnerCategory.getSelectedItemPosition());
    }

    private String selectedCategoryTypeId() {
        // The same mapping for types; showCategoryTypes rebuilds categoryTypeIdList each time it
        // installs a type adapter.
        return categoryTypeIdList.get(spinnerCategoryType.getSelectedItemPosition());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PICK_BILL && resultCode == Activity.RESULT_OK) {
            try {
                Data bill = new Data();
                // Reads the image at the returned Uri and stores it as Base64 JPEG text. A
                // FileNotFoundException is shown as a toast, and no bill is added.
                bill.imageId = CommonUtils.jpegBase64(getContext(), data.getData());
                dataList.add(bill);
                // The new bill is last, so only that row is announced; for example, the third bill
                // goes in at position 2.
                dataAdapter.notifyItemInserted(dataList.size() - 1);
            } catch (FileNotFoundException e) {
                CommonUtils.showShortCustomToast(getContext(), e.getMessage());
            }
        }
    }

    /**
     * Called by DataAdapter when a bill's remove button is tapped; the adapter then notifies the
     * removal itself.
     */
    @Override
    public void imageId(int position, String image) {
        dataList.remove(position);
    }

    @Override
    public void setCategory(ClaimCategoriesModule claimCategoriesModule) {
        // Both lists are rebuilt from scratch with the placeholder first, so spinner index i
        // always matches index i of categoryIdList.
        ArrayList<String> categoryList = new ArrayList<>();
        categoryIdList = new ArrayList<>();
        categoryList.add(getString(R.string.select_category));
        categoryIdList.add("0");
        for (ClaimCategoriesModule.CategoriesBean category : claimCategoriesModule.getCategories()) {
            categoryList.add(category.getRem_cat_name());
            categoryIdList.add(category.getRem_cat_id());
        }
        // Installing the adapter leaves the placeholder at position 0 selected, so the listener
        // makes no type request until a real category is chosen.
        spinnerCategory.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, categoryList));
        // The form is revealed only here, after the category lists are built.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCategoryType(ClaimCategoriesTypeModule claimCategoriesTypeModule) {
        // The types are the ones for the category, user and date sent in getCategoryType.
        showCategoryTypes(claimCategoriesTypeModule.getTypes());
    }

    /**
     * Called with an empty list on every category change, which leaves only the placeholder, so a
     * type from the old category can't go out with the new one.
     */
    private void showCategoryTypes(List<ClaimCategoriesTypeModule.TypesBean> types) {
        ArrayList<String> categoryTypeList = new ArrayList<>();
        categoryTypeIdList = new ArrayList<>();
        categoryTypeList.add(getString(R.string.select_category_type));
        categoryTypeIdList.add("0");
        for (ClaimCategoriesTypeModule.TypesBean type : types) {
            categoryTypeList.add(type.getRem_type_name());
            categoryTypeIdList.add(type.getRem_type_id());
        }
        spinnerCategoryType.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_expandable_list_item_1, categoryTypeList));
    }

    @Override
    public void setCity(CityListModule cityListModule) {
        // Stored so that the click listener can look up ids by name.
        this.cityListModule = cityListModule;
        ArrayList<String> cityList = new ArrayList<>();
        for (CityListModule.CityListBean city : cityListModule.getCity_list()) {
            cityList.add(city.getCity_name());
        }
        // Only the names feed the suggestions; the ids stay in cityListModule.
        cityNameAT.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cityList));
    }

    @Override
    public void onValidationSuccess() {
        // Rereads the current fields and spinner ids and sends the category, type, city id and
        // amount for the server's amount check; the reply comes to onClaimAmountValidationResult.
        claimAddClaimItemFragmentPresenter.validateClaimAmount(getContext(), sharedPreferences.getString("user_id", ""), selectedCategoryId(), selectedCategoryTypeId(), selectedCityId, amountET.getText().toString().trim());
    }

    @Override
    public void onClaimAmountValidationResult(LeaveRequestSubmitModule leaveRequestSubmitModule) {
        // A false status means the amount was refused: the server's message is shown and nothing
        // is sent.
        if (leaveRequestSubmitModule.isStatus()) {
            // Collects each bill's Base64 text in picking order; two bills A and B go out as
            // "A,B".
            ArrayList<String> bills = new ArrayList<>();
            for (Data bill : dataList) {
                bills.add(bill.imageId);
            }
            // Several bills go in one string, separated by commas (Base64 has none).
            claimAddClaimItemFragmentPresenter.addClaimItem(getContext(), sharedPreferences.getString("user_id", ""), selectedCategoryId(), selectedCategoryTypeId(), selectedCityId, selectedCityName, amountET.getText().toString().trim(), place.getText().toString().trim(), TextUtils.join(",", bills));
        } else {
            CommonUtils.showLongCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
        }
    }

    @Override
    public void onClaimItemAddSuccess(LeaveRequestSubmitModule leaveRequestSubmitModule) {
        // The message is shown on success and on failure alike; only a true status closes the
        // screen.
        CommonUtils.showShortCustomToast(getContext(), leaveRequestSubmitModule.getMessage());
        if (leaveRequestSubmitModule.isStatus()) {
            // Returns to the previous back-stack entry, and the form is discarded along with this
            // fragment.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
