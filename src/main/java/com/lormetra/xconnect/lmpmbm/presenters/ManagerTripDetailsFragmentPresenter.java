/*
 * Loads one user's trips for a given month and year for the manager screen. It posts a JSON body
 * built by RequestJson and passes the parsed model to the fragment. A progress dialog is open from
 * the start of the call until the view has the data or the call fails.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerTripDetailsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerTripDetailsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripDetailsModel;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Presenter for the manager's view of one user's trips, requested by user id, month and year.
 */
public class ManagerTripDetailsFragmentPresenter  implements ManagerTripDetailsFragmentInterface.presenterInterface{
    private ManagerTripDetailsFragmentInterface.viewInterface viewInterface;
    /**
     * Created once per presenter from ServiceGenerator and reused for every request.
     */
    private AllAPIs allAPIs;

    public ManagerTripDetailsFragmentPresenter(ManagerTripDetailsFragment fragment) {
        this.viewInterface = fragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }
    @Override
    public void getTripsDetails(Context context, String userId, String month, String year) {
        CommonUtils.displayProgressDialog(context,"");
        // Month and year go into the body as the strings given, and the body is sent as
        // application/json bytes.
        TypedByteArray input = new TypedByteArray("application/json", RequestJson.getTripDetailsForManager(userId,month,year).toString().getBytes());
        allAPIs.getTripDetailsForManager(input, new Callback<ManagerTripDetailsModel>() {
            @Override
            public void success(ManagerTripDetailsModel managerTripDetailsModel, Response response) {
                try {
                    // The view receives the model before the dialog is dismissed; an exception
                    // from either step is shown as a long toast with its message.
                    viewInterface.setTripsDetails(managerTripDetailsModel);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call only closes the dialog; no message reaches the user.
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
