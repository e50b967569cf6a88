package com.oblalin.aurora.contentdetail.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AuthoredBy;

/** A person who answered yes to an event. */
public class Attending extends AuthoredBy {

    @SerializedName("sfUserId")
    @Expose
    private String sfUserId;

    public String getSfUserId() {
        return sfUserId;
    }

    public void setSfUserId(String sfUserId) {
        this.sfUserId = sfUserId;
    }
}
