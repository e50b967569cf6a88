/*
 * Lazily creates a single bus object that owns one PublishSubject. Senders call sendEvent, and
 * every screen subscribed through toObservable at that moment receives the event. A PublishSubject
 * replays nothing, so a screen that subscribes after an event was sent never sees it.
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.EndorseResultEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Endorsement changes, from the expertise screen to the profile. One shared instance.
 */
public class EndorseEventBus {
    private static volatile EndorseEventBus busInstance;

    private PublishSubject<EndorseResultEvent> bus = PublishSubject.create();

    private EndorseEventBus() {

    }

    /**
     * The volatile field and the second null check under the class lock make racing first callers
     * share one instance, and later calls skip the lock.
     */
    public static EndorseEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (EndorseEventBus.class) {
                if (busInstance == null) {
                    busInstance = new EndorseEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(EndorseResultEvent event) {
        bus.onNext(event);
    }

    /**
     * Returns the subject itself, typed as Observable so callers only see the subscribe side.
     */
    public Observable<EndorseResultEvent> toObservable() {
        return bus;
    }
}
