package com.oblalin.aurora.bus.event;

import com.oblalin.aurora.Model.feed.campaign.Campaign;

/**
 * The share button of a campaign in the home carousel was tapped.
 */
public class ShareCampaignByCarousalEvent {

    private boolean sharedClicked;
    private Campaign campaign;

    public boolean isSharedClicked() {
        return sharedClicked;
    }

    public void setSharedClicked(boolean sharedClicked) {
        this.sharedClicked = sharedClicked;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
}
