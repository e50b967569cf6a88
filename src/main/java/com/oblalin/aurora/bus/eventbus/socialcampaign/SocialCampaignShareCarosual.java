/*
 * Singleton RxJava relay for ShareCampaignByCarousalEvent. getBusInstance creates one instance on
 * first use under a class lock, sendEvent emits through a PublishSubject, and toObservable exposes
 * that subject.
 */
package com.oblalin.aurora.bus.eventbus.socialcampaign;

import com.oblalin.aurora.bus.event.ShareCampaignByCarousalEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SocialCampaignShareCarosual {
    private static volatile SocialCampaignShareCarosual readUnreadEventBus;

    private PublishSubject<ShareCampaignByCarousalEvent> bus = PublishSubject.create();

    private SocialCampaignShareCarosual() {

    }

    public static SocialCampaignShareCarosual getBusInstance() {
        if (readUnreadEventBus == null) {
            synchronized (SocialCampaignShareCarosual.class) {
                if (readUnreadEventBus == null) {
                    readUnreadEventBus = new SocialCampaignShareCarosual();
                }
            }
        }

        return readUnreadEventBus;
    }

    public void sendEvent(ShareCampaignByCarousalEvent event) {
        // PublishSubject keeps no history: with no subscriber attached the event is dropped, and
        // later subscribers never see it.
        bus.onNext(event);
    }

    public Observable<ShareCampaignByCarousalEvent> toObservable() {
        return bus;
    }
}
