/*
 * Relays FavoriteEvent objects for sites through one shared bus; because it has its own subject, a
 * site event never reaches listeners of the page or people favorite buses.
 */
package com.oblalin.aurora.bus.eventbus.favorite_unfavorite;

import com.oblalin.aurora.bus.event.FavoriteEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SiteFavoriteUnfavoriteEventBus {
    private static volatile SiteFavoriteUnfavoriteEventBus busInstance;

    private PublishSubject<FavoriteEvent> bus = PublishSubject.create();

    private SiteFavoriteUnfavoriteEventBus() {

    }

    public static SiteFavoriteUnfavoriteEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (SiteFavoriteUnfavoriteEventBus.class) {
                if (busInstance == null) {
                    busInstance = new SiteFavoriteUnfavoriteEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(FavoriteEvent event) {
        bus.onNext(event);
    }

    /**
     * Hot, non-replaying stream: late subscribers miss earlier events.
     */
    public Observable<FavoriteEvent> toObservable() {
        return bus;
    }
}
