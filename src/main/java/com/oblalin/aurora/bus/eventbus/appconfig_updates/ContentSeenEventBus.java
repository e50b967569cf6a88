/*
 * Reports that a content item was opened or its must-read was confirmed by relaying
 * ReadUnreadEvent objects, each with a content id and a content type, through one shared bus.
 */
package com.oblalin.aurora.bus.eventbus.appconfig_updates;

import com.oblalin.aurora.bus.event.ReadUnreadEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ContentSeenEventBus {
    private static volatile ContentSeenEventBus busInstance;

    /**
     * Events sent while nobody is subscribed are lost, not queued.
     */
    private PublishSubject<ReadUnreadEvent> bus = PublishSubject.create();

    private ContentSeenEventBus() {

    }

    public static ContentSeenEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (ContentSeenEventBus.class) {
                if (busInstance == null) {
                    busInstance = new ContentSeenEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(ReadUnreadEvent event) {
        bus.onNext(event);
    }

    public Observable<ReadUnreadEvent> toObservable() {
        return bus;
    }
}
