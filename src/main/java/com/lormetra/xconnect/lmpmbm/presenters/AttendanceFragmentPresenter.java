/*
 * Connects the attendance screen to its model. Calls from the view first pass a connectivity check
 * or the start-time rules. The work then goes to an AttendanceFragmentModel built in the
 * constructor, and the model reports back through the result methods here, which forward each
 * result unchanged to the view. Starting attendance is the only step with its own logic: it picks
 * the late flag "0" or "1" sent to the model, or asks the view for a delay reason and sends
 * nothing. Stopping attendance and setting the label skip the connectivity check and go straight
 * to the model.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.Fragments.AttendanceFragment;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.AttendanceFragmentInterface;
import com.lormetra.xconnect.lmpmbm.models.AttendanceFragmentModel;
import com.lormetra.xconnect.lmpmbm.pojo.DateAndCompoffModule;
import com.lormetra.xconnect.lmpmbm.pojo.LabelDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.PreAttendanceRequirementModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.mime.TypedInput;

public class AttendanceFragmentPresenter implements  AttendanceFragmentInterface.presenterInterface{

    private AttendanceFragmentInterface.viewInterface viewInterface;
    private AttendanceFragmentInterface.modelInterface modelInterface;
    private AllAPIs allAPIs;
    private TypedInput in;

    /**
     * The fragment becomes the view, and this presenter is passed as the callback in every model
     * request, so each model result returns through one of the result methods below.
     */
    public AttendanceFragmentPresenter(AttendanceFragment attendanceFragment) {
        viewInterface = attendanceFragment;
        modelInterface = new AttendanceFragmentModel();
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getAttendanceRequirementDetails(Context context, String employeeId) {
        // Offline, the model is never called and only a toast appears, so the view gets no
        // attendanceRequirementResult for this request.
        if (CommonUtils.checkInternet(context)) {
            modelInterface.attendanceRequirement(context, employeeId, this);
        } else {
            CommonUtils.showLongCustomToast(context, context.getResources().getString(R.string.noInternetTxt));
        }
    }

    /**
     * Called by the model when the requirement data arrives; the view receives it as is.
     */
    @Override
    public void attendanceRequirementResult(PreAttendanceRequirementModule preAttendanceRequirementModule) {
        viewInterface.attendanceRequirementResult(preAttendanceRequirementModule);
    }

    @Override
    public void startAttendance(String employeeId,final String delayReason,
                                String attendanceTime,Boolean isLateStart,
                                Boolean isAttendanceAddedToday, String shiftStartTime, String geoStatus) {
        // A repeat start on the same day skips the time check entirely and always sends late flag "0".
        if(isAttendanceAddedToday){
            modelInterface.startAttendance(employeeId,delayReason,"0",AttendanceFragmentPresenter.this,geoStatus);
        }else{

            //To get the current time
            Calendar now = Calendar.getInstance();
            // The current time is formatted to HH:mm text and then parsed back below, so both
            // sides are compared through the same pattern, to the minute.
            SimpleDateFormat cdf = new SimpleDateFormat("HH:mm");
            String currentTime = cdf.format(now.getTime());

            //Comparing current time and attendance time
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            try {
                // attendanceTime must be in HH:mm form. If either parse throws, the catch only
                // prints the stack trace, and neither the model nor the view is called for this
                // start.
                Date date1 = dateFormat.parse(attendanceTime);
                Date date2 = dateFormat.parse(currentTime);

                // "Not before" means the current time has not passed attendanceTime, equal
                // included. attendanceTime "09:30" with now "09:30" sends "0", while now "09:31"
                // takes the late branch.
                if (!date1.before(date2)) {
                    modelInterface.startAttendance(employeeId, delayReason, "0", AttendanceFragmentPresenter.this,geoStatus);
                } else {
                    // isLateStart true means the late start is already accepted, so it is sent
                    // with flag "1" together with the given delayReason.
                    if (isLateStart) {
                        modelInterface.startAttendance(employeeId, delayReason, "1", AttendanceFragmentPresenter.this,geoStatus);
                    } else {
                        // A late start with no confirmation asks the view for a delay reason,
                        // unless shiftStartTime is the "12:00 AM" value, which is sent as on
                        // time. A null shiftStartTime here throws NullPointerException.
                        if (!shiftStartTime.equals("12:00 AM")) {
                            viewInterface.getDelayReason();
                        } else {
                            modelInterface.startAttendance(employeeId, delayReason, "0", AttendanceFragmentPresenter.this,geoStatus);
                        }
                    }
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
    }

    @Override
    public void stopAttendance(String employeeId, final String delayReason) {
            // Stopping always sends flag "0". Unlike starting, there is no connectivity check or
            // time comparison, so the request goes straight to the model.
            modelInterface.stopAttendance(employeeId, delayReason, "0", AttendanceFragmentPresenter.this);
    }

    @Override
    public void onStartAttendance() {
        // The model calls this after a successful start, and the view reacts through
        // onStartAttendanceSuccess. onStopAttendance below does the same for a stop.
        viewInterface.onStartAttendanceSuccess();
    }

    @Override
    public void onStopAttendance() {
        viewInterface.onStopAttendanceSuccess();
    }

    public void nameLabel()
    {
        viewInterface.getLabelName();
    }

    @Override
    public void attendanceLabel(String employeeId, String orgId, String labelName) {
        // Passes the label straight to the model with no connectivity check, unlike
        // getAttendanceLabelDetails below.
        modelInterface.attendanceLabel(employeeId, orgId, labelName, this);
    }

    @Override
    public void getAttendanceLabelDetails(Context context, String employeeId,String orgId) {
        if(CommonUtils.checkInternet(context)){
            // The model calls getAttendanceLabelResult with the label details, which are forwarded
            // to the view.
            modelInterface.getData(context,employeeId,orgId,this);
        }
        else {
            CommonUtils.showLongCustomToast(context,context.getResources().getString(R.string.noInternetTxt));
        }
    }

    @Override
    public void getAttendanceLabelResult(LabelDetailsModule getLabelDetailsModule) {
        viewInterface.getAttendanceLabelResult(getLabelDetailsModule);
    }

    @Override
    public void getAttendanceDateCompDetails(Context context, String employeeId) {
        if (CommonUtils.checkInternet(context)) {
            // Uses the same offline guard as the other fetches; the model's answer returns through
            // attendanceDateCompResult.
            modelInterface.attendanceRequirementDateComp(context, employeeId, this);
        } else {
            CommonUtils.showLongCustomToast(context, context.getResources().getString(R.string.noInternetTxt));
        }
    }

    @Override
    public void attendanceDateCompResult(DateAndCompoffModule dateAndCompoffModule) {
        viewInterface.attendanceDateCompResult(dateAndCompoffModule);
    }
}
