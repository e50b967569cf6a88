/*
 * Passes NetworkEvent objects from whatever detects a connectivity change to all subscribed
 * listeners, through the single instance that getBusInstance() creates on first use.
 */
package com.oblalin.aurora.bus.eventbus.appconfig_updates;

import com.oblalin.aurora.bus.event.NetworkEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class NetworkChangedEventBus {
    private static volatile NetworkChangedEventBus busInstance;

    private PublishSubject<NetworkEvent> bus = PublishSubject.create();

    private NetworkChangedEventBus() {

    }

    public static NetworkChangedEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (NetworkChangedEventBus.class) {
                if (busInstance == null) {
                    busInstance = new NetworkChangedEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(NetworkEvent event) {
        bus.onNext(event);
    }

    /**
     * Subscribers should dispose their subscriptions, since this process-wide subject holds a
     * reference to each observer until then.
     */
    public Observable<NetworkEvent> toObservable() {
        return bus;
    }
}
