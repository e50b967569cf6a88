/*
 * Relays LaunchPadEvent objects through one process-wide instance, reached through getInstance()
 * rather than getBusInstance(); senders use sendEvent and listeners use toObservable.
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.LaunchPadEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LaunchpadDrawerItemEvent {
    private static volatile LaunchpadDrawerItemEvent busInstance;

    private PublishSubject<LaunchPadEvent> bus = PublishSubject.create();

    private LaunchpadDrawerItemEvent() {

    }

    public static LaunchpadDrawerItemEvent getInstance() {
        if (busInstance == null) {
            synchronized (LaunchpadDrawerItemEvent.class) {
                if (busInstance == null) {
                    busInstance = new LaunchpadDrawerItemEvent();
                }
            }
        }

        return busInstance;
    }

    /**
     * PublishSubject does not serialize calls, so sends must not overlap across threads without
     * breaking the Observable contract.
     */
    public void sendEvent(LaunchPadEvent event) {
        bus.onNext(event);
    }

    public Observable<LaunchPadEvent> toObservable() {
        return bus;
    }
}
