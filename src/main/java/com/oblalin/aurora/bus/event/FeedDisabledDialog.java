package com.oblalin.aurora.bus.event;

/**
 * Feed state used to decide whether the feed-enabled dialog is shown.
 */
public class FeedDisabledDialog {

    private boolean feedon;
    private boolean feeddisabled;

    public boolean isFeedon() {
        return feedon;
    }

    public void setFeedon(boolean feedon) {
        this.feedon = feedon;
    }

    public boolean isFeeddisabled() {
        return feeddisabled;
    }

    public void setFeeddisabled(boolean feeddisabled) {
        this.feeddisabled = feeddisabled;
    }
}
