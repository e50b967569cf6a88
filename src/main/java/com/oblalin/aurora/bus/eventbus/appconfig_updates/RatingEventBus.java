/*
 * Relays RatingEvent objects, each carrying the feedback text from the rating sheet, from sender
 * to subscribers through one shared, lazily built bus.
 */
package com.oblalin.aurora.bus.eventbus.appconfig_updates;

import com.oblalin.aurora.bus.event.RatingEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RatingEventBus {
    private static volatile RatingEventBus busInstance;

    private PublishSubject<RatingEvent> bus = PublishSubject.create();

    private RatingEventBus() {

    }

    public static RatingEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (RatingEventBus.class) {
                if (busInstance == null) {
                    busInstance = new RatingEventBus();
                }
            }
        }

        return busInstance;
    }

    /**
     * Delivery is synchronous to each subscriber that did not switch schedulers, in subscription
     * order.
     */
    public void sendEvent(RatingEvent event) {
        bus.onNext(event);
    }

    public Observable<RatingEvent> toObservable() {
        return bus;
    }
}
