/*
 * Drives the login flow in two steps: sending the phone number with the device id, then checking
 * the one-time code. Each step first checks for an internet connection and, when there is none,
 * shows a long toast instead of calling the model. The model receives this presenter as its
 * callback, and the callback methods here only forward results to the login view.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.LogInActivityInterface;
import com.lormetra.xconnect.lmpmbm.models.LogInActivityModel;
import com.lormetra.xconnect.lmpmbm.pojo.LogInModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.views.LogInActivity;

public class LogInActivityPresenter implements LogInActivityInterface.presenterInterface {

    private LogInActivityInterface.viewInterface viewInterface;
    private LogInActivityInterface.modelInterface modelInterface;

    public LogInActivityPresenter(LogInActivity viewInterface) {
        this.viewInterface = viewInterface;
        // The model is created here rather than passed in, so each presenter instance has its own.
        modelInterface = new LogInActivityModel();
    }

    @Override
    public void onLogInBtnClickFun(String phoneNumber, String deviceId, Context context) {
        if (CommonUtils.checkInternet(context)) {
            // Passing this presenter lets the model report a phone number error or the login
            // result back through the methods below.
            modelInterface.logIn(phoneNumber, deviceId, context, this);
        } else
            CommonUtils.showLongCustomToast(context, context.getResources().getString(R.string.noInternetTxt));

    }

    @Override
    public void phoneNumberValidationResult(String message) {
        // Only forwards the message; the view decides how to show the error.
        viewInterface.setPhoneNumberError(message);
    }

    @Override
    public void onLogInSuccess(LogInModule logInModule) {
        viewInterface.onLogInSuccess(logInModule);
    }

    @Override
    public void validateLogInOtp(String otp, Context context, String otpWS, LogInModule logInModule) {
        if (CommonUtils.checkInternet(context)) {
            // The entered code, otpWS and the login response are all handed to the model together.
            modelInterface.checkLogInOTP(otp, context, this, otpWS, logInModule);
        } else
            CommonUtils.showLongCustomToast(context, context.getResources().getString(R.string.noInternetTxt));
    }

    @Override
    public void onOtpCorrect(LogInModule logInModule) {
        // A correct code sends the view to the home screen, carrying the login response.
        viewInterface.redirectToHomeFun(logInModule);
    }
}
