package com.oblalin.aurora.bus.event;

/**
 * A content item was seen (opened) or read (must-read confirmed); id is its content id.
 */
public class ReadUnreadEvent {

    private String id;
    private com.oblalin.aurora.enums.ContentEnum contentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public com.oblalin.aurora.enums.ContentEnum getContentType() {
        return contentType;
    }

    public void setContentType(com.oblalin.aurora.enums.ContentEnum contentType) {
        this.contentType = contentType;
    }
}
