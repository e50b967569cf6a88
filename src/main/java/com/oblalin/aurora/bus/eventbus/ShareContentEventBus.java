/*
 * Tells listeners that a content item was shared to the feed by relaying ShareContentEvent
 * objects, each holding a contentId, through one shared instance.
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.ShareContentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ShareContentEventBus {
    private static volatile ShareContentEventBus busInstance;

    /**
     * This hot stream has no replay: a listener that subscribes after a share misses that event.
     */
    private PublishSubject<ShareContentEvent> bus = PublishSubject.create();

    private ShareContentEventBus() {

    }

    public static ShareContentEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (ShareContentEventBus.class) {
                if (busInstance == null) {
                    busInstance = new ShareContentEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(ShareContentEvent event) {
        bus.onNext(event);
    }

    public Observable<ShareContentEvent> toObservable() {
        return bus;
    }
}
