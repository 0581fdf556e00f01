/*
 * Fetches a manager's view of one employee's attendance status for a given date. Construction
 * wires the fragment in as the view, creates the AllAPIs client and triggers the view's calendar
 * setup. getDetails shows a progress dialog and posts the user id and date as a JSON body. On
 * success it passes the parsed ManagerAttendanceStatusDetailsModule to setDetails and then closes
 * the dialog; when the request fails, the dialog is closed and nothing is passed to the view.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ManagerAttendanceStatusDetailsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceStatusDetailsInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceStatusDetailsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ManagerAttendanceStatusDetailsPresenter implements ManagerAttendanceStatusDetailsInterface.presenterInterface {

  private ManagerAttendanceStatusDetailsInterface.viewInterface viewInterface;
  private AllAPIs allAPIs;

  public ManagerAttendanceStatusDetailsPresenter(ManagerAttendanceStatusDetailsFragment mView) {
    viewInterface = mView;
    allAPIs = ServiceGenerator.createService(AllAPIs.class);
    viewInterface.initializeCalendar();
  }

  @Override
  public void getDetails(final Context context, String userId, String date) {

    CommonUtils.displayProgressDialog(context, "");
    JSONObject jsonObject = RequestJson.getAttendanceStatusDetails(userId, date);
    // The JSON text is encoded with String.getBytes, which uses the platform default charset
    // (UTF-8 on Android), and is labelled application/json.
    TypedInput typedInput = new TypedByteArray("application/json", jsonObject.toString().getBytes());
    allAPIs.getAttendanceStatusDetails(typedInput, new Callback<ManagerAttendanceStatusDetailsModule>() {
      @Override
      public void success(ManagerAttendanceStatusDetailsModule managerAttendanceStatusDetailsModule, Response response) {
        try {
          viewInterface.setDetails(managerAttendanceStatusDetailsModule);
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
