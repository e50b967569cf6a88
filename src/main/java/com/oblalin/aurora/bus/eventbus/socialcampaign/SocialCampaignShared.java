/*
 * Singleton RxJava relay for CampaignSharedEvent. getBusInstance lazily creates one instance under
 * a class lock, sendEvent emits through a PublishSubject, and toObservable returns that subject.
 */
package com.oblalin.aurora.bus.eventbus.socialcampaign;

import com.oblalin.aurora.bus.event.CampaignSharedEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SocialCampaignShared {
    private static volatile SocialCampaignShared readUnreadEventBus;

    private PublishSubject<CampaignSharedEvent> bus = PublishSubject.create();

    private SocialCampaignShared() {

    }

    public static SocialCampaignShared getBusInstance() {
        if (readUnreadEventBus == null) {
            synchronized (SocialCampaignShared.class) {
                if (readUnreadEventBus == null) {
                    readUnreadEventBus = new SocialCampaignShared();
                }
            }
        }

        return readUnreadEventBus;
    }

    public void sendEvent(CampaignSharedEvent event) {
        bus.onNext(event);
    }

    public Observable<CampaignSharedEvent> toObservable() {
        // The subject itself is returned, so every caller subscribes to the same stream.
        return bus;
    }
}
