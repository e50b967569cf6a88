/*
 * Each entry maps four JSON keys through @SerializedName; the strings are kept as sent, with no
 * parsing or check of allowed values.
 */
package com.oblalin.aurora.contentdetail.models.moderationhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AuthoredBy;

/** A moderation decision: who made it, when and why. */
public class ModerationItem {

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("reason")
    @Expose
    private String reason;

    /**
     * Stored as the raw text of the answer; nothing here parses it as a date.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * Reuses the author type of content details, so the person who made the decision is read with
     * the same fields as an author.
     */
    @SerializedName("user")
    @Expose
    private AuthoredBy user;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public AuthoredBy getUser() {
        return user;
    }

    public void setUser(AuthoredBy user) {
        this.user = user;
    }
}
