package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for a claim line inside a request.
 */
public interface ManagerClaimRequestDetailsClickInterface {
    void onClickFun(String claimId, String claimStatusId);
}
