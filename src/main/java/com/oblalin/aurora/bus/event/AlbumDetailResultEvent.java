package com.oblalin.aurora.bus.event;

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia;

/** An album item changed in the viewer: its position in the album grid, the item as it now is, and its approval. */
public class AlbumDetailResultEvent {

    private final int itemPosition;
    private final AlbumMedia albumList;
    private final boolean isApproved;

    public AlbumDetailResultEvent(int itemPosition, AlbumMedia albumList, boolean isApproved) {
        this.itemPosition = itemPosition;
        this.albumList = albumList;
        this.isApproved = isApproved;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public AlbumMedia getAlbumList() {
        return albumList;
    }

    public boolean isApproved() {
        return isApproved;
    }
}
