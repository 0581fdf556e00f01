package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;

/**
 * Contract for the allocated leaves screen. It takes a token only, with no phone number.
 */
public interface LeavesFragmentInterface {

    interface presenterInterface {
        void getUserAllocatedLeaves(Context context, String token);
    }

    interface viewInterface {
        void setData(AllocatedLeavesModule allocatedLeavesModule);
    }

}
