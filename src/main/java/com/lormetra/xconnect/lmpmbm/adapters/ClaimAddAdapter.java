/*
 * Builds the title and value rows from the module once, while clicks read the module's claim_items
 * by position.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lormetra.xconnect.lmpmbm.interfaces.ClaimAddedItemClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;

/**
 * The items staged for the claim draft: category and amount. A tap reports the item's id and its
 * category id, which together fetch the item's details.
 */
public class ClaimAddAdapter extends ClaimRowsAdapter {

    private ClaimAddedItemDetailsModule claimAddedItemDetailsModule;
    private ClaimAddedItemClickInterface claimAddedItemClickInterface;

    public ClaimAddAdapter(Context context, ClaimAddedItemDetailsModule claimAddedItemDetailsModule, ClaimAddedItemClickInterface claimAddedItemClickInterface) {
        super(context);
        this.claimAddedItemDetailsModule = claimAddedItemDetailsModule;
        this.claimAddedItemClickInterface = claimAddedItemClickInterface;
        // Rows are copied here, one per item in list order; onBindViewHolder later indexes
        // claim_items with the same position, so both must keep that order and length.
        for (ClaimAddedItemDetailsModule.ClaimItemsBean item : claimAddedItemDetailsModule.getClaim_items()) {
            // An amount of 250 shows as "Rs.250"; the value is joined as it is, with no number
            // formatting.
            addRow(item.getRem_cat_name(), "Rs." + item.getReimb_item_amt());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ClaimAddedItemDetailsModule.ClaimItemsBean item = claimAddedItemDetailsModule.getClaim_items().get(position);
        // Set again on every bind because holders are reused across positions; item is final, so
        // the click reports the row it was bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                claimAddedItemClickInterface.onClick(item.getEmp_claim_det_id(), item.getRem_cat_id());
            }
        });
    }
}
