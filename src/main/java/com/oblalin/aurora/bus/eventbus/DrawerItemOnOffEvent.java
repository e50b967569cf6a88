/*
 * Broadcasts DrawerItemEvent objects through one shared instance: one side posts with sendEvent
 * and the other subscribes via toObservable, both on the object returned by getBusInstance().
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.DrawerItemEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DrawerItemOnOffEvent {
    private static volatile DrawerItemOnOffEvent busInstance;

    private PublishSubject<DrawerItemEvent> bus = PublishSubject.create();

    private DrawerItemOnOffEvent() {

    }

    /**
     * The volatile field means another thread sees either null or a fully built bus, and the lock
     * lets only one thread create it.
     */
    public static DrawerItemOnOffEvent getBusInstance() {
        if (busInstance == null) {
            synchronized (DrawerItemOnOffEvent.class) {
                if (busInstance == null) {
                    busInstance = new DrawerItemOnOffEvent();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(DrawerItemEvent event) {
        bus.onNext(event);
    }

    public Observable<DrawerItemEvent> toObservable() {
        return bus;
    }
}
