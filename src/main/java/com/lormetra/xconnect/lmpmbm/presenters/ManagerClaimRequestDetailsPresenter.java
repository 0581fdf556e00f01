/*
 * Backs the manager's claim-request detail screen: getDetails loads one claim by user and request
 * id, and onAcceptOrRejectClick sends the manager's decision on it. Both calls show a progress
 * dialog and post a JSON body built by RequestJson. On success they hand the parsed reply to the
 * view and close the dialog afterwards. They differ on failure: a failed load only closes the
 * dialog, while a failed decision also shows the error message. The decision reply is parsed as
 * ManagerLeaveRequestApproveOrRejectModule, the same type the comp-off decision presenter uses.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerClaimRequestDetailsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerClaimRequestDetailsPresenter implements ManagerClaimRequestDetailsInterface.presenterInterface{


    private ManagerClaimRequestDetailsInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;
    /**
     * Shared by both calls: each overwrites it with its own request body just before sending, so
     * it only ever holds the most recent one.
     */
    private TypedInput input;

    public ManagerClaimRequestDetailsPresenter(ManagerClaimRequestDetailsFragment mView) {
        viewInterface = mView;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    /**
     * userId and requestId are the only inputs; the view gets setDetails once the reply parses
     * into ManagerClaimRequestDetailsModule.
     */
    @Override
    public void getDetails(final Context context, String userId, String requestId) {
        CommonUtils.displayProgressDialog(context,"");
        JSONObject jsonObject = RequestJson.getClaimRequestDetails(userId, requestId);
        input = new TypedByteArray("application/json",jsonObject.toString().getBytes());
        allAPIs.getClaimRequestDetails(input, new Callback<ManagerClaimRequestDetailsModule>() {
            @Override
            public void success(ManagerClaimRequestDetailsModule claimRequestDetailsModule, Response response) {

                try {
                    viewInterface.setDetails(claimRequestDetailsModule);
                    CommonUtils.dismissProgressDialog();
                }
                catch (Exception e)
                {
                    // If the view throws while showing the claim, its message becomes a long toast
                    // instead of escaping the callback.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onAcceptOrRejectClick(final Context context, String userId, String requestId, String reason, String status, String managerId) {
        CommonUtils.displayProgressDialog(context,"");
        // Reason, status and manager id are passed through as given; the server's reply decides
        // the outcome.
        JSONObject jsonObject = RequestJson.getClaimAcceptOrReject(userId, requestId, reason, status, managerId);
        input = new TypedByteArray("application/json",jsonObject.toString().getBytes());
        allAPIs.getClaimAcceptOrReject(input, new Callback<ManagerLeaveRequestApproveOrRejectModule>() {
            @Override
            public void success(ManagerLeaveRequestApproveOrRejectModule managerLeaveRequestApproveOrRejectModule, Response response) {
                try {
                    // onAcceptOrRejectSuccess receives the server's reply as it is; this presenter
                    // does not inspect whether the decision was accepted.
                    viewInterface.onAcceptOrRejectSuccess(managerLeaveRequestApproveOrRejectModule);
                    CommonUtils.dismissProgressDialog();
                }
                catch (Exception e)
                {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed decision closes the dialog and shows the error, so the manager knows the
                // decision was not saved.
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(context, error.getMessage());
            }
        });
    }
}
