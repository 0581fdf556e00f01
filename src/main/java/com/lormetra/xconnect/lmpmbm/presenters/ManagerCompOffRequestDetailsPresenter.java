/*
 * Supports the manager's comp-off detail screen in two steps: getDetails loads one comp-off
 * request by user and request id, then onAcceptOrRejectClick posts the manager's approve or reject
 * decision with a reason. Both show a progress dialog, send a RequestJson body as
 * application/json, and on success hand the reply to the view before closing the dialog. A failed
 * load only closes the dialog, while a failed decision also shows the error text in a long custom
 * toast.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerCompOffRequestDetailsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerCompOffRequestDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompoffRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerCompOffRequestDetailsPresenter implements ManagerCompOffRequestDetailsInterface.presenterInterface {

  private ManagerCompOffRequestDetailsInterface.viewInterface viewInterface;
  private AllAPIs allAPIs;
  /**
   * One field serves both calls; each call replaces it right before sending, so each request goes
   * out with its own freshly built body.
   */
  private TypedInput input;

  public ManagerCompOffRequestDetailsPresenter(ManagerCompOffRequestDetailsFragment mView) {
    viewInterface = mView;
    allAPIs = ServiceGenerator.createService(AllAPIs.class);
  }

  @Override
  public void getDetails(final Context context, String userId, String requestId) {
    CommonUtils.displayProgressDialog(context, "");
    JSONObject jsonObject = RequestJson.getCompOffRequestDetails(userId, requestId);
    input = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    // The API method spells it Compoff with a lower-case o, as does the detail module type; both
    // names must match AllAPIs and the pojo exactly.
    allAPIs.getCompoffRequestDetails(input, new Callback<ManagerCompoffRequestDetailsModule>() {
      @Override
      public void success(ManagerCompoffRequestDetailsModule compoffRequestDetailsModule, Response response) {

        try {
          viewInterface.setDetails(compoffRequestDetailsModule);
          CommonUtils.dismissProgressDialog();
        } catch (Exception e) {
          // If the view throws while showing the details, the exception message is shown as a long
          // toast.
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
    CommonUtils.displayProgressDialog(context, "");
    // Reason, status and manager id are sent as given, with no checks here.
    JSONObject jsonObject = RequestJson.getCompOffAcceptOrReject(userId, requestId, reason, status, managerId);
    input = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    allAPIs.getCompoffAcceptOrReject(input, new Callback<ManagerLeaveRequestApproveOrRejectModule>() {
      @Override
      public void success(ManagerLeaveRequestApproveOrRejectModule requestApproveOrRejectModule, Response response) {

        try {
          // The reply is typed as ManagerLeaveRequestApproveOrRejectModule, the same type the
          // claim decision uses, and is passed to the view without inspection.
          viewInterface.onAcceptOrRejectSuccess(requestApproveOrRejectModule);
          CommonUtils.dismissProgressDialog();
        } catch (Exception e) {
          Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void failure(RetrofitError error) {
        // A failed decision closes the dialog and says why, so it is not taken as saved.
        CommonUtils.dismissProgressDialog();
        CommonUtils.showLongCustomToast(context, error.getMessage());

      }
    });
  }
}
