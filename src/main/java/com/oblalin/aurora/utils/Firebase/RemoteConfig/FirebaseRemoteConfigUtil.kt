package com.oblalin.aurora.utils.Firebase.RemoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * One shared holder of the app's remote config; the splash screen asks it to fetch on start.
 */
class FirebaseRemoteConfigUtil private constructor() {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Fetches the remote values and makes them the active ones.
     */
    fun fetchRemoteConfig() {
        remoteConfig.fetchAndActivate()
    }

    companion object {
        val instance: FirebaseRemoteConfigUtil by lazy { FirebaseRemoteConfigUtil() }
    }
}
