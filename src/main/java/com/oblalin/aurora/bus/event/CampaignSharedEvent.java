/*
 * Records which of three networks a shared campaign reached, with one boolean per network, each
 * false until its setter is called. The flags are independent, so any combination can be posted,
 * including none, and receivers use campaignId to find the campaign.
 */
package com.oblalin.aurora.bus.event;

/**
 * A campaign was shared, with the networks it went to.
 */
public class CampaignSharedEvent {

    /**
     * Null until setCampaignId is called, and nothing here checks that it is set before the event
     * is posted.
     */
    private String campaignId;
    private boolean shared_to_facebook;
    private boolean shared_to_twitter;
    private boolean shared_to_linkedin;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public boolean isShared_to_facebook() {
        return shared_to_facebook;
    }

    public void setShared_to_facebook(boolean shared_to_facebook) {
        this.shared_to_facebook = shared_to_facebook;
    }

    public boolean isShared_to_twitter() {
        return shared_to_twitter;
    }

    public void setShared_to_twitter(boolean shared_to_twitter) {
        this.shared_to_twitter = shared_to_twitter;
    }

    public boolean isShared_to_linkedin() {
        return shared_to_linkedin;
    }

    public void setShared_to_linkedin(boolean shared_to_linkedin) {
        this.shared_to_linkedin = shared_to_linkedin;
    }
}
