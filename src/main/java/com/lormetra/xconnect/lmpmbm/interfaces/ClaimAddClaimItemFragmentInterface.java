package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.CityListModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesTypeModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;

/**
 * Contract for adding a single claim item. It covers the category, category type and city lookups,
 * validation and submission.
 */
public interface ClaimAddClaimItemFragmentInterface {
    interface presenterInterface{
        /**
         * attachmentCount and imgCount are ints here, while the ids are Strings, as
         * getCategoryType takes them.
         */
        void validateData(Context context, String categoryId, String categoryTypeId, String amount, int attachmentCount, String cityValue, String selectedCity, int imgCount);

        void getCategory(Context context, String employeeId, String date);
        void getCategoryType(Context context, String employeeId, String categoryId, String date);
        void getCity(Context context, String employeeId);
        /**
         * Every field is passed as a String, including the amount. addClaimItem receives the
         * city's id and name, and billImages holds the bills' Base64 data joined by commas.
         */
        void addClaimItem(Context context, String employeeId, String categoryId, String categoryTypeId, String cityId, String cityName, String amount, String remarks, String billImages);
        void validateClaimAmount(Context context, String employeeId, String categoryId, String categoryTypeId, String cityId, String amount);
    }
    interface viewInterface{
        void setCategory(ClaimCategoriesModule claimCategoriesModule);
        void setCategoryType(ClaimCategoriesTypeModule claimCategoriesTypeModule);
        void setCity(CityListModule cityListModule);
        /**
         * Both add and amount validation report back through LeaveRequestSubmitModule, so the view
         * has to read the result to tell success from failure.
         */
        void onClaimItemAddSuccess(LeaveRequestSubmitModule leaveRequestSubmitModule);

        void onValidationSuccess();

        void onClaimAmountValidationResult(LeaveRequestSubmitModule leaveRequestSubmitModule);
    }
}
