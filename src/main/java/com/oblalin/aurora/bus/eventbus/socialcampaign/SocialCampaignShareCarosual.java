package com.oblalin.aurora.bus.eventbus.socialcampaign;

import com.oblalin.aurora.bus.event.ShareCampaignByCarousalEvent;

import g.a.h_2;
import g.a.z.b_2;

/**
 * One shared instance, held in readUnreadEventBus; sendEvent and toObservable work on the same bus
 * field.
 */
public class SocialCampaignShareCarosual {
    private static SocialCampaignShareCarosual readUnreadEventBus;

    private b_2<ShareCampaignByCarousalEvent> bus = b_2.z();

    private SocialCampaignShareCarosual() {

    }

    public static SocialCampaignShareCarosual getBusInstance() {
        if (readUnreadEventBus == null) {
            synchronized (SocialCampaignShareCarosual.class) {
                // Re-checked inside the lock so threads that raced past the first check still end
                // up with one instance.
                if (readUnreadEventBus == null) {
                    readUnreadEventBus = new SocialCampaignShareCarosual();
                }
            }
        }

        return readUnreadEventBus;
    }

    public void sendEvent(ShareCampaignByCarousalEvent event) {
        bus.onNext(event);
    }

    public h_2<ShareCampaignByCarousalEvent> toObservable() {
        return bus;
    }
}
