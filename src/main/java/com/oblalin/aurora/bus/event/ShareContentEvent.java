package com.oblalin.aurora.bus.event;

/**
 * A content item was shared to the feed.
 */
public class ShareContentEvent {

    private String contentId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
