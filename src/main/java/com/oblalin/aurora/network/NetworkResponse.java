package com.oblalin.aurora.network;

/**
 * What a repository posts to its LiveData for one request: the outcome, a success or an error
 * response, which observers tell apart by its class.
 */
public class NetworkResponse<T> {

    private final HttpResponseInterface<T> networkResposnse;

    public NetworkResponse(HttpResponseInterface<T> networkResposnse) {
        this.networkResposnse = networkResposnse;
    }

    public HttpResponseInterface<T> getNetworkResposnse() {
        return networkResposnse;
    }
}
