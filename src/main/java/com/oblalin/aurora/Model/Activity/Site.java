package com.oblalin.aurora.Model.Activity;

/**
 * A site as feed items carry it: the site a post was made in, shared to or created.
 */
public class Site {

    private String id;
    private String siteId;
    private String name;
    private String imgThumbnail;
    private String access;
    private boolean isPrivate;


    public String getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public String getAccess() {
        return access;
    }

    public boolean getIsPrivate() {
        return isPrivate;
    }
}
