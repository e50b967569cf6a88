package com.oblalin.aurora.bus.event;

/**
 * Whether the home feed has updates the user has not seen.
 */
public class HomeFeedUpdateFound {

    private boolean updateAvailable;

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }
}
