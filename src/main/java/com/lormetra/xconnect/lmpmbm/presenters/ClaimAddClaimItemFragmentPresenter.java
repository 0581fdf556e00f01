/*
 * Runs the add-claim-item screen. It loads claim categories, category types and cities for the
 * view, checks the entered item locally, asks the server to validate the amount, and submits the
 * item. Each network method shows a progress dialog and posts a JSON body from RequestJson through
 * the AllAPIs service created in the constructor. On success it hands the response to a matching
 * view method before closing the dialog, and failure callbacks close the dialog without calling
 * the view. validateData makes no request and only calls onValidationSuccess when every check
 * passes.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ClaimAddClaimItemFragment;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimAddClaimItemFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.CityListModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesTypeModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ClaimAddClaimItemFragmentPresenter implements ClaimAddClaimItemFragmentInterface.presenterInterface{

    private ClaimAddClaimItemFragmentInterface.viewInterface viewInterface;
    /**
     * Each request method overwrites this field with its new body, after which the body is passed
     * directly to its API call.
     */
    private TypedInput in;
    private AllAPIs allAPIs;

    public ClaimAddClaimItemFragmentPresenter(ClaimAddClaimItemFragment claimAddClaimItemFragment) {
        viewInterface = claimAddClaimItemFragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getCategory(final Context context, String employeeId, String date) {

        // There is no connectivity check here, unlike validateData. Offline, the failure callback
        // closes the dialog and no message is shown.
        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.getClaimCategories(employeeId,date).toString().getBytes());

        allAPIs.getClaimCategories(in, new Callback<ClaimCategoriesModule>() {
            @Override
            public void success(ClaimCategoriesModule getClaimCategoriesModule, Response response) {
                try {
                    viewInterface.setCategory(getClaimCategoriesModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();}
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getCategoryType(final Context context, String employeeId, String categoryId, String date) {

        // categoryId and date go into the body together, and the types that come back reach the
        // view through setCategoryType.
        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.getClaimCategoryTypes(employeeId,categoryId,date).toString().getBytes());

        allAPIs.getClaimCategoryTypes(in, new Callback<ClaimCategoriesTypeModule>() {
            @Override
            public void success(ClaimCategoriesTypeModule getClaimCategoriesTypeModule, Response response) {
                try {
                    viewInterface.setCategoryType(getClaimCategoriesTypeModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    @Override
    public void validateData(final Context context, String categoryId, String categoryTypeId, String amount, int attachmentCount, String cityValue, String selectedCity, int imgCount) {

        // The checks run in order: category, type, amount, city, attachments. The first failure
        // shows its one toast and stops; offline, only the no-internet toast appears.
        if(CommonUtils.checkInternet(context)){
            // An id of "0" is treated as no selection and gets the empty-category message.
            // categoryTypeId "0" is handled the same way just below.
            if(categoryId.equals("0"))
            {
                CommonUtils.showShortCustomToast(context,context.getString(R.string.category_empty_error));
            }
            else if(categoryTypeId.equals("0"))
            {
                CommonUtils.showShortCustomToast(context,context.getString(R.string.category_type_empty_error));
            }
            else if(amount.equals("")) {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.amount_empty_error));
            }
            else if(Integer.parseInt(amount) < 1) {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.amount_less_than_zero_error));
            }
            else if(selectedCity.equals(""))
            {
                CommonUtils.showShortCustomToast(context,context.getString(R.string.city_empty_error));
            }
            else if(imgCount<1 || attachmentCount<1)
            {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.imgEmptyError));
            }
            else{
                // Success only signals the view; submitting is a separate call to addClaimItem.
                viewInterface.onValidationSuccess();
            }
        }
        else {
            CommonUtils.showShortCustomToast(context,context.getString(R.string.noInternetTxt));
        }
    }

    @Override
    public void addClaimItem(final Context context, String employeeId, String categoryId, String categoryTypeId, String cityId, String cityName, String amount, String remarks, String billImages) {

        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.addClaimItem(employeeId,categoryId,categoryTypeId,cityId,cityName,amount,remarks,billImages).toString().getBytes());

        allAPIs.addClaimItem(in, new Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule getLeaveRequestSubmitModule, Response response) {
                try {

                    // The add-item result uses the LeaveRequestSubmitModule type, and its message
                    // is logged after the view call.
                    viewInterface.onClaimItemAddSuccess(getLeaveRequestSubmitModule);
                    CommonUtils.dismissProgressDialog();

                    Log.d("claimAnsDetails", String.valueOf(getLeaveRequestSubmitModule.getMessage()));

                }catch (Exception e){

                }
            }
            @Override
            public void failure(RetrofitError error) {

                // Logs the RetrofitError under the same tag as the success message, then closes
                // the dialog.
                Log.d("claimAnsDetails", String.valueOf(error));

                CommonUtils.dismissProgressDialog();
            }
        });

    }

    @Override
    public void getCity(final Context context, String employeeId) {

        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.getCityDetails(employeeId).toString().getBytes());

        // The city list goes to setCity; this request takes only the employee id.
        allAPIs.getCityDetails(in, new Callback<CityListModule>() {
            @Override
            public void success(CityListModule getCityListModule, Response response) {
                try {
                    viewInterface.setCity(getCityListModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();}
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Unlike validateData, this amount check is done by the server from category, type, city and
     * amount. Its answer reaches the view through onClaimAmountValidationResult.
     */
    @Override
    public void validateClaimAmount(final Context context, String employeeId, String categoryId, String categoryTypeId, String cityId, String amount) {

        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.validateClaimAmount(employeeId,categoryId,categoryTypeId,cityId,amount).toString().getBytes());

        allAPIs.validateClaimAmount(in, new Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule getLeaveRequestSubmitModule, Response response) {
                try {
                    viewInterface.onClaimAmountValidationResult(getLeaveRequestSubmitModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();}
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

}
