package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ClaimRequestsModule;

import java.util.List;

/**
 * The items of one claim in the claim list: category and type, and the amount.
 */
public class SubClaimRequestAdapter extends ClaimRowsAdapter {

    public SubClaimRequestAdapter(Context context, List<ClaimRequestsModule.ClaimsBeanX.ClaimsBean> claimsBeanList) {
        super(context);
        for (ClaimRequestsModule.ClaimsBeanX.ClaimsBean item : claimsBeanList) {
            // No city here, unlike the review items: "category - type", and e.g. 250 as "Rs.250".
            addRow(item.getRem_cat_name() + " - " + item.getRem_type_name(), "Rs." + item.getReimb_item_amt());
        }
    }
}
