/*
 * Forwards ActivityResultEvent objects through one shared bus, so code that receives a result can
 * hand it to whichever listeners are subscribed to toObservable at that moment.
 */
package com.oblalin.aurora.bus.eventbus.other;

import com.oblalin.aurora.bus.event.ActivityResultEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ActivityResultEventBus {
    private static volatile ActivityResultEventBus busInstance;

    private PublishSubject<ActivityResultEvent> bus = PublishSubject.create();

    private ActivityResultEventBus() {

    }

    public static ActivityResultEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (ActivityResultEventBus.class) {
                if (busInstance == null) {
                    busInstance = new ActivityResultEventBus();
                }
            }
        }

        return busInstance;
    }

    /**
     * Concurrent calls from several threads break the Observable contract, because PublishSubject
     * does not serialize them.
     */
    public void sendEvent(ActivityResultEvent event) {
        bus.onNext(event);
    }

    public Observable<ActivityResultEvent> toObservable() {
        return bus;
    }
}
