package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for a bill attached to a claim.
 */
public interface ManagerClaimRequestDetailsClickInterface {
    void onClickFun(String path, String name);
}
