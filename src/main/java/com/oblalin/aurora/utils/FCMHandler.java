package com.oblalin.aurora.utils;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push-token housekeeping.
 */
public class FCMHandler {

    /**
     * Drops this install's push token and asks for a new one, so the next user to sign in does not
     * receive the previous user's notifications.
     */
    public static void deleteAndRegenerateFCM() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.deleteToken().addOnCompleteListener(task -> messaging.getToken());
    }
}
