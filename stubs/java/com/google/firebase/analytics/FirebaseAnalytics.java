// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), whose real classes come
// with Google Play services that cannot run here. It keeps the events, user id, user properties and
// current screen it is given in memory and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private String currentScreen;
    private String currentScreenClass;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    /**
     * A null classOverride records the activity's own class name.
     */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String classOverride) {
        currentScreen = screenName;
        currentScreenClass = classOverride != null ? classOverride
                : activity != null ? activity.getClass().getSimpleName() : null;
    }
}
