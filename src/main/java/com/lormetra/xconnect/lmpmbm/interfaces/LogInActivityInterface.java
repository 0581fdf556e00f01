package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.LogInModule;
import com.lormetra.xconnect.lmpmbm.presenters.LogInActivityPresenter;

/**
 * Interfaces for LogInActivity
 *      ->In this interface three are 3 sub interfaces
 *              ->viewInterface
 *              ->presenterInterface
 *              ->modelInterface
 *
 *              ->viewInterface is used for communication between LogInActivity and presenter
 *              ->presenterInterface is used for communication between presenter and model
 *              ->modelInterface is used for communication between model and presenter
 *
 * */


public interface LogInActivityInterface {

    /**
     * The view is told about a login result either through onLogInSuccess or through
     * redirectToHomeFun.
     */
    interface viewInterface{

        void onLogInSuccess(LogInModule result);
        void redirectToHomeFun(LogInModule result);

        void setPhoneNumberError(String error);
    }
    interface presenterInterface{
        void phoneNumberValidationResult(String result);
        void onLogInBtnClickFun(String phoneNumber, String deviceId, Context context);
        void onLogInSuccess(LogInModule result);
        /**
         * The logInModule from the first login step is passed back in along with the OTP.
         */
        void validateLogInOtp(String otp, Context context, String otpWS, LogInModule logInModule);
        void onOtpCorrect(LogInModule result);
    }
    interface modelInterface{
        /**
         * The model calls back on the concrete LogInActivityPresenter, so other presenterInterface
         * implementations cannot be passed here.
         */
        void logIn(String number, String deviceId, Context context, LogInActivityPresenter logInActivityPresenter);
        void checkLogInOTP(String enteredOTP, Context context, LogInActivityPresenter logInActivityPresenter, String otpWS, LogInModule logInModule);

    }
}
