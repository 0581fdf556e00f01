package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;

/**
 * Contract for the allocated leaves screen. It takes a user id only.
 */
public interface LeavesFragmentInterface {

    interface presenterInterface {
        void getUserAllocatedLeaves(Context context, String userId);
    }

    interface viewInterface {
        void setData(AllocatedLeavesModule allocatedLeavesModule);
    }

}
