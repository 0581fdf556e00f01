/*
 * Feeds the claim list screen with month and year lists, the employee's claim requests for a
 * chosen month and year, and a call that deletes the employee's added claim items on the server.
 * Each call shows a progress dialog and runs through the AllAPIs service built in the constructor.
 * getMonths and getYears send no body, while the other two post JSON from RequestJson through the
 * shared in field. On success the result goes to the matching view method before the dialog
 * closes, except flushAddedClaimItems, which never calls the view; failures only close the dialog.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ClaimFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ClaimFragmentPresenter implements ClaimFragmentInterface.presenterInterface{

    private ClaimFragmentInterface.viewInterface viewInterface;
    /**
     * It holds the latest request body; only getClaimRequests and flushAddedClaimItems assign it.
     */
    private TypedInput in;
    private AllAPIs allAPIs;

    public ClaimFragmentPresenter(ClaimFragment claimFragment) {
        viewInterface = claimFragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getMonths(final Context context) {

        CommonUtils.displayProgressDialog(context,"");

        // There is no request body or employee id, so the month list does not depend on the user.
        allAPIs.getMonths(new Callback<MonthsListModule>() {
            @Override
            public void success(MonthsListModule getMonthsListModule, Response response) {
                try {
                    viewInterface.setMonths(getMonthsListModule);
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
    public void getYears(final Context context) {

        CommonUtils.displayProgressDialog(context,"");

        // Like getMonths, it takes no body, and the list reaches the view through setYears.
        allAPIs.getYears(new Callback<YearsListModule>() {
            @Override
            public void success(YearsListModule getYearsListModule, Response response) {
                try {
                    viewInterface.setYears(getYearsListModule);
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
    public void getClaimRequests(final Context context, String employeeId, String selectedMonth, String selectedYear) {

        // This class never checks connectivity. Offline, the failure callback closes the dialog
        // and the view receives nothing.
        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.getClaimRequests(employeeId,selectedMonth,selectedYear).toString().getBytes());

        allAPIs.getClaimRequests(in, new Callback<ClaimRequestsModule>() {
            @Override
            public void success(ClaimRequestsModule getClaimRequestsModule, Response response) {
                try {
                    viewInterface.setClaimRequests(getClaimRequestsModule);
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
    public void flushAddedClaimItems(final Context context, String employeeId) {

        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.deleteAddedClaimItems(employeeId).toString().getBytes());

        // Neither callback calls the view, and both only close the dialog. The returned
        // ClaimAddedItemDetailsModule is not passed on.
        allAPIs.deleteAddedClaimItems(in, new Callback<ClaimAddedItemDetailsModule>() {
            @Override
            public void success(ClaimAddedItemDetailsModule getClaimItemDetailsModule, Response response) {
                try {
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
