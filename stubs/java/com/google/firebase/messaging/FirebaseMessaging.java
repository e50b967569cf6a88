// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which no registry here serves in a
// form that links: the push token is made on the device and kept in memory; nothing is sent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return new Task<>(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return new Task<>(null);
    }
}
