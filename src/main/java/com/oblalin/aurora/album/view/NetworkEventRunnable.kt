/*
 * Posted to the UI thread, it calls the album activity's available or unavailable handler
 * according to the event's connection state.
 */
package com.oblalin.aurora.album.view

import com.oblalin.aurora.bus.event.NetworkEvent
import com.oblalin.aurora.bus.event.NetworkState

internal class NetworkEventRunnable(val observer: NetworkEventConsumer, val event: NetworkEvent) : Runnable {
    override fun run() {
        when (event.networkState) {
            NetworkState.NETWORK_STATE_CONNECTED -> observer.activity.onNetworkAvailable()
            NetworkState.NETWORK_STATE_NOT_CONNECTED -> observer.activity.onNetworkUnavailable()
        }
    }
}
