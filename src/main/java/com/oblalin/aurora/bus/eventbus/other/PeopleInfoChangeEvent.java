/*
 * A process-wide bus for PeopleChangeEvent: one lazily created instance passes each sendEvent to
 * every current subscriber of toObservable; a PublishSubject keeps no past events, so late
 * subscribers miss earlier ones.
 */
package com.oblalin.aurora.bus.eventbus.other;

import com.oblalin.aurora.bus.event.PeopleChangeEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PeopleInfoChangeEvent {
    private static volatile PeopleInfoChangeEvent busInstance;

    private PublishSubject<PeopleChangeEvent> bus = PublishSubject.create();

    private PeopleInfoChangeEvent() {

    }

    public static PeopleInfoChangeEvent getBusInstance() {
        if (busInstance == null) {
            synchronized (PeopleInfoChangeEvent.class) {
                // Checked again under the lock so that two threads passing the first check
                // together create only one instance.
                if (busInstance == null) {
                    busInstance = new PeopleInfoChangeEvent();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(PeopleChangeEvent event) {
        bus.onNext(event);
    }

    public Observable<PeopleChangeEvent> toObservable() {
        return bus;
    }
}
