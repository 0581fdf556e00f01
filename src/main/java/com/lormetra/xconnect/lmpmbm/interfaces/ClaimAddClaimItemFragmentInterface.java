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
         * categoryId and cityId are ints here, but getCategoryType takes categoryId as a String.
         * Convert the value when moving it between the two calls.
         */
        void validateData(Context context, String phoneNumber, String token, String dateInMilliSeconds, int categoryId, String categoryType, String amount, int cityId);

        void getCategory(Context context, String token, String phoneNumber);
        void getCategoryType(Context context, String token, String phoneNumber, String categoryId);
        void getCity(Context context, String token);
        /**
         * Every field is passed as a String, including the amount and the date in milliseconds.
         * addClaimItem receives cityName and categoryName, whereas validateData receives their
         * ids.
         */
        void addClaimItem(Context context, String token, String phoneNumber, String categoryType, String cityName, String amount, String description, String categoryName, String dateInMilliSeconds);
        void validateClaimAmount(Context context, String token, String phoneNumber, String categoryName, String categoryType, String amount);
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
