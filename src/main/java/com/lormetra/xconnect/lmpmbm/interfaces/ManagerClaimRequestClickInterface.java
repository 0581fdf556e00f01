/*
 * Click callback that passes a user id and a claim id, both as Strings.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface ManagerClaimRequestClickInterface {
    void onClickFun(String userId, String claimId);
}
