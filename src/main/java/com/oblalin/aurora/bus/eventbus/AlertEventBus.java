/*
 * Relays AlertEvent objects from any sender to every current subscriber through one process-wide
 * instance: senders call sendEvent on the object from getBusInstance(), and listeners subscribe to
 * toObservable().
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.AlertEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AlertEventBus {
    private static volatile AlertEventBus busInstance;

    /**
     * A PublishSubject keeps no history, so an event sent before a listener subscribes never
     * reaches that listener.
     */
    private PublishSubject<AlertEvent> bus = PublishSubject.create();

    private AlertEventBus() {

    }

    public static AlertEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (AlertEventBus.class) {
                if (busInstance == null) {
                    busInstance = new AlertEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(AlertEvent event) {
        bus.onNext(event);
    }

    public Observable<AlertEvent> toObservable() {
        return bus;
    }
}
