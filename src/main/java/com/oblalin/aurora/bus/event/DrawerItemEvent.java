/*
 * Three independent switches that a sender sets before posting, and that receivers read to show or
 * hide drawer rows. Any flag left unset reads as false, which is the same value as switched off.
 */
package com.oblalin.aurora.bus.event;

/**
 * Drawer rows switched by the organisation flags for events, feed and social campaigns.
 */
public class DrawerItemEvent {

    private boolean eventOn;
    private boolean feedOn;
    private boolean socialCampaignOn;

    public boolean isEventOn() {
        return eventOn;
    }

    public void setEventOn(boolean eventOn) {
        this.eventOn = eventOn;
    }

    public boolean isFeedOn() {
        return feedOn;
    }

    public void setFeedOn(boolean feedOn) {
        this.feedOn = feedOn;
    }

    public boolean isSocialCampaignOn() {
        return socialCampaignOn;
    }

    public void setSocialCampaignOn(boolean socialCampaignOn) {
        this.socialCampaignOn = socialCampaignOn;
    }
}
