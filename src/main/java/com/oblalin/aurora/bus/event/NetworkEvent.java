package com.oblalin.aurora.bus.event;

/**
 * Sent on NetworkChangedEventBus when the device goes online or offline.
 */
public class NetworkEvent {

    private final NetworkState networkState;

    public NetworkEvent(NetworkState networkState) {
        this.networkState = networkState;
    }

    public NetworkState getNetworkState() {
        return networkState;
    }
}
