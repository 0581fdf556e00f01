/*
 * Loads the trip log for one user, organisation and date and passes it to the fragment. The body
 * is built by RequestJson and posted as JSON while a progress dialog is open. On success, the
 * parsed module goes to setTripLogs before the dialog closes; on failure, only the dialog closes.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.TripsLogFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.TripsLogFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.TripsLogsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class TripsLogFragmentPresenter implements TripsLogFragmentInterface.presenterInterface {
    private TripsLogFragmentInterface.viewInterface viewInterface;
    /**
     * Built once per presenter by ServiceGenerator and reused for each log request.
     */
    private AllAPIs allAPIs;
    public TripsLogFragmentPresenter(TripsLogFragment fragment){
        this.viewInterface = fragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getTripLogs(Context context, String userId, String orgId, String selectedDate) {

        // User id and date are written to the debug log on every call.
        Log.d("tripsDetails",userId+"\n"+selectedDate);
        CommonUtils.displayProgressDialog(context,"");
        // RequestJson.getTripLogs takes the date before orgId, the reverse of this method's
        // parameter order, so the arguments must keep this order.
        TypedByteArray input = new TypedByteArray("application/json",RequestJson.getTripLogs(userId,selectedDate,orgId).toString().getBytes());
        allAPIs.getTripLogs(input, new Callback<TripsLogsModule>() {
            @Override
            public void success(TripsLogsModule tripsLogsModule, Response response) {
                try {

                    // The log module reaches the view before the dialog is dismissed; any
                    // exception from it becomes a long toast with its message.
                    viewInterface.setTripLogs(tripsLogsModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only closes the dialog.
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
