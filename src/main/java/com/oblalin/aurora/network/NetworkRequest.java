package com.oblalin.aurora.network;

/**
 * A view model's request settings; the view models hold one but set nothing on it yet.
 */
public class NetworkRequest {
}
