/*
 * Holds one follow toggle: the target id and whether it is now followed. followed defaults to
 * false, so an event posted without setFollowed reads as an unfollow.
 */
package com.oblalin.aurora.bus.event;

/**
 * A site or person was followed or unfollowed.
 */
public class FollowUnfollowEvent {

    private String id;
    private boolean followed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
