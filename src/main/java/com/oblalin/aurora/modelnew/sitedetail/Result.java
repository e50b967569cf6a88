/*
 * A site's detail in private fields behind getters alone: there is no setter and no constructor
 * that takes values, so code can only read it, and a new instance has null strings, zero counts
 * and false flags. Its category is the nested Category with id and name, a separate type from the
 * site list's Category, and its image reuses the site list's ImgFile.
 */
package com.oblalin.aurora.modelnew.sitedetail;

import com.oblalin.aurora.modelnew.home.siteListing.ImgFile;

/** A site as its detail answer gives it: the user's roles in it, its counts, category and image. */
public class Result {

    private String siteId;
    private String name;
    private String chatterGroupId;
    private String access;
    /**
     * The member count is named members here, not memberCount as in the site list model, so code
     * that copies a detail into a list item has to map it by hand.
     */
    private int members;
    private int followerCount;
    private boolean isBroadcast;
    private boolean isOwner;
    private boolean isManager;
    private boolean isContentManager;
    private boolean isFeatured;
    private boolean isInMandatorySubscription;
    private boolean isMember;
    private boolean isFollower;
    private Category category;
    private ImgFile imgFile;

    public String getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public String getChatterGroupId() {
        return chatterGroupId;
    }

    public String getAccess() {
        return access;
    }

    public int getMembers() {
        return members;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean isContentManager() {
        return isContentManager;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isInMandatorySubscription() {
        return isInMandatorySubscription;
    }

    public boolean isMember() {
        return isMember;
    }

    public boolean isFollower() {
        return isFollower;
    }

    public Category getCategory() {
        return category;
    }

    public ImgFile getImgFile() {
        return imgFile;
    }

    public static class Category {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
