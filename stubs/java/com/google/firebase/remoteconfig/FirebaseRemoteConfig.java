// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no config server to ask, so a fetch only records when it was made; nothing is
// sent.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private long lastFetchTimeMillis;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void fetchAndActivate() {
        lastFetchTimeMillis = System.currentTimeMillis();
    }
}
