/*
 * Backs the leave request screen: it loads the user's allocated leave types and comp-off dates,
 * then checks a leave form and submits it. Both loads send the same user-id JSON body, built by
 * RequestJson, to different endpoints and hand the parsed result to a setter on the view.
 * Submission runs a chain of checks that ends with a date comparison, and only then shows a
 * progress dialog and posts the request. All requests go through one API service created in the
 * constructor and reuse one request body field.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.LeaveRequestFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.LeaveRequestInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;
import com.lormetra.xconnect.lmpmbm.pojo.CompoffDates;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class LeaveRequestPresenter implements LeaveRequestInterface.presenterInterface {

    LeaveRequestInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;
    /**
     * Overwritten by every request, so it holds only the body of the latest call.
     */
    private TypedInput input;

    public LeaveRequestPresenter(LeaveRequestFragment viewInterface) {
        this.viewInterface = viewInterface;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getLeaveTypes(final Context context, String userId) {
        CommonUtils.displayProgressDialog(context, "");
        JSONObject object = RequestJson.getUserAllocatedLeaves(userId);
        input = new TypedByteArray("application/json", object.toString().getBytes());
        allAPIs.getUserAllocatedLeaves(input, new Callback<AllocatedLeavesModule>() {
            @Override
            public void success(AllocatedLeavesModule leaveTypesModule, Response response) {
                try{
                    // The whole allocated-leaves response is handed to the view as the leave
                    // types; the dialog closes only after the setter returns, and a throw is shown
                    // in a long toast.
                    viewInterface.setLeaveTypes(leaveTypesModule);
                    CommonUtils.dismissProgressDialog();
                }
                catch (Exception e){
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
    public void submitLeaveRequest(final Context context, String userId, String leaveTypeId, String startDate, int startSession, String endDate, int endSeesion, String reason, String compOffId) {
        // Checks run in order and stop at the first failure: start date, end date, reason, then
        // date order. Only these three strings are required; leaveTypeId and compOffId are passed
        // on without a check.
        if (startDate.equals("")) {
            CommonUtils.showShortCustomToast(context, "Start date should not be empty");
        } else if (endDate.equals("")) {
            CommonUtils.showShortCustomToast(context, "End date should not be empty");
        } else if (reason.equals("")) {
            CommonUtils.showShortCustomToast(context, "Leave Reason should not be empty");
        } else if ((!startDate.equals("")) && (!endDate.equals(""))) {
            // Dates must be year-month-day with dashes. The format is lenient by default, so an
            // out-of-range field such as month 13 rolls over into the next year instead of
            // failing; only text that does not match the pattern throws ParseException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date convertedStartDate = sdf.parse(startDate);
                Date convertedEndDate = sdf.parse(endDate);
                // before() is strict, so a start and end on the same day pass and a one-day leave
                // can be sent; only an end date earlier than the start is rejected.
                if (convertedEndDate.before(convertedStartDate)) {
                    CommonUtils.showShortCustomToast(context, "End date should be greater than Start Date");
                } else {
                    CommonUtils.displayProgressDialog(context, "");
                    // The original strings go into the body, not the parsed dates, together with
                    // both session values and the comp-off id.
                    JSONObject leaveRequestJSONObject = RequestJson.addLeaveRequest(userId, leaveTypeId, startDate, startSession, endDate, endSeesion, reason, compOffId);

                    input = new TypedByteArray("application/json", leaveRequestJSONObject.toString().getBytes());
                    allAPIs.applyLeave(input, new Callback<LeaveRequestSubmitModule>() {
                        @Override
                        public void success(LeaveRequestSubmitModule leaveRequestSubmitModule, Response response) {
                            try {
                                viewInterface.onLeaveRequestSubmit(leaveRequestSubmitModule);
                                CommonUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            CommonUtils.dismissProgressDialog();
                            // Besides closing the dialog, the error is written to the debug log;
                            // the user gets no message.
                            Log.d("errorLEave", String.valueOf(error));
                        }
                    });
                }
            } catch (ParseException e) {
                // A date that cannot be parsed is reported and nothing is sent.
                e.printStackTrace();
                CommonUtils.showShortCustomToast(context, "Start date and End date should be valid dates");
            }
        }
    }


    @Override
    public void getCompOffTypes(final Context context, String userId) {
        CommonUtils.displayProgressDialog(context, "");
        // Builds the same body as getLeaveTypes; only the endpoint and the response type differ.
        JSONObject object = RequestJson.getUserAllocatedLeaves(userId);
        input = new TypedByteArray("application/json", object.toString().getBytes());
        allAPIs.getUserAllocatedCompOff(input, new Callback<CompoffDates>() {
            @Override
            public void success(CompoffDates compoffTypesModule, Response response) {
                try{
                    // The view receives the comp-off dates before the dialog is closed; if the
                    // setter throws, its message is shown in a long toast.
                    viewInterface.setCompOffTypes(compoffTypesModule);
                    CommonUtils.dismissProgressDialog();
                }
                catch (Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
