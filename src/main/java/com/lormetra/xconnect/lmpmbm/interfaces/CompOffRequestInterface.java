/*
 * Contract for submitting a comp-off request. The presenter takes the user, org, date, an int
 * coType and a reason, and the view receives the result.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;

public interface CompOffRequestInterface {

    interface presenterInterface {
        /**
         * Keep the parameter order in step with every implementation.
         */
        void submitCompOffRequest(Context context, String userId, String orgId, String coDate, int coType, String reason);
    }

    interface viewInterface {
        /**
         * Receives a LeaveRequestSubmitModule, the same result type used by leave request and
         * claim item submission.
         */
        void onCompOffRequestSubmit(LeaveRequestSubmitModule leaveRequestSubmitModule);
    }

}
