/*
 * Broadcasts AppConfigEvent objects from one sender to all current listeners through a single
 * shared bus, created on first call to getBusInstance().
 */
package com.oblalin.aurora.bus.eventbus.appconfig_updates;

import com.oblalin.aurora.bus.event.AppConfigEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AppConfigUpdatesEventBus {
    private static volatile AppConfigUpdatesEventBus busInstance;

    private PublishSubject<AppConfigEvent> bus = PublishSubject.create();

    private AppConfigUpdatesEventBus() {

    }

    /**
     * The outer null check skips the lock once the bus exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static AppConfigUpdatesEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (AppConfigUpdatesEventBus.class) {
                if (busInstance == null) {
                    busInstance = new AppConfigUpdatesEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(AppConfigEvent event) {
        bus.onNext(event);
    }

    public Observable<AppConfigEvent> toObservable() {
        return bus;
    }
}
