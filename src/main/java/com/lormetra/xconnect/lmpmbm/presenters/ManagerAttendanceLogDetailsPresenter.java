/*
 * Loads one employee's attendance log for a chosen date and hands it to the manager's log-details
 * screen. The constructor binds the fragment as the view, builds the API client and asks the view
 * to set up its calendar. getDetails then shows a progress dialog and sends a JSON body built from
 * the user id and date. On success it passes the parsed AttendanceLogsModule to setDetails and
 * then closes the dialog; a failed call only closes the dialog.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerAttendanceLogDetailsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceLogDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerAttendanceLogDetailsPresenter implements ManagerAttendanceLogDetailsInterface.presenterInterface {

  private ManagerAttendanceLogDetailsInterface.viewInterface viewInterface;
  private AllAPIs allAPIs;

  /**
   * initializeCalendar is called before this constructor returns, so the fragment gets that call
   * while it does not yet hold a reference to this presenter.
   */
  public ManagerAttendanceLogDetailsPresenter(ManagerAttendanceLogDetailsFragment mView) {
    viewInterface = mView;
    allAPIs = ServiceGenerator.createService(AllAPIs.class);
    viewInterface.initializeCalendar();
  }

  @Override
  public void getDetails(final Context context, String userId, String date) {

    CommonUtils.displayProgressDialog(context, "");
    JSONObject jsonObject = RequestJson.getAttendanceLogs(userId, date);
    TypedInput typedInput = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    allAPIs.getAttendanceLog(typedInput, new Callback<AttendanceLogsModule>() {
      @Override
      public void success(AttendanceLogsModule attendanceLogsModule, Response response) {
        try {
          viewInterface.setDetails(attendanceLogsModule);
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
