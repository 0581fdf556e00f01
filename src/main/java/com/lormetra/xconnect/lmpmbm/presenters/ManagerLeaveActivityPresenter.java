/*
 * Powers the manager's leave request list. getMonths and getYears load the month and year choices
 * for the filters, and getLeaveRequests loads leave requests for a user, month, year and status.
 * Each method opens a progress dialog; on success it gives the parsed result to the view and
 * closes the dialog, and on failure it only closes the dialog. The calls do not depend on each
 * other, and besides the API client and the view, the presenter keeps only the last leave query
 * body.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerLeaveFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerLeaveActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerLeaveActivityPresenter implements ManagerLeaveActivityInterface.presenterInterface {

  private ManagerLeaveActivityInterface.viewInterface viewInterface;
  private AllAPIs allAPIs;
  /**
   * Assigned in getLeaveRequests just before the call and not read anywhere else in this class.
   */
  private TypedInput input;

  public ManagerLeaveActivityPresenter(ManagerLeaveFragment mView) {
    viewInterface = mView;
    allAPIs = ServiceGenerator.createService(AllAPIs.class);
  }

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

  /**
   * Follows the same pattern as getMonths: no request body, only the context for the dialog and
   * the exception toast.
   */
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
  public void getLeaveRequests(final Context context, String userId, String month, String year, String status) {

    CommonUtils.displayProgressDialog(context, "");
    // The filter values go into the JSON body as given, so empty or unmatched values reach the
    // server unchanged.
    JSONObject jsonObject = RequestJson.getLeaveRequests(userId, month, year, status);
    input = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    allAPIs.getManagerLeaveRequests(input, new Callback<ManagerLeaveRequestsModule>() {
      @Override
      public void success(ManagerLeaveRequestsModule leaveRequestsModule, Response response) {

        try {
          // setLeaveRequests runs before the dismiss, so the list is handed over while the dialog
          // is still showing.
          viewInterface.setLeaveRequests(leaveRequestsModule);
          CommonUtils.dismissProgressDialog();
        } catch (Exception e) {
          // If the view throws while applying the list, the exception message is shown as a long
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
}
