/*
 * Drives the manager trips screen by loading the month list, the year list, and the trips for a
 * chosen user, month and year. The month and year calls send no body, while the trips call posts a
 * JSON body built by RequestJson. Each call opens a progress dialog and, on success, hands the
 * parsed module to the fragment before closing the dialog. On failure, each call only closes the
 * dialog. The three calls share no state beyond the view and the API service, so none depends on
 * another having run.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerTripsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerTripsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ManagerTripsFragmentPresenter  implements ManagerTripsFragmentInterface.presenterInterface{
    private ManagerTripsFragmentInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;

    public ManagerTripsFragmentPresenter(ManagerTripsFragment fragment){
        this.viewInterface = fragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getMonths(Context context) {
        // The month list call takes no request body, so only the callback is passed.
        CommonUtils.displayProgressDialog(context,"");
        allAPIs.getMonths(new Callback<MonthsListModule>() {
            @Override
            public void success(MonthsListModule monthsListModule, Response response) {
                try{
                    // The list goes to the view before the dialog closes; an exception from the
                    // view is shown as a long toast.
                    viewInterface.setMonths(monthsListModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure closes the dialog and shows no message.
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getYears(Context context) {
        // Follows the same steps as getMonths, delivering the year list through setYears.
        CommonUtils.displayProgressDialog(context,"");
        allAPIs.getYears(new Callback<YearsListModule>() {
            @Override
            public void success(YearsListModule yearsListModule, Response response) {
                try{
                    viewInterface.setYears(yearsListModule);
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
    public void getTripsDetails(Context context, String userId, String month, String year) {

        CommonUtils.displayProgressDialog(context,"");
        // The user id, month and year are placed in the body unchanged by this method.
        TypedByteArray input = new TypedByteArray("application/json", RequestJson.getManagerTrips(userId,month,year).toString().getBytes());
        allAPIs.getManagerTrips(input, new Callback<ManagerTripsModule>() {
            @Override
            public void success(ManagerTripsModule managerTripsModule, Response response) {
                try{
                    // The trips module reaches the view before the dialog is dismissed; exceptions
                    // become a long toast with their message.
                    viewInterface.setTripsDetails(managerTripsModule);
                    CommonUtils.dismissProgressDialog();
                }catch(Exception e){
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only dismisses the dialog.
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
