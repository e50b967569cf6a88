/*
 * Carries HelpFeedbackEvent objects from a sender to whoever is subscribed, using the one instance
 * from getBusInstance(); the class itself is the bus, and HelpFeedbackEvent is its payload.
 */
package com.oblalin.aurora.bus.eventbus;

import com.oblalin.aurora.bus.event.HelpFeedbackEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class HelpFeedbackDrawerItemEvent {
    private static volatile HelpFeedbackDrawerItemEvent busInstance;

    private PublishSubject<HelpFeedbackEvent> bus = PublishSubject.create();

    private HelpFeedbackDrawerItemEvent() {

    }

    public static HelpFeedbackDrawerItemEvent getBusInstance() {
        if (busInstance == null) {
            synchronized (HelpFeedbackDrawerItemEvent.class) {
                if (busInstance == null) {
                    busInstance = new HelpFeedbackDrawerItemEvent();
                }
            }
        }

        return busInstance;
    }

    /**
     * Only subscribers present at this moment get the event; with none, it is dropped.
     */
    public void sendEvent(HelpFeedbackEvent event) {
        bus.onNext(event);
    }

    /**
     * Returns the subject itself, so all subscribers share one live stream.
     */
    public Observable<HelpFeedbackEvent> toObservable() {
        return bus;
    }
}
