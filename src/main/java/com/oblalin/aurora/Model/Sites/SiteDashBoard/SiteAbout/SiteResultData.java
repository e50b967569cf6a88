/*
 * Holds a site's details with plain getters and setters. The list fields start as empty
 * ArrayLists, so a new instance returns empty lists, not null; strings and objects start null,
 * booleans false and counts 0. Several accessors have names that differ from their fields, so
 * callers go by the method names.
 */
package com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout;

import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A site's details as a site's dashboard header and About tab show them, and as the site list
 * copies a row into it for the follow and membership button.
 */
public class SiteResultData {

    private String siteId;
    private String title;
    private String name;
    private String description;
    private String access;
    private String chatterGroupId;
    private String img;
    private boolean isMember;
    private boolean isFollower;
    private boolean isAccessRequested;
    private boolean isOwner;
    private boolean isManager;
    private boolean isContentManager;
    private boolean isMandatory;
    private boolean isInMandatorySubscription;
    private boolean isFeatured;
    private boolean isFavorited;
    private int memberCount;
    private int followerCount;
    private Category category;
    /**
     * owner and the three lists use the peopleListing ListOfItem imported above, not the files
     * ListOfItem of another package that shares the simple name.
     */
    private ListOfItem owner;
    /**
     * The list getters return these very lists, not copies, so adding to or clearing a returned
     * list changes this object; there are no list setters.
     */
    private List<ListOfItem> managerList = new ArrayList<>();
    private List<ListOfItem> memberList = new ArrayList<>();
    private List<ListOfItem> followerList = new ArrayList<>();

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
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

    /**
     * Both thumbnail getters return the single img field, so asking for the 240 by 180 or the 720
     * by 480 size yields the same string.
     */
    public String getImgTHUMB240BY180URL() {
        return img;
    }

    public String getImgTHUMB720BY480URL() {
        return img;
    }

    public boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    /**
     * isFollower() and setFollower use the JavaBeans boolean form, unlike the getIs and setIs
     * pairs around them, but still read and write the isFollower field.
     */
    public boolean isFollower() {
        return isFollower;
    }

    public void setFollower(boolean follower) {
        isFollower = follower;
    }

    public boolean getIsAccessRequested() {
        return isAccessRequested;
    }

    public void setIsAccessRequested(boolean isAccessRequested) {
        this.isAccessRequested = isAccessRequested;
    }

    public boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    /**
     * isContentManager has a getter only, so it holds whatever the object was filled with and
     * callers cannot change it.
     */
    public boolean isContentManager() {
        return isContentManager;
    }

    public boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public boolean isInMandatorySubscription() {
        return isInMandatorySubscription;
    }

    public void setInMandatorySubscription(boolean inMandatorySubscription) {
        isInMandatorySubscription = inMandatorySubscription;
    }

    public boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public boolean getIsFavorited() {
        return isFavorited;
    }

    /**
     * getMembers and setMembers read and write memberCount; a count of 0 and a missing value look
     * the same.
     */
    public int getMembers() {
        return memberCount;
    }

    public void setMembers(int members) {
        this.memberCount = members;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * setFollowerCount does not touch isFollower or followerList, so a follow toggled locally
     * needs each one updated on its own, e.g. 12 followers becoming 13 along with
     * setFollower(true).
     */
    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public ListOfItem getOwner() {
        return owner;
    }

    public List<ListOfItem> getManagerList() {
        return managerList;
    }

    public List<ListOfItem> getMemberList() {
        return memberList;
    }

    public List<ListOfItem> getFollowerList() {
        return followerList;
    }
}
