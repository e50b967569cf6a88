package com.oblalin.aurora.bus.event;

/**
 * Progress of deleting or expiring a social campaign: started, then finished with the campaign id.
 */
public class CampaignDeletedExpiredEvent {

    private boolean started;
    private boolean finished;
    private String campaignId;

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
