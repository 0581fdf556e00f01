/*
 * Loads the month list, the year list and the comp-off log for one user, month and year, and hands
 * each result to the comp-off log screen. Each request first shows a progress dialog, and its
 * Retrofit callback passes the parsed response to the matching setter on the view. The month and
 * year requests take no body, while the log request sends a JSON body built by RequestJson. The
 * three methods share only the API service and the request body field, and none of them needs
 * another to have run first.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.CompoffFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.CompOffFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.CompOffLogModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class CompOffLogFragmentPresenter implements CompOffFragmentInterface.presenterInterface {

    /**
     * Typed as the view interface even though the constructor takes the concrete fragment; every
     * success callback reports through it.
     */
    private CompOffFragmentInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;
    /**
     * Request body field; each log request overwrites it before sending, so it only ever holds the
     * latest body.
     */
    private TypedInput input;

    public CompOffLogFragmentPresenter(CompoffFragment viewInterface) {
        this.viewInterface = viewInterface;
        // The service proxy is created once per presenter and used for all three requests.
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getMonths(final Context context) {
        CommonUtils.displayProgressDialog(context, "");
        allAPIs.getMonths(new Callback<MonthsListModule>() {
            @Override
            public void success(MonthsListModule monthslistModule, Response response) {
                try{
                    // The view gets the data before the dialog is dismissed; if the setter throws,
                    // the exception message is shown in a long toast instead.
                    viewInterface.setMonths(monthslistModule);
                    CommonUtils.dismissProgressDialog();
                }
                catch (Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only closes the dialog; the view is not told and no message is
                // shown.
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getYears(final Context context) {
        CommonUtils.displayProgressDialog(context, "");
        allAPIs.getYears(new Callback<YearsListModule>() {
            @Override
            public void success(YearsListModule yearsListModule, Response response) {
                try{
                    viewInterface.setYears(yearsListModule);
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
    public void getCompOffLog(final Context context, String userId, String month, String year) {
        CommonUtils.displayProgressDialog(context, "");
        // The last argument selects the comp-off filter by month and year; the leave log presenter
        // calls the same builder with a different value.
        JSONObject object = RequestJson.getLeaveLogs(userId, month, year, "compoffFiltermonthandyearwise");
        // The JSON text is sent as raw bytes with a JSON content type; getBytes() encodes it in
        // the platform default charset.
        input = new TypedByteArray("application/json", object.toString().getBytes());
        allAPIs.getCompOffLogs(input, new Callback<CompOffLogModule>() {
            @Override
            public void success(CompOffLogModule compOffLogModule, Response response) {
                try{
                    viewInterface.setCompOffLogs(compOffLogModule);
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
