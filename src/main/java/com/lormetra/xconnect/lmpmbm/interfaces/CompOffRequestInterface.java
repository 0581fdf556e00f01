package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;

/**
 * Contract for submitting a comp-off request.
 */
public interface CompOffRequestInterface {

    interface presenterInterface {
        /**
         * The parameters text, i and s are kept under their existing names. Keep their order in
         * step with every implementation.
         */
        void submitCompOffRequest(Context context, String token, String phoneNumber, String text, int i, String s);
    }

    interface viewInterface {
        void onCompOffRequestSubmit(LeaveRequestSubmitModule leaveRequestSubmitModule);
    }

}
