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

    /** Tags the response with the request it answers. */
    private APICallType requestType;

    public APICallType getRequestType() {
        return requestType;
    }

    public void setRequestType(APICallType requestType) {
        this.requestType = requestType;
    }

    public HttpResponseInterface<T> getNetworkResposnse() {
        return networkResposnse;
    }
}
