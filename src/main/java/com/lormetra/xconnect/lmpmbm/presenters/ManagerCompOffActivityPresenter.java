/*
 * Drives the manager's comp-off request list. getMonths and getYears fetch the options for the
 * month and year filters, and getCompOffRequests fetches requests matching a user, month, year and
 * status. Each call shows a progress dialog; on success it passes the parsed result to the view
 * and then closes the dialog, and on failure it just closes the dialog. The calls run
 * independently, and the only state kept between them is the last request body in input.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerCompOffFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerCompOffActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompOffRequestModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerCompOffActivityPresenter implements ManagerCompOffActivityInterface.presenterInterface {

  private ManagerCompOffActivityInterface.viewInterface viewInterface;
  private AllAPIs allAPIs;
  /**
   * Written only by getCompOffRequests and read by nothing else here; it keeps the latest comp-off
   * query body after the call is made.
   */
  private TypedInput input;

  public ManagerCompOffActivityPresenter(ManagerCompOffFragment mView) {
    viewInterface = mView;
    allAPIs = ServiceGenerator.createService(AllAPIs.class);
  }

  /**
   * context is final because the anonymous callback uses it for the error toast after this method
   * has returned.
   */
  @Override
  public void getMonths(final Context context) {

    CommonUtils.displayProgressDialog(context, "");
    allAPIs.getMonths(new Callback<MonthsListModule>() {
      @Override
      public void success(MonthsListModule monthsListModule, Response response) {
        try {
          viewInterface.setMonths(monthsListModule);
          CommonUtils.dismissProgressDialog();
        } catch (Exception e) {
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
  public void getYears(final Context context) {

    CommonUtils.displayProgressDialog(context, "");
    allAPIs.getYears(new Callback<YearsListModule>() {
      @Override
      public void success(YearsListModule yearsListModule, Response response) {
        try {
          viewInterface.setYears(yearsListModule);
          CommonUtils.dismissProgressDialog();
        } catch (Exception e) {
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
  public void getCompOffRequests(final Context context, String userId, String month, String year, String status) {

    CommonUtils.displayProgressDialog(context, "");
    // The four filter values are copied into the JSON body unchanged.
    JSONObject jsonObject = RequestJson.getCompOffRequests(userId, month, year, status);
    input = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    allAPIs.getManagerCompOffRequests(input, new Callback<ManagerCompOffRequestModule>() {

      @Override
      public void success(ManagerCompOffRequestModule compOffRequestModule, Response response) {

        try {
          // Comp-off results go to the view's setLeaveRequests, the name the interface uses for
          // this list, so renaming it means changing ManagerCompOffActivityInterface and the
          // fragment together.
          viewInterface.setLeaveRequests(compOffRequestModule);
          CommonUtils.dismissProgressDialog();
        } catch (Exception e) {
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
