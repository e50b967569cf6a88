/*
 * Holds one like toggle: the content id and its new state. liked defaults to false, so an event
 * posted without setLiked reads as an unlike.
 */
package com.oblalin.aurora.bus.event;

/**
 * A content item was liked or unliked.
 */
public class LikeUnlikeEvent {

    private String id;
    private boolean liked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
