package com.oblalin.aurora.modelnew.home.alertListing;

/**
 * One alert of the alert listing: its message and the link it opens, if any.
 */
public class ListOfItem {

    private String alertId;
    private String message;
    private String url;

    public String getAlertId() {
        return alertId;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
