package com.oblalin.aurora.utils;

import android.net.Uri;

import com.oblalin.aurora.utils.manager.ConfigManager;

/**
 * URLs of the sign-in flow.
 */
public class UrlHelper {

    /**
     * The OAuth authorize page on instanceUrl. The state is ConfigManager.stateUUID, drawn just
     * before each call, and MyUtility.isContianedState checks it on the way back.
     */
    public static String getStartUpUrl(String instanceUrl, String clientId) {
        return Uri.parse(MyUtility.joinUrl(instanceUrl, "oauth/authorize")).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", CustomAppConstants.redirect_uri)
                .appendQueryParameter("state", ConfigManager.stateUUID)
                .build()
                .toString();
    }
}
