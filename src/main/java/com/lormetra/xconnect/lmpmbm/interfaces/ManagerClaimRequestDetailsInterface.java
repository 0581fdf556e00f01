/*
 * Contract for the screen where a manager reviews one claim. getDetails loads a
 * ManagerClaimRequestDetailsModule by user and request id. onAcceptOrRejectClick sends the
 * decision and reports back through onAcceptOrRejectSuccess.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;

public interface ManagerClaimRequestDetailsInterface {

    interface presenterInterface{
        /**
         * The user id and request id here are the pair that
         * ManagerClaimRequestClickInterface.onClickFun supplies as userId and claimId.
         */
        void getDetails(Context context, String userId, String requestId);
        /**
         * status carries the approve or reject choice. The result type is shared with leave
         * approval.
         */
        void onAcceptOrRejectClick(Context context, String userId, String requestId, String reason, String status, String managerId);
    }

    interface viewInterface {
        void setDetails(ManagerClaimRequestDetailsModule result);

        void onAcceptOrRejectSuccess(ManagerLeaveRequestApproveOrRejectModule managerLeaveRequestApproveOrRejectModule);
    }

}
