/*
 * Holds the must-read block of a content item, each field filled from the JSON key its
 * @SerializedName names when parsed with Gson; the accessors only read or replace fields.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Who marked a content item must read, when, for whom and with what message. */
public class MustReadDetails {

    @SerializedName("audience")
    @Expose
    private String audience;

    /**
     * createdAt stays the raw string from the JSON; nothing here parses or checks it.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * createdBy is the AuthoredBy class of this same package, since it is not imported, and is
     * null when the key is absent.
     */
    @SerializedName("createdBy")
    @Expose
    private AuthoredBy createdBy;

    public String getAudience() {
        return audience;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AuthoredBy getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(AuthoredBy createdBy) {
        this.createdBy = createdBy;
    }
}
