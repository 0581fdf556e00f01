package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;

/**
 * The items of a claim under review: category, type and city, and the amount.
 */
public class ManagerClaimRequestDetailsAdapter extends ClaimRowsAdapter {

    public ManagerClaimRequestDetailsAdapter(Context context, ManagerClaimRequestDetailsModule managerClaimRequestDetailsModule) {
        super(context);
        for (ManagerClaimRequestDetailsModule.ClaimItemsBean item : managerClaimRequestDetailsModule.getClaim_items()) {
            // Label is "category - type, city". The amount gets the prefix, e.g. 250 shows as
            // "Rs.250".
            addRow(item.getRem_cat_name() + " - " + item.getRem_type_name() + ", " + item.getRem_city_name(), "Rs." + item.getReimb_item_amt());
        }
    }
}
