/*
 * Fetches one employee's attendance log for a given date and hands it to the logs screen. getData
 * shows a progress dialog, builds a JSON body with RequestJson and posts it through a newly
 * created AllAPIs service. On success it passes the AttendanceLogsModule to the view and then
 * closes the dialog. On failure it only closes the dialog and tells the view nothing.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.AttendanceLogsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.AttendanceLogsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class AttendanceLogsFragmentPresenter implements AttendanceLogsFragmentInterface.presenterInterface{

    private AttendanceLogsFragmentInterface.viewInterface viewInterface;

    public AttendanceLogsFragmentPresenter(AttendanceLogsFragment attendanceLogsFragment) {
        viewInterface = attendanceLogsFragment;
    }


    @Override
    public void getData(final Context context, String employeeCode, String date) {

        // There is no connectivity check first. Offline, the dialog still opens and is closed by
        // the failure callback.
        CommonUtils.displayProgressDialog(context,"");

        TypedInput in = null;
        AllAPIs allAPIs = ServiceGenerator.createService(AllAPIs.class);

        in = new TypedByteArray("application/json", RequestJson.getAttendanceLogs(employeeCode,date).toString().getBytes());

        allAPIs.getAttendanceLog(in, new Callback<AttendanceLogsModule>() {
            @Override
            public void success(AttendanceLogsModule getAttendanceLogsModule, Response response) {
                try {
                    // The view receives the data before the dialog is dismissed; an exception in
                    // either step is shown as a long toast with its message.
                    viewInterface.setData(getAttendanceLogsModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();}
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }


}
