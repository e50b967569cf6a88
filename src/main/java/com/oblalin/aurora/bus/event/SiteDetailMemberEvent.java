package com.oblalin.aurora.bus.event;

/**
 * Membership change of a site. type is one of "becomemember", "leavesite", "requestmember",
 * "redirectToRequestPage" or "unlistedSite".
 */
public class SiteDetailMemberEvent {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
