/*
 * Process-wide RxJava relay for PrivateSiteAccessEvent values. getBusInstance lazily creates the
 * single instance, sendEvent pushes an event into a PublishSubject, and toObservable hands that
 * same subject to listeners. Subscribers receive only events sent after they subscribe, on the
 * sending thread unless they add their own scheduler.
 */
package com.oblalin.aurora.bus.eventbus.site_approval_rejection;

import com.oblalin.aurora.bus.event.PrivateSiteAccessEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PrivateSiteAccessApprovalRejectionEventBus {

    /**
     * volatile so that a thread seeing a non-null reference also sees the fully constructed
     * object.
     */
    private static volatile PrivateSiteAccessApprovalRejectionEventBus privateSiteAccessApprovalRejectionEventBus;

    private PublishSubject<PrivateSiteAccessEvent> bus = PublishSubject.create();

    private PrivateSiteAccessApprovalRejectionEventBus() {

    }

    public static PrivateSiteAccessApprovalRejectionEventBus getBusInstance() {
        if (privateSiteAccessApprovalRejectionEventBus == null) {
            synchronized (PrivateSiteAccessApprovalRejectionEventBus.class) {
                if (privateSiteAccessApprovalRejectionEventBus == null) {
                    privateSiteAccessApprovalRejectionEventBus = new PrivateSiteAccessApprovalRejectionEventBus();
                }
            }
        }


        return privateSiteAccessApprovalRejectionEventBus;

    }


    public void sendEvent(PrivateSiteAccessEvent privateSiteAccessEvent) {
        bus.onNext(privateSiteAccessEvent);
    }



    public Observable<PrivateSiteAccessEvent> toObservable() {
        return bus;
    }

}
