package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ProfileDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileSendRequestModule;

/**
 * Contract for the profile screen. getData takes no token, while sendRequest does.
 */
public interface ProfileActivityInterface {

    interface presenterInterface{
        void getData(Context context, String phoneNumber);
        void sendRequest(Context context, String phoneNumber, String token);
    }

    interface viewInterface{
        void setData(ProfileDetailsModule profileDetailsModule);
        void onSendRequestSuccess(ProfileSendRequestModule profileSendRequestModule);
    }

}
