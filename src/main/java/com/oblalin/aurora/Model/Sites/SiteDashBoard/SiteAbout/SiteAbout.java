package com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout;

/** A site's About answer: status, message (404 or 403 on error) and the site. */
public class SiteAbout {

    private String status;
    private String message;
    private SiteResultData result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SiteResultData getResult() {
        return result;
    }
}
