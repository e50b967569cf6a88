/*
 * Broadcasts LikeUnlikeEvent objects for pages through one process-wide bus; senders call
 * sendEvent and listeners subscribe to toObservable on the instance from getBusInstance().
 */
package com.oblalin.aurora.bus.eventbus.like_unlike;

import com.oblalin.aurora.bus.event.LikeUnlikeEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PageLikeUnlikeEventBus {
    private static volatile PageLikeUnlikeEventBus busInstance;

    private PublishSubject<LikeUnlikeEvent> bus = PublishSubject.create();

    private PageLikeUnlikeEventBus() {

    }

    public static PageLikeUnlikeEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (PageLikeUnlikeEventBus.class) {
                if (busInstance == null) {
                    busInstance = new PageLikeUnlikeEventBus();
                }
            }
        }

        return busInstance;
    }

    /**
     * With no subscriber attached, the event is simply dropped.
     */
    public void sendEvent(LikeUnlikeEvent event) {
        bus.onNext(event);
    }

    public Observable<LikeUnlikeEvent> toObservable() {
        return bus;
    }
}
