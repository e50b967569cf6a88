/*
 * Gson reads an answer made of status and result into this pair; result holds the list of
 * ModerationItem entries.
 */
package com.oblalin.aurora.contentdetail.models.moderationhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The moderation history of a content item, newest first. */
public class ModerationHistory {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when the answer has no result key, so a caller has to check it before reading the list.
     */
    @SerializedName("result")
    @Expose
    private ModerationResult result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ModerationResult getResult() {
        return result;
    }

    public void setResult(ModerationResult result) {
        this.result = result;
    }
}
