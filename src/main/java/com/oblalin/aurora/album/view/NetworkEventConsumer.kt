/*
 * Forwards each network event from the Rx stream to the activity's UI thread for handling.
 */
package com.oblalin.aurora.album.view

import com.oblalin.aurora.bus.event.NetworkEvent

import io.reactivex.functions.Consumer

internal class NetworkEventConsumer(val activity: AlbumViewerActivity) : Consumer<NetworkEvent> {
    override fun accept(event: NetworkEvent) {
        activity.runOnUiThread(NetworkEventRunnable(this, event))
    }
}
