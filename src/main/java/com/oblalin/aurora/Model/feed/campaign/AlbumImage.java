package com.oblalin.aurora.Model.feed.campaign;

/**
 * One of the top images of an album in the carousel; isVideo marks a video item.
 */
public class AlbumImage {

    private boolean isVideo;

    public boolean isVideo() {
        return isVideo;
    }
}
