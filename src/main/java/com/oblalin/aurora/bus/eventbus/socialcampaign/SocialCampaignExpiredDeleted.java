/*
 * Singleton RxJava relay for CampaignDeletedExpiredEvent: sendEvent feeds a PublishSubject and
 * toObservable returns it. Only onNext is ever called, so the stream never completes or errors,
 * and subscriptions stay open until they are disposed.
 */
package com.oblalin.aurora.bus.eventbus.socialcampaign;

import com.oblalin.aurora.bus.event.CampaignDeletedExpiredEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SocialCampaignExpiredDeleted {
    private static volatile SocialCampaignExpiredDeleted readUnreadEventBus;

    private PublishSubject<CampaignDeletedExpiredEvent> bus = PublishSubject.create();

    private SocialCampaignExpiredDeleted() {

    }

    public static SocialCampaignExpiredDeleted getBusInstance() {
        // The outer null check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from creating two instances.
        if (readUnreadEventBus == null) {
            synchronized (SocialCampaignExpiredDeleted.class) {
                if (readUnreadEventBus == null) {
                    readUnreadEventBus = new SocialCampaignExpiredDeleted();
                }
            }
        }

        return readUnreadEventBus;
    }

    public void sendEvent(CampaignDeletedExpiredEvent event) {
        bus.onNext(event);
    }

    public Observable<CampaignDeletedExpiredEvent> toObservable() {
        return bus;
    }
}
