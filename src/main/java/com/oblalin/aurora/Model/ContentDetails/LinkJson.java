/*
 * Holds the fields of a link's JSON payload as plain strings plus one flag and one number, exposed
 * through getters only. With private fields and no setters or constructor, values can only arrive
 * by reflection, as a Gson-style parse does, matching each JSON key to the field name exactly.
 */
package com.oblalin.aurora.Model.ContentDetails;

/** The JSON that an internal or deep link carries: where it lands and the ids it needs there. */
public class LinkJson {

    private String landingView;
    private String linkType;
    private String linkURL;
    private String subNavigation;
    private String term;
    /**
     * Key names must match case exactly, so a JSON key contentId would not fill contentID, and
     * likewise for siteID, userID and fileID; chatterGroupId, by contrast, ends in a lowercase d.
     */
    private String contentID;
    private String fileID;
    private String peopleID;
    private String categoryID;
    private String redirectURL;
    private String chatterGroupId;
    private String siteID;
    private String feedID;
    private String contentType;
    private String directory;
    private String provider;
    private String topicName;
    private String userID;
    /**
     * A missing moderation key reads as false and a missing offsetTop as 0; every String field is
     * null when its key is absent.
     */
    private boolean moderation;
    private int offsetTop;

    public String getLandingView() {
        return landingView;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getSubNavigation() {
        return subNavigation;
    }

    public String getTerm() {
        return term;
    }

    public String getContentID() {
        return contentID;
    }

    public String getFileID() {
        return fileID;
    }

    public String getPeopleID() {
        return peopleID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getChatterGroupId() {
        return chatterGroupId;
    }

    public String getSiteID() {
        return siteID;
    }

    public String getFeedID() {
        return feedID;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDirectory() {
        return directory;
    }

    public String getProvider() {
        return provider;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUserID() {
        return userID;
    }

    public boolean getModeration() {
        return moderation;
    }

    public int getOffsetTop() {
        return offsetTop;
    }
}
