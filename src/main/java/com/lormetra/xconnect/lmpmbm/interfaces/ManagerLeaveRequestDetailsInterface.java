/*
 * Contract for a manager's review of one leave request. It loads a
 * ManagerLeaveRequestDetailsModule, then sends an approve or reject decision that returns through
 * onAcceptOrRejectSuccess.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestDetailsModule;

public interface ManagerLeaveRequestDetailsInterface {

    interface presenterInterface{
        void getDetails(Context context, String userId, String requestId);
        /**
         * The same reason and status Strings go to the claim and comp-off approval calls too, so
         * these contracts stay parallel.
         */
        void onAcceptOrRejectClick(Context context, String userId, String requestId, String reason, String status, String managerId);
    }

    interface viewInterface {
        void setDetails(ManagerLeaveRequestDetailsModule result);

        void onAcceptOrRejectSuccess(ManagerLeaveRequestApproveOrRejectModule managerLeaveRequestApproveOrRejectModule);
    }

}
