package com.oblalin.aurora.bus.event;

/**
 * Connectivity state carried by a NetworkEvent.
 */
public enum NetworkState {
    NETWORK_STATE_CONNECTED,
    NETWORK_STATE_NOT_CONNECTED
}
