/*
 * Turns each attachment in the claim details into a bill of the shared ClaimAttachmentsAdapter,
 * using its name and path, in the order the details list them. The click interface is passed to
 * the base class along with the context.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;

/**
 * The bills of a claim under review, as thumbnails; a tap opens the bill.
 */
public class ManagerClaimRequestAttachmentAdapter extends ClaimAttachmentsAdapter {

    public ManagerClaimRequestAttachmentAdapter(Context context, ManagerClaimRequestDetailsModule managerClaimRequestDetailsModule, ManagerClaimRequestDetailsClickInterface clickInterface) {
        super(context, clickInterface);
        for (ManagerClaimRequestDetailsModule.AttachmentsBean attachment : managerClaimRequestDetailsModule.getAttachments()) {
            addBill(attachment.getName(), attachment.getPath());
        }
    }
}
