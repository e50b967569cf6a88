package com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout;

/**
 * A site's details as a site's dashboard header and About tab show them.
 */
public class SiteResultData {

    private String siteId;
    private String title;

    public String getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title;
    }
}
