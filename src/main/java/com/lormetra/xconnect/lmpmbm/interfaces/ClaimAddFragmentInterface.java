package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddClaimResultModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimItemViewDetailsModule;

/**
 * Contract for the screen that groups added items into one claim.
 */
public interface ClaimAddFragmentInterface {

    interface presenterInterface {
        void getItemDetails(Context context, String phoneNumber);
        void itemDetails(Context context, String phoneNumber,String addedItemId);
        /**
         * itemCount is passed alongside claimItemId as a separate int.
         */
        void addClaim(Context context, String token, String phoneNumber, String claimItemId, int itemCount);
    }

    interface viewInterface {
        void setItemDetails(ClaimAddedItemDetailsModule claimAddedItemDetailsModule);
        void onItemDetailSuccess(ClaimItemViewDetailsModule claimItemViewDetailsModule);

        void onAddClaimSuccess(ClaimAddClaimResultModule claimAddClaimResultModule);

    }

}
