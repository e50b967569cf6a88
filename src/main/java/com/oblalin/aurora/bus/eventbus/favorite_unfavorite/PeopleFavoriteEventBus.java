/*
 * Carries FavoriteEvent objects for people on a dedicated shared bus, separate from the page and
 * site buses that use the same event type.
 */
package com.oblalin.aurora.bus.eventbus.favorite_unfavorite;

import com.oblalin.aurora.bus.event.FavoriteEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PeopleFavoriteEventBus {
    private static volatile PeopleFavoriteEventBus busInstance;

    private PublishSubject<FavoriteEvent> bus = PublishSubject.create();

    private PeopleFavoriteEventBus() {

    }

    /**
     * Double-checked locking on the volatile field builds exactly one bus even when several
     * threads ask at once.
     */
    public static PeopleFavoriteEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (PeopleFavoriteEventBus.class) {
                if (busInstance == null) {
                    busInstance = new PeopleFavoriteEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(FavoriteEvent event) {
        bus.onNext(event);
    }

    public Observable<FavoriteEvent> toObservable() {
        return bus;
    }
}
