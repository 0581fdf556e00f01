/*
 * Loads attendance count details for one user and date on the manager attendance screen. Creating
 * the presenter also asks the view to set up its calendar, so the view must be ready for that call
 * when it builds the presenter. Each details request shows a progress dialog, posts a JSON body
 * through the API service and hands the parsed result to the view.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerAttendanceFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceCountDetailsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ManagerAttendanceFragmentPresenter implements ManagerAttendanceFragmentInterface.presenterInterface {

    private ManagerAttendanceFragmentInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;

    public ManagerAttendanceFragmentPresenter(ManagerAttendanceFragment viewInterface) {
        this.viewInterface = viewInterface;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
        // This runs inside the constructor, so the view must be able to handle it before the
        // presenter reference has been returned to it.
        viewInterface.initializeCalendar();
    }

    @Override
    public void getDetails(final Context context, String userId, String date) {
        CommonUtils.displayProgressDialog(context, "");
        // The request body holds the user id and the date.
        JSONObject object = RequestJson.getAttendanceCountDetails(userId, date);
        // The body is a local variable here, so separate requests never share a body field.
        TypedByteArray input = new TypedByteArray("application/json", object.toString().getBytes());
        allAPIs.getAttendanceCountDetails(input, new Callback<ManagerAttendanceCountDetailsModule>() {
            @Override
            public void success(ManagerAttendanceCountDetailsModule managerAttendanceCountDetailsModule, Response response) {
                try {
                    // The view gets the details before the dialog is dismissed; if setDetails
                    // throws, its message is shown in a long toast.
                    viewInterface.setDetails(managerAttendanceCountDetailsModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is written to the debug log before the dialog closes; the view is not
                // told.
                Log.d("hayEror", String.valueOf(error));
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
