/*
 * Turns each attachment of the module into a bill, in list order, before the list is shown.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimItemViewDetailsModule;

/**
 * The bills of one draft item, as thumbnails.
 */
public class ClaimItemDetailsAttachmentAdapter extends ClaimAttachmentsAdapter {

    public ClaimItemDetailsAttachmentAdapter(Context context, ClaimItemViewDetailsModule claimItemViewDetailsModule, ManagerClaimRequestDetailsClickInterface clickInterface) {
        super(context, clickInterface);
        // The attachments are read once here; later changes to the module do not reach the
        // adapter.
        for (ClaimItemViewDetailsModule.AttachmentsBean attachment : claimItemViewDetailsModule.getAttachments()) {
            addBill(attachment.getName(), attachment.getPath());
        }
    }
}
