package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;

/**
 * The remarks on a claim under review, each with who made it and when.
 */
public class ManagerClaimRequestRemarksDetailsAdapter extends ClaimRowsAdapter {

    public ManagerClaimRequestRemarksDetailsAdapter(Context context, ManagerClaimRequestDetailsModule managerClaimRequestDetailsModule) {
        super(context);
        for (ManagerClaimRequestDetailsModule.RemarksBean remark : managerClaimRequestDetailsModule.getRemarks()) {
            // The remark is the main text. The second text is "by, date", in that order.
            addRow(remark.getRemark(), remark.getBy() + ", " + remark.getDate());
        }
    }
}
