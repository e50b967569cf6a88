package com.oblalin.aurora.network;

/** Held by the list view models as their request helper; the requests go through the repositories. */
public class NetworkRequest {
}
