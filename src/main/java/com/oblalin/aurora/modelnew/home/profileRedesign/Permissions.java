package com.oblalin.aurora.modelnew.home.profileRedesign;

/** What a person may do in the app. */
public class Permissions {
    private boolean isAppManager;

    public boolean isAppManager() {
        return isAppManager;
    }

    public void setIsAppManager(boolean isAppManager) {
        this.isAppManager = isAppManager;
    }
}
