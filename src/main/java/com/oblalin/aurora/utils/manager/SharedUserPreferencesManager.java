/*
 * Reads and writes a fixed set of keys in one private SharedPreferences file, holding string,
 * boolean and int values. Each accessor goes straight to the file and keeps nothing in fields, so
 * every caller shares the same stored state through the singleton. A key that was never stored
 * reads as "", false or 0. Writes use apply(), so a read right after a set sees the new value
 * while the disk write finishes in the background.
 */
package com.oblalin.aurora.utils.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblalin.aurora.Application.simpplr;

/**
 * Per-user feature settings from org info and app update state, kept in the
 * "user_preferences" SharedPreferences file.
 */
public class SharedUserPreferencesManager {

    private static final String PREFS_NAME = "user_preferences";

    /**
     * Created on the first getInstance() call and kept for the life of the process; it carries no
     * data itself.
     */
    private static SharedUserPreferencesManager instance;

    public static SharedUserPreferencesManager getInstance() {
        if (instance == null) {
            instance = new SharedUserPreferencesManager();
        }
        return instance;
    }

    /**
     * Looked up again on every access rather than cached; relies on simpplr.getInstance()
     * returning a usable Context, and MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences prefs() {
        return simpplr.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every boolean flag in this class reads false until a setter has stored it.
     */
    private boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** "all", "none" or another upload level; "" while none is stored. */
    public String getAllowFileUpload() {
        return prefs().getString("allowFileUpload", "");
    }

    /**
     * Stores under "allowFileUpload", the same key getAllowFileUpload reads.
     */
    public void setAllowLocalFileUpload(String allowFileUpload) {
        prefs().edit().putString("allowFileUpload", allowFileUpload).apply();
    }

    public boolean getConnectedGoogleDriveAccount() {
        return getBoolean("connectedGoogleDriveAccount");
    }

    public void setConnectedGoogleDriveAccount(boolean connected) {
        putBoolean("connectedGoogleDriveAccount", connected);
    }

    /**
     * This class offers only setters for the Box, Dropbox, OneDrive and SharePoint flags.
     */
    public void setConnectedBoxAccount(boolean connected) {
        putBoolean("connectedBoxAccount", connected);
    }

    public void setConnectedDropboxAccount(boolean connected) {
        putBoolean("connectedDropboxAccount", connected);
    }

    public void setConnectedOneDriveAccount(boolean connected) {
        putBoolean("connectedOneDriveAccount", connected);
    }

    public void setConnectedSharePointAccount(boolean connected) {
        putBoolean("connectedSharePointAccount", connected);
    }

    public boolean getisCrmEnabled() {
        return getBoolean("isCrmEnabled");
    }

    public void setIsCrmEnabled(boolean enabled) {
        putBoolean("isCrmEnabled", enabled);
    }

    public boolean getFeedbackEnabled() {
        return getBoolean("feedbackEnabled");
    }

    public void setFeedbackEnabled(boolean enabled) {
        putBoolean("feedbackEnabled", enabled);
    }

    public boolean getLaunchpadEnable() {
        return getBoolean("launchpadEnabled");
    }

    public void setLaunchPadEnable(boolean enabled) {
        putBoolean("launchpadEnabled", enabled);
    }

    public boolean getNativeVideoEnabled() {
        return getBoolean("nativeVideoEnabled");
    }

    public void setNativeVideoEnabled(boolean enabled) {
        putBoolean("nativeVideoEnabled", enabled);
    }

    public boolean getAutomatedTranslationEnabled() {
        return getBoolean("automatedTranslationEnabled");
    }

    public void setAutomatedTranslationEnabled(boolean enabled) {
        putBoolean("automatedTranslationEnabled", enabled);
    }

    public void setEmailProductResearch(boolean enabled) {
        putBoolean("emailProductResearch", enabled);
    }

    public void setIsOnboardingTutorialsShown(boolean shown) {
        putBoolean("isOnboardingTutorialsShown", shown);
    }

    public void setAppInstalledSent(boolean sent) {
        putBoolean("appInstalledSent", sent);
    }

    /**
     * The update code, the dialog count and the build version each read 0 until stored.
     */
    public int getAppUpdateCode() {
        return prefs().getInt("appUpdateCode", 0);
    }

    public void setAppUpdateCode(int code) {
        prefs().edit().putInt("appUpdateCode", code).apply();
    }

    public int getAppUpdateDialogTimes() {
        return prefs().getInt("appUpdateDialogTimes", 0);
    }

    /**
     * Stores the count as given, so any incrementing is left to the caller.
     */
    public void setAppUpdateDialogTimes(int times) {
        prefs().edit().putInt("appUpdateDialogTimes", times).apply();
    }

    public int getLatestBuildVersion() {
        return prefs().getInt("latestBuildVersion", 0);
    }

    public void setLatestBuildVersion(int version) {
        prefs().edit().putInt("latestBuildVersion", version).apply();
    }
}
