package com.oblalin.aurora.bus.eventbus.socialcampaign;

import com.oblalin.aurora.bus.event.CampaignSharedEvent;

import g.a.h_2;
import g.a.z.b_2;

/**
 * One shared instance; sendEvent writes to the same bus that toObservable hands out.
 */
public class SocialCampaignShared {
    private static SocialCampaignShared readUnreadEventBus;

    private b_2<CampaignSharedEvent> bus = b_2.z();

    private SocialCampaignShared() {

    }

    public static SocialCampaignShared getBusInstance() {
        if (readUnreadEventBus == null) {
            synchronized (SocialCampaignShared.class) {
                // The inner null check keeps a thread that waited on the lock from replacing the
                // instance.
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

    public h_2<CampaignSharedEvent> toObservable() {
        return bus;
    }
}
