/*
 * Click callback that passes a user id and a request id, both as Strings.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface ManagerCompOffRequestClickInterface {
    void onClickFun(String userId, String requestId);
}
