package com.oblalin.aurora.bus.event;

/**
 * Access to a private site was requested; id is the site id.
 */
public class PrivateSiteAccessEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
