/*
 * Broadcasts FeedCountEvent objects through one process-wide bus; senders post with sendEvent and
 * listeners subscribe through toObservable on the same instance.
 */
package com.oblalin.aurora.bus.eventbus.feed;

import com.oblalin.aurora.bus.event.FeedCountEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FeedCountUpdate {
    private static volatile FeedCountUpdate busInstance;

    /**
     * A listener that subscribes after a count is sent does not receive that count.
     */
    private PublishSubject<FeedCountEvent> bus = PublishSubject.create();

    private FeedCountUpdate() {

    }

    public static FeedCountUpdate getBusInstance() {
        if (busInstance == null) {
            synchronized (FeedCountUpdate.class) {
                if (busInstance == null) {
                    busInstance = new FeedCountUpdate();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(FeedCountEvent event) {
        bus.onNext(event);
    }

    public Observable<FeedCountEvent> toObservable() {
        return bus;
    }
}
