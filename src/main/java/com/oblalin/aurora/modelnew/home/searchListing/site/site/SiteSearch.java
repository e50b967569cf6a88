package com.oblalin.aurora.modelnew.home.searchListing.site.site;

/** A page of sites from the site search; status is "error" when the request was refused. */
public class SiteSearch {

    private String status;
    private String message;
    private Result result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
