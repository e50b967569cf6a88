/*
 * Relays FollowUnfollowEvent objects for sites through a dedicated shared bus, separate from the
 * people follow bus that carries the same type, so listeners here get only site events.
 */
package com.oblalin.aurora.bus.eventbus.follow_unfollow;

import com.oblalin.aurora.bus.event.FollowUnfollowEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SiteFollowUnfollowEventBus {
    private static volatile SiteFollowUnfollowEventBus busInstance;

    private PublishSubject<FollowUnfollowEvent> bus = PublishSubject.create();

    private SiteFollowUnfollowEventBus() {

    }

    /**
     * The outer check avoids locking after the first creation; the inner one stops a second bus
     * being built by a thread that waited on the lock.
     */
    public static SiteFollowUnfollowEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (SiteFollowUnfollowEventBus.class) {
                if (busInstance == null) {
                    busInstance = new SiteFollowUnfollowEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(FollowUnfollowEvent event) {
        bus.onNext(event);
    }

    public Observable<FollowUnfollowEvent> toObservable() {
        return bus;
    }
}
