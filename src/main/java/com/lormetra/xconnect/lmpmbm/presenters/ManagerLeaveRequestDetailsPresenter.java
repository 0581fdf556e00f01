/*
 * Fetches one leave request's details and sends a manager's approve-or-reject decision, each as a
 * JSON body posted through the shared API service. Both calls follow the same path: show a
 * progress dialog, build the body with RequestJson, and enqueue the call with a Retrofit callback.
 * On success, the callback passes the parsed module to the fragment and then closes the dialog.
 * The view is fixed at construction and used from every callback. The input field is rewritten by
 * each call before that call passes it on.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerLeaveRequestDetailsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerLeaveRequestDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerLeaveRequestDetailsPresenter implements ManagerLeaveRequestDetailsInterface.presenterInterface {
    private AllAPIs allAPIs;
    private ManagerLeaveRequestDetailsInterface.viewInterface viewInterface;
    /**
     * Holds the most recent request body; each method assigns a new TypedByteArray before its API
     * call, so reassigning it does not change the object an earlier call already passed to
     * Retrofit.
     */
    private TypedInput input;
    public ManagerLeaveRequestDetailsPresenter(ManagerLeaveRequestDetailsFragment mMyLeaveApproveRejectView) {

        this.viewInterface = mMyLeaveApproveRejectView;
        allAPIs = ServiceGenerator.createService( AllAPIs.class);
    }

    @Override
    public void getDetails(final Context context, String userId, String leaveId) {
        CommonUtils.displayProgressDialog(context, "");
        // The body is the string form of the RequestJson result, turned into bytes with the
        // platform default charset by getBytes() and tagged as application/json.
        input = new TypedByteArray("application/json", RequestJson.getLeaveRequestDetails(userId, leaveId).toString().getBytes());
        allAPIs.getLeaveRequestDetails(input, new Callback<ManagerLeaveRequestDetailsModule>() {
            @Override
            public void success(ManagerLeaveRequestDetailsModule detailsModule, Response response) {
                   try {
                       // The view is updated before the dialog is dismissed, so the dialog stays
                       // up while the details are being shown.
                       viewInterface.setDetails(detailsModule);
                       CommonUtils.dismissProgressDialog();
                   }catch (Exception ex)
                   {
                       // Any exception thrown while handing the details to the view is reported as
                       // a long toast carrying its message.
                       Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                   }
            }

            @Override
            public void failure(RetrofitError error) {

                // On a network or HTTP error this call only closes the dialog and shows nothing,
                // unlike the decision call below, which also shows the error.
                CommonUtils.dismissProgressDialog();

            }
        });
    }

    @Override
    public void onAcceptOrRejectClick(final Context context, String userId, String leaveId, String reason, String status, String managerId) {
        CommonUtils.displayProgressDialog(context, "");
        // The status argument carries the decision, so one method serves both approving and
        // rejecting, with the reason and managerId sent alongside.
        input = new TypedByteArray("application/json", RequestJson.getLeaveAcceptOrReject(userId,leaveId,reason,status,managerId).toString().getBytes());
        allAPIs.getLeaveAcceptOrReject(input, new Callback<ManagerLeaveRequestApproveOrRejectModule>() {

            @Override
            public void success(ManagerLeaveRequestApproveOrRejectModule responseModule, Response response) {
                try {
                    viewInterface.onAcceptOrRejectSuccess(responseModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception ex)
                {
                    Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                CommonUtils.dismissProgressDialog();
                // The dialog is closed first, then the Retrofit error message is shown as a long
                // toast.
                CommonUtils.showLongCustomToast(context, error.getMessage());

            }
        });
    }
}
