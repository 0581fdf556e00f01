/*
 * Validates a phone number and, when it is valid, posts it with a device id to the login service.
 * It then checks a four-digit OTP on the device against the one the caller passes in. Number
 * errors go to the presenter, while OTP errors appear as short toasts.
 */
package com.lormetra.xconnect.lmpmbm.models;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.LogInActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LogInModule;
import com.lormetra.xconnect.lmpmbm.presenters.LogInActivityPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class LogInActivityModel implements LogInActivityInterface.modelInterface {

    /**
     * Rules are checked in order: empty gives mandatoryTxt, then any length other than 10 gives
     * mobileNumError, so "12345" fails the second check. number must not be null, since equals is
     * called on it.
     */
    @Override
    public void logIn(String number, String deviceId, final Context context, final LogInActivityPresenter logInActivityPresenter) {
        if(number.equals("")){
            logInActivityPresenter.phoneNumberValidationResult(context.getResources().getString(R.string.mandatoryTxt));
        }
        else if(number.length() != 10){
            logInActivityPresenter.phoneNumberValidationResult(context.getResources().getString(R.string.mobileNumError));
        }
        else {

            // The dialog opens only after validation passes, and both callbacks close it.
            CommonUtils.displayProgressDialog(context, "");

            AllAPIs allAPIs = ServiceGenerator.createService(AllAPIs.class);
            TypedInput input = new TypedByteArray("application/json", RequestJson.logIn(number, deviceId).toString().getBytes());
            allAPIs.logIn(input, new Callback<LogInModule>() {

                @Override
                public void success(LogInModule logInModule, Response response) {
                    // Only a true status reaches onLogInSuccess, but the server message is toasted
                    // either way.
                    if(logInModule.isStatus()){
                        logInActivityPresenter.onLogInSuccess(logInModule);
                    }
                    CommonUtils.showLongCustomToast(context, logInModule.getMessage());
                    CommonUtils.dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    CommonUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Checks in order: empty, then a length other than 4, then a mismatch with otpWS, each with
     * its own toast. For example, "123" fails on length, and "1234" against an otpWS of "5678"
     * fails as incorrect. Only an exact match passes the login module to onOtpCorrect.
     */
    @Override
    public void checkLogInOTP(String enteredOTP, Context context, LogInActivityPresenter logInActivityPresenter, String otpWS, LogInModule logInModule) {
        if(enteredOTP.equals("")){
            CommonUtils.showShortCustomToast(context, context.getResources().getString(R.string.mandatoryTxt));
        }
        else if(enteredOTP.length() != 4){
            CommonUtils.showShortCustomToast(context, context.getResources().getString(R.string.otpLengthErrorTxt));
        }
        else if(!enteredOTP.equals(otpWS)){
            CommonUtils.showShortCustomToast(context, context.getResources().getString(R.string.incorrectOtpTxt));
        }
        else {
            logInActivityPresenter.onOtpCorrect(logInModule);
        }
    }

}
