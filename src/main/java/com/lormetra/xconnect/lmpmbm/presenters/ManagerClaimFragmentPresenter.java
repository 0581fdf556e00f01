/*
 * Drives the manager's claim list screen: two calls fill the month and year pickers, and a third
 * loads the claim requests for the chosen filter. Every call shows a progress dialog first. On
 * success the parsed result goes to the matching view setter and the dialog is then closed; on
 * failure only the dialog is closed. The three requests are independent, and between them the
 * presenter keeps no state except the last request body in input.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerClaimFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerClaimFragmentPresenter implements ManagerClaimFragmentInterface.presenterInterface {

  private ManagerClaimFragmentInterface.viewInterface viewInterface;
  private AllAPIs allAPIs;
  /**
   * Holds the body of the latest claim-request query; each getClaimRequests call replaces it, and
   * nothing else in this class reads it.
   */
  private TypedInput input;

  public ManagerClaimFragmentPresenter(ManagerClaimFragment mView) {
    viewInterface = mView;
    allAPIs = ServiceGenerator.createService(AllAPIs.class);
  }

  /**
   * getMonths and getYears send no body and take no argument besides the context used for the
   * dialog and any error toast.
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

  /**
   * userId, month, year and status are copied into the JSON body without checks here; RequestJson
   * decides the field names and format.
   */
  @Override
  public void getClaimRequests(final Context context, String userId, String month, String year, String status) {

    CommonUtils.displayProgressDialog(context, "");
    JSONObject jsonObject = RequestJson.getClaimRequests(userId, month, year, status);
    input = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    allAPIs.getManagerClaimRequests(input, new Callback<ManagerClaimRequestsModule>() {
      @Override
      public void success(ManagerClaimRequestsModule managerClaimRequestsModule, Response response) {

        try {
          viewInterface.setClaimRequests(managerClaimRequestsModule);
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
