/*
 * Holds the short site summary carried inside a content item; each field is filled from the JSON
 * key named in its @SerializedName, and the accessors only read or replace them.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The site a content item belongs to. */
public class Site {

    @SerializedName("siteId")
    @Expose
    private String siteId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * access is kept as the raw string from the JSON, not an enum.
     */
    @SerializedName("access")
    @Expose
    private String access;

    @SerializedName("chatterGroupId")
    @Expose
    private String chatterGroupId;

    /**
     * isMember and isFollower are primitive, so a missing key reads as false; the setters change
     * only this local copy, so keeping them in step with a follow or join made elsewhere means
     * calling them explicitly.
     */
    @SerializedName("isMember")
    @Expose
    private boolean isMember;

    @SerializedName("isFollower")
    @Expose
    private boolean isFollower;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getChatterGroupId() {
        return chatterGroupId;
    }

    public void setChatterGroupId(String chatterGroupId) {
        this.chatterGroupId = chatterGroupId;
    }

    public boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public boolean getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(boolean isFollower) {
        this.isFollower = isFollower;
    }
}
