/*
 * A site's data in private fields with one getter and setter each and no checks, so every list
 * that shows a site reads the same kind of object. The lists mark their extra cells through
 * itemType, and any field not set on such a cell keeps its default: null strings and objects, zero
 * counts and false flags. getImgUrl is a second reader of the img field.
 */
package com.oblalin.aurora.modelnew.home.siteListing;

import java.util.Date;

/**
 * A site as the site lists, the recently visited list and the search show it. itemType "showMore"
 * or "progress" marks the extra cells the lists append.
 */
public class Latest {

    private String siteId;
    private String name;
    private String title;
    private String img;
    /**
     * The uploaded cover image, kept apart from the img URL; it stays null unless set, so callers
     * check it before reading its thumbnail.
     */
    private ImgFile imgFile;
    private int memberCount;
    private int followerCount;
    private String access;
    /**
     * categoryId and categoryName are held apart from the category object, and no setter copies
     * one into another, so changing one leaves the others as they were.
     */
    private String categoryId;
    private String categoryName;
    private Category category;
    private String chatterGroupId;
    /**
     * A java.util.Date is mutable and getDate returns this same instance, so changing the returned
     * date changes the site's date too.
     */
    private Date date;
    private String itemType;
    private boolean isOwner;
    private boolean isManager;
    private boolean isMember;
    private boolean isFeatured;
    private boolean isMandatory;
    private boolean isInMandatorySubscription;
    private boolean isContentManager;
    private boolean isAccessRequested;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ImgFile getImgFile() {
        return imgFile;
    }

    public void setImgFile(ImgFile imgFile) {
        this.imgFile = imgFile;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getChatterGroupId() {
        return chatterGroupId;
    }

    public void setChatterGroupId(String chatterGroupId) {
        this.chatterGroupId = chatterGroupId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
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

    public boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public boolean getIsInMandatorySubscription() {
        return isInMandatorySubscription;
    }

    public void setIsInMandatorySubscription(boolean isInMandatorySubscription) {
        this.isInMandatorySubscription = isInMandatorySubscription;
    }

    public boolean getIsContentManager() {
        return isContentManager;
    }

    public void setIsContentManager(boolean isContentManager) {
        this.isContentManager = isContentManager;
    }

    public boolean getIsAccessRequested() {
        return isAccessRequested;
    }

    public void setIsAccessRequested(boolean isAccessRequested) {
        this.isAccessRequested = isAccessRequested;
    }

    /**
     * The follower flag alone uses isFollower and setFollower, while every other flag here is read
     * through getIsX and written through setIsX, so a search for one naming pattern misses the
     * other.
     */
    public boolean isFollower() {
        return isFollower;
    }

    public void setFollower(boolean follower) {
        this.isFollower = follower;
    }

    /** The site's image URL. */
    public String getImgUrl() {
        // Returns the img field itself, so it always equals getImg and follows setImg; it does not
        // look at imgFile.
        return img;
    }

    // ---- Favourites

    private boolean isFavorited;

    /**
     * Defaults to false until set, like the other flags; the field is declared after the other
     * members but belongs to each instance in the same way.
     */
    public boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }
}
