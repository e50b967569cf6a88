package com.oblalin.aurora.bus.event;

/**
 * The comment count of a content item went up, or down when countDecriment is set.
 */
public class FeedCountEvent {

    private String contentId;
    private boolean countDecriment;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isCountDecriment() {
        return countDecriment;
    }

    public void setCountDecriment(boolean countDecriment) {
        this.countDecriment = countDecriment;
    }
}
