package com.oblalin.aurora.bus.eventbus.feed;

import com.oblalin.aurora.Model.feed.ListOfItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The outcome of a new feed post ("added" with the post, or "failed"), for the feeds on screen. One shared instance.
 */
public class HomeFeedPostResponse {
    private static volatile HomeFeedPostResponse busInstance;

    private PublishSubject<ListOfItem> bus = PublishSubject.create();

    private HomeFeedPostResponse() {

    }

    public static HomeFeedPostResponse getBusInstance() {
        if (busInstance == null) {
            synchronized (HomeFeedPostResponse.class) {
                // Checked again under the class lock so a thread that waited for the lock does not
                // create a second instance.
                if (busInstance == null) {
                    busInstance = new HomeFeedPostResponse();
                }
            }
        }

        return busInstance;
    }

    public void sendEvent(ListOfItem event) {
        bus.onNext(event);
    }

    public Observable<ListOfItem> toObservable() {
        return bus;
    }
}
