package com.oblalin.aurora.utils.spans;

/**
 * What a tappable part of a feed text points at. shareType is "people", "site", "post" or
 * "contentDetail"; the other fields are those that type needs.
 */
public class SharedPost {

    String shareType;
    String userID;
    String siteID;
    String siteName;
    String categoryID;

    public String getCategoryID() {
        return categoryID;
    }
    String contentID;
    String contentType;
    String title;
    String url;

    public String getShareType() {
        return shareType;
    }

    public String getUserID() {
        return userID;
    }

    public String getSiteID() {
        return siteID;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getContentID() {
        return contentID;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
