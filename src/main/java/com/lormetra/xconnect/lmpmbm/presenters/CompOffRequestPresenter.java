/*
 * Checks a comp-off request from the apply screen and, when it passes, sends it to the server and
 * hands the reply back to the screen. Validation runs before any dialog or network call, so a
 * rejected request never opens a progress dialog.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.CompOffApplyFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.CompOffRequestInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * Presenter for the comp-off apply screen; validates the reason and date before sending the
 * request.
 */
public class CompOffRequestPresenter implements CompOffRequestInterface.presenterInterface {

    /**
     * Set once in the constructor and used only from the success callback.
     */
    CompOffRequestInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;
    private TypedInput input;

    public CompOffRequestPresenter(CompOffApplyFragment viewInterface) {
        this.viewInterface = viewInterface;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void submitCompOffRequest(final Context context, String userId, String orgId, String coDate, int coType, String reason) {
        // The reason is checked first, so with both fields empty only the reason message appears.
        // A filled reason with an empty date shows nothing and sends nothing. A null reason or
        // date would throw here, because equals is called on them.
        if (reason.equals("")){
            CommonUtils.showShortCustomToast(context, "Comp Off Reason should not be empty");
        }
        else if (!coDate.equals("")) {
            CommonUtils.displayProgressDialog(context, "");
            // coType goes into the body as an int, alongside the ids, the date and the reason.
            JSONObject compOffRequestJSONObject = RequestJson.addCompOffRequest(userId, orgId, coDate, coType, reason);

            input = new TypedByteArray("application/json", compOffRequestJSONObject.toString().getBytes());
            allAPIs.applyCompOff(input, new Callback<LeaveRequestSubmitModule>() {
                @Override
                public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                    try {
                        // The reply is parsed into the same response type as a leave submission.
                        viewInterface.onCompOffRequestSubmit(leaveRequestSubmitModule);
                        CommonUtils.dismissProgressDialog();
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    CommonUtils.dismissProgressDialog();
                    // Besides closing the dialog, the error is written to the debug log; the user
                    // gets no message.
                    Log.d("errorLEave", String.valueOf(error));
                }
            });

        }
    }
}
