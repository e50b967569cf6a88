/*
 * Relays FeedDisabledDialog objects from a sender to all current subscribers through a single
 * lazily created bus reached by getBusInstance().
 */
package com.oblalin.aurora.bus.eventbus.feed;

import com.oblalin.aurora.bus.event.FeedDisabledDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class HomeFeedDisabledDialogBUS {
    private static volatile HomeFeedDisabledDialogBUS busInstance;

    private PublishSubject<FeedDisabledDialog> bus = PublishSubject.create();

    private HomeFeedDisabledDialogBUS() {

    }

    public static HomeFeedDisabledDialogBUS getBusInstance() {
        if (busInstance == null) {
            synchronized (HomeFeedDisabledDialogBUS.class) {
                if (busInstance == null) {
                    busInstance = new HomeFeedDisabledDialogBUS();
                }
            }
        }

        return busInstance;
    }

    /**
     * Subscribers that did not change schedulers run on the caller's thread before this returns,
     * so heavy work in them delays the sender.
     */
    public void sendEvent(FeedDisabledDialog event) {
        bus.onNext(event);
    }

    public Observable<FeedDisabledDialog> toObservable() {
        return bus;
    }
}
