package com.oblalin.aurora.bus.event;

/**
 * Organisation configuration changed. The event type tells what changed: 1 the maintenance and
 * segment flags cleared, 5 the user's profile image changed.
 */
public class AppConfigEvent {

    private int iEventType;

    public int getiEventType() {
        return iEventType;
    }

    public void setiEventType(int iEventType) {
        this.iEventType = iEventType;
    }
}
