/*
 * Plain holder for the outcome of an update check, filled through setters and read through getters
 * after it is posted. The fields default to false, null and 0, so an event posted without calling
 * any setter reports no update and no version.
 */
package com.oblalin.aurora.bus.event;

/**
 * Result of the app-update check: whether an update applies, and the latest version name and build.
 */
public class AppUpdateEvent {

    private boolean appUpdateAvailable;
    private String latestAppVersion;
    /**
     * The int build number is set apart from the version name string, and nothing here keeps the
     * two consistent.
     */
    private int latestBuildVersion;

    public boolean isAppUpdateAvailable() {
        return appUpdateAvailable;
    }

    public void setAppUpdateAvailable(boolean appUpdateAvailable) {
        this.appUpdateAvailable = appUpdateAvailable;
    }

    public String getLatestAppVersion() {
        return latestAppVersion;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }

    public int getLatestBuildVersion() {
        return latestBuildVersion;
    }

    public void setLatestBuildVersion(int latestBuildVersion) {
        this.latestBuildVersion = latestBuildVersion;
    }
}
