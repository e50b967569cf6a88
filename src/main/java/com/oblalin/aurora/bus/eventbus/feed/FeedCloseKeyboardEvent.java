/*
 * Passes CloseKeyboardEvent objects on the feed's own bus, one shared instance from
 * getBusInstance(), so any listener subscribed to toObservable can react when a sender calls
 * sendEvent.
 */
package com.oblalin.aurora.bus.eventbus.feed;

import com.oblalin.aurora.bus.event.CloseKeyboardEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FeedCloseKeyboardEvent {
    private static volatile FeedCloseKeyboardEvent busInstance;

    private PublishSubject<CloseKeyboardEvent> bus = PublishSubject.create();

    private FeedCloseKeyboardEvent() {

    }

    public static FeedCloseKeyboardEvent getBusInstance() {
        if (busInstance == null) {
            synchronized (FeedCloseKeyboardEvent.class) {
                if (busInstance == null) {
                    busInstance = new FeedCloseKeyboardEvent();
                }
            }
        }

        return busInstance;
    }

    /**
     * Sends must not overlap across threads, because PublishSubject does not serialize onNext.
     */
    public void sendEvent(CloseKeyboardEvent event) {
        bus.onNext(event);
    }

    public Observable<CloseKeyboardEvent> toObservable() {
        return bus;
    }
}
