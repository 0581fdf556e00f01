package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Reply to creating a claim (addclaim) or a KRA (addkra): status and the message to show.
 */
public class ClaimAddClaimResultModule {

    /**
     * Two endpoints share this reply, so status alone does not tell which one answered.
     */
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
