/*
 * Contract between the add-claim screen and its presenter. The view's three callbacks each take
 * one module type, and by name these line up with the presenter's three requests: item details, a
 * single item's details, and claim submission.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddClaimResultModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimItemViewDetailsModule;

public interface ClaimAddFragmentInterface {

    interface presenterInterface {
        void getItemDetails(Context context, String employeeId);
        /**
         * Takes the same item id and category id pair, both Strings, that
         * ClaimAddedItemClickInterface.onClick delivers.
         */
        void itemDetails(Context context, String itemId,String categoryId);
        /**
         * claimItemsCount is passed alongside the title and date as a separate int.
         */
        void addClaim(Context context, String employeeId, String title, String claimDate, int claimItemsCount);
    }

    interface viewInterface {
        void setItemDetails(ClaimAddedItemDetailsModule claimAddedItemDetailsModule);
        void onItemDetailSuccess(ClaimItemViewDetailsModule claimItemViewDetailsModule);

        void onAddClaimSuccess(ClaimAddClaimResultModule claimAddClaimResultModule);

    }

}
