/*
 * Carries AlbumDetailResultEvent objects, not a like-specific type, through one lazily created
 * shared bus; publishers use sendEvent, and listeners subscribed via toObservable receive each
 * event as it is sent.
 */
package com.oblalin.aurora.bus.eventbus.other;

import com.oblalin.aurora.bus.event.AlbumDetailResultEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AlbumDetailLikeUnlikeEventBus {
    private static volatile AlbumDetailLikeUnlikeEventBus busInstance;

    private PublishSubject<AlbumDetailResultEvent> bus = PublishSubject.create();

    /**
     * Keeping the constructor private forces all code onto the single shared subject.
     */
    private AlbumDetailLikeUnlikeEventBus() {

    }

    public static AlbumDetailLikeUnlikeEventBus getBusInstance() {
        if (busInstance == null) {
            synchronized (AlbumDetailLikeUnlikeEventBus.class) {
                if (busInstance == null) {
                    busInstance = new AlbumDetailLikeUnlikeEventBus();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(AlbumDetailResultEvent event) {
        bus.onNext(event);
    }

    public Observable<AlbumDetailResultEvent> toObservable() {
        return bus;
    }
}
