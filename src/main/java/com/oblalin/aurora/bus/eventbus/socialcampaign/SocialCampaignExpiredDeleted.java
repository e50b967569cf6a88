package com.oblalin.aurora.bus.eventbus.socialcampaign;

import com.oblalin.aurora.bus.event.CampaignDeletedExpiredEvent;

import g.a.h_2;
import g.a.z.b_2;

/**
 * One shared instance, held in readUnreadEventBus; events given to sendEvent go to the same bus
 * that toObservable returns.
 */
public class SocialCampaignExpiredDeleted {
    private static SocialCampaignExpiredDeleted readUnreadEventBus;

    private b_2<CampaignDeletedExpiredEvent> bus = b_2.z();

    private SocialCampaignExpiredDeleted() {

    }

    public static SocialCampaignExpiredDeleted getBusInstance() {
        if (readUnreadEventBus == null) {
            synchronized (SocialCampaignExpiredDeleted.class) {
                // The second null check under the class lock stops a thread that waited from
                // building another instance.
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

    public h_2<CampaignDeletedExpiredEvent> toObservable() {
        return bus;
    }
}
