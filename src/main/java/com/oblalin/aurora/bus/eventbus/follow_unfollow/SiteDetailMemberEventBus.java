/*
 * Broadcasts SiteDetailMemberEvent objects, each with a site id and a type string such as
 * becomemember or leavesite, through one shared bus; subscribers tell the actions apart by that
 * string.
 */
package com.oblalin.aurora.bus.eventbus.follow_unfollow;

import com.oblalin.aurora.bus.event.SiteDetailMemberEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SiteDetailMemberEventBus {
    private static volatile SiteDetailMemberEventBus busInstance;

    private PublishSubject<SiteDetailMemberEvent> bus = PublishSubject.create();

    private SiteDetailMemberEventBus() {

    }

    public static SiteDetailMemberEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (SiteDetailMemberEventBus.class) {
                if (busInstance == null) {
                    busInstance = new SiteDetailMemberEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(SiteDetailMemberEvent event) {
        bus.onNext(event);
    }

    /**
     * Subscribers should dispose their subscription when done, since the long-lived subject keeps
     * every observer until then.
     */
    public Observable<SiteDetailMemberEvent> toObservable() {
        return bus;
    }
}
