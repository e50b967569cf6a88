/*
 * Relays AppUpdateEvent objects through one lazily created, process-wide bus; code that publishes
 * calls sendEvent, and code that reacts subscribes to toObservable.
 */
package com.oblalin.aurora.bus.eventbus.appconfig_updates;

import com.oblalin.aurora.bus.event.AppUpdateEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AppUpdatesEventBus {
    private static volatile AppUpdatesEventBus busInstance;

    private PublishSubject<AppUpdateEvent> bus = PublishSubject.create();

    /**
     * Being private, the constructor prevents a second bus, whose subject no other code would be
     * listening to.
     */
    private AppUpdatesEventBus() {

    }

    public static AppUpdatesEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (AppUpdatesEventBus.class) {
                if (busInstance == null) {
                    busInstance = new AppUpdatesEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(AppUpdateEvent event) {
        bus.onNext(event);
    }

    public Observable<AppUpdateEvent> toObservable() {
        return bus;
    }
}
