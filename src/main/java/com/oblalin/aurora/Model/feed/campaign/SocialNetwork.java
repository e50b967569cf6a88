package com.oblalin.aurora.Model.feed.campaign;

/**
 * One network of a campaign and whether the user has shared the campaign there.
 */
public class SocialNetwork {

    private boolean hasShared;

    public boolean isHasShared() {
        return hasShared;
    }

    public void setHasShared(boolean hasShared) {
        this.hasShared = hasShared;
    }
}
