/*
 * Passes FinishActivityEvent objects between parts of the app through a single lazily created
 * instance; publishers call sendEvent and subscribers listen on toObservable.
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.FinishActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FinishActivityBus {
    private static volatile FinishActivityBus busInstance;

    private PublishSubject<FinishActivityEvent> bus = PublishSubject.create();

    private FinishActivityBus() {

    }

    public static FinishActivityBus getBusInstance() {
        if (busInstance == null) {
            synchronized (FinishActivityBus.class) {
                if (busInstance == null) {
                    busInstance = new FinishActivityBus();
                }
            }
        }

        return busInstance;
    }

    /**
     * Subscribers that did not switch schedulers run synchronously on the calling thread, inside
     * this call, before it returns.
     */
    public void sendEvent(FinishActivityEvent event) {
        bus.onNext(event);
    }

    public Observable<FinishActivityEvent> toObservable() {
        return bus;
    }
}
