/*
 * Carries one favourite toggle: the item id, the new state, and where the change came from.
 * markingFavorite true means the item is now a favourite and false means it was removed. The three
 * fields start as null, false and false until set.
 */
package com.oblalin.aurora.bus.event;

/**
 * An item was favourited or unfavourited. fromContentDetail marks changes made on a detail screen.
 */
public class FavoriteEvent {

    private String id;
    private boolean markingFavorite;
    private boolean fromContentDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isMarkingFavorite() {
        return markingFavorite;
    }

    public void setMarkingFavorite(boolean markingFavorite) {
        this.markingFavorite = markingFavorite;
    }

    public boolean isFromContentDetail() {
        return fromContentDetail;
    }

    public void setFromContentDetail(boolean fromContentDetail) {
        this.fromContentDetail = fromContentDetail;
    }
}
