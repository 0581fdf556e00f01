/*
 * Callback that passes a chosen rejection reason to its listener as a single String.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface ClaimRejectReasonInterface {
    void onClickReason(String reason);
}
