/*
 * Contract for a manager's review of one comp-off request: it fetches details and then approves or
 * rejects. The decision result uses the leave approval module type.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompoffRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;

public interface ManagerCompOffRequestDetailsInterface {

    interface presenterInterface{
        void getDetails(Context context, String userId, String requestId);
        /**
         * Has the same six-String signature as the claim and leave approval calls: context, user,
         * request, reason, status and manager id.
         */
        void onAcceptOrRejectClick(Context context, String userId, String requestId, String reason, String status, String managerId);
    }

    interface viewInterface {
        void setDetails(ManagerCompoffRequestDetailsModule result);
        void onAcceptOrRejectSuccess(ManagerLeaveRequestApproveOrRejectModule managerLeaveRequestApproveOrRejectModule);
    }
}
