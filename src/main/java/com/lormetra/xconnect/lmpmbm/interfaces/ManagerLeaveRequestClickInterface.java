/*
 * Click callback with two entries: a user and request id pair, and onClickFunForKRA, which takes
 * s, token and pmsId.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface ManagerLeaveRequestClickInterface {
    void onClickFun(String userId, String requestId);

    void onClickFunForKRA(String s, String token, String pmsId);
}
