package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ProfileDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileSendRequestModule;

/**
 * Contract for the profile screen. getData takes the user id, while sendRequest also takes the request.
 */
public interface ProfileActivityInterface {

    interface presenterInterface{
        void getData(Context context, String userId);
        void sendRequest(Context context, String userId, String request);
    }

    interface viewInterface{
        void setData(ProfileDetailsModule profileDetailsModule);
        void onSendRequestSuccess(ProfileSendRequestModule profileSendRequestModule);
    }

}
