package com.oblalin.aurora.bus.event;

/**
 * A content item was seen (opened) or read (must-read confirmed); id is its content id.
 */
public class ReadUnreadEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
