package com.oblalin.aurora.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblalin.aurora.Navigationdrawer.Appinitialzation.SplashActivity;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.event.NetworkState;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

/**
 * The Application (named in the manifest). Besides holding app-wide objects it watches the
 * screens: when the last started screen stops, the app has gone to the background and the time is
 * stored; when a screen starts again after that, the device-credential lock (PassCode) is shown
 * first if the organisation asks for it and the user has not passed it since.
 */
public class simpplr extends Application {

    private static simpplr instance;

    private FirebaseAnalytics mFirebaseAnalytics;
    /** Whether this session has already counted towards the app-update prompt. */
    private boolean appUpdateCountIncrease;
    private boolean executed;
    private int startedActivities;

    public static simpplr getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        registerActivityLifecycleCallbacks(new PassCodeLifecycle());
        watchNetwork();
    }

    /** Tells the screens on NetworkChangedEventBus when the device goes offline or comes back. */
    private void watchNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            private final Set<Network> available = new HashSet<>();

            @Override
            public void onAvailable(Network network) {
                available.add(network);
                NetworkChangedEventBus.getBusInstance().sendEvent(new NetworkEvent(NetworkState.NETWORK_STATE_CONNECTED));
            }

            @Override
            public void onLost(Network network) {
                available.remove(network);
                if (available.isEmpty()) {
                    NetworkChangedEventBus.getBusInstance().sendEvent(new NetworkEvent(NetworkState.NETWORK_STATE_NOT_CONNECTED));
                }
            }
        });
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public boolean isAppUpdateCountIncrease() {
        return appUpdateCountIncrease;
    }

    public void setAppUpdateCountIncrease(boolean appUpdateCountIncrease) {
        this.appUpdateCountIncrease = appUpdateCountIncrease;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    /**
     * Logout: clears the stored settings and session (the "app_preferences" and
     * "user_preferences" files) and starts over at the launch screen with the "logout" extra,
     * which sends the user to sign-in. isDeviceTimeCheckFailed is true when the session is ended
     * by a check rather than by the user (the forced update with logout); the launch screen passes
     * it on to sign-in as the "appUpdate" extra.
     */
    public void clearApplicationDataSharedPref(boolean isDeviceTimeCheckFailed) {
        getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        MyUtility.setPasscodeStatus(false);
        Intent intent = new Intent(this, SplashActivity.class)
                .putExtra("logout", "logout")
                .putExtra("appUpdate", isDeviceTimeCheckFailed)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Counts started screens. PassCode itself is left out on both sides: while it shows the
     * system credential prompt the app is not really in the background, and it needs no lock in
     * front of it.
     */
    private class PassCodeLifecycle implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && !(activity instanceof PassCode)) {
                SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
                if (preferences.getbackgroundtime() > 0 && preferences.getPassCodeFlag() && !MyUtility.getPasscodeStatus()) {
                    activity.startActivity(new Intent(activity, PassCode.class));
                    preferences.setbackgroundtime(0);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0 && !(activity instanceof PassCode) && !activity.isChangingConfigurations()) {
                SharedPreferencesManager.getInstance().setbackgroundtime(System.currentTimeMillis());
                MyUtility.setPasscodeStatus(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
