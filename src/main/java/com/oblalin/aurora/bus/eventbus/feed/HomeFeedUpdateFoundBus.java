/*
 * Passes HomeFeedUpdateFound objects through one shared bus: whoever detects the update calls
 * sendEvent, and listeners subscribed to toObservable receive it.
 */
package com.oblalin.aurora.bus.eventbus.feed;

import com.oblalin.aurora.bus.event.HomeFeedUpdateFound;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class HomeFeedUpdateFoundBus {
    private static volatile HomeFeedUpdateFoundBus busInstance;

    private PublishSubject<HomeFeedUpdateFound> bus = PublishSubject.create();

    private HomeFeedUpdateFoundBus() {

    }

    /**
     * Without the volatile field, another thread could see a reference to a bus that is not fully
     * built; the lock keeps creation to one thread.
     */
    public static HomeFeedUpdateFoundBus getBusInstance() {
        if (busInstance == null) {
            synchronized (HomeFeedUpdateFoundBus.class) {
                if (busInstance == null) {
                    busInstance = new HomeFeedUpdateFoundBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(HomeFeedUpdateFound event) {
        bus.onNext(event);
    }

    public Observable<HomeFeedUpdateFound> toObservable() {
        return bus;
    }
}
