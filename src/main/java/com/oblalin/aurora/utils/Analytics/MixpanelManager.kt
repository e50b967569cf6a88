package com.oblalin.aurora.utils.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.oblalin.aurora.Application.simpplr
import org.json.JSONObject

/**
 * One shared Mixpanel client for the app, created on first use with the application context.
 */
class MixpanelManager private constructor(context: Context) {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, PROJECT_TOKEN)

    /**
     * Tracks the event under its constant name with the given properties.
     */
    fun sendEventFor(event: MixPanelEvents, properties: JSONObject) {
        mixpanel.track(event.name, properties)
    }

    companion object {
        // The Mixpanel project this app reports to.
        private const val PROJECT_TOKEN = "aurora-android"

        private val manager: MixpanelManager by lazy { MixpanelManager(simpplr.getInstance()) }

        fun getMixpanelManager(): MixpanelManager = manager
    }
}
