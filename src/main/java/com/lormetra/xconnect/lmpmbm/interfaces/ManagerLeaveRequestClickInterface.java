package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for leave rows. It also carries a KRA click variant.
 */
public interface ManagerLeaveRequestClickInterface {
    void onClickFun(String requestId, String userId);

    void onClickFunForKRA(String s, String token, String pmsId);
}
