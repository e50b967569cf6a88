package com.oblalin.aurora.network;

/**
 * What a repository posts to its LiveData for one request: the outcome (success, error answer or
 * transport failure) with the request's tag. status and data are read off the outcome.
 */
public class NetworkResponse<T> {

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    private final HttpResponseInterface<T> networkResposnse;
    private APICallType requestType;

    public NetworkResponse(HttpResponseInterface<T> networkResposnse) {
        this.networkResposnse = networkResposnse;
    }

    public HttpResponseInterface<T> getNetworkResposnse() {
        return networkResposnse;
    }

    public APICallType getRequestType() {
        return requestType;
    }

    public void setRequestType(APICallType requestType) {
        this.requestType = requestType;
    }

    public Status getStatus() {
        return networkResposnse instanceof APISuccessResponse ? Status.SUCCESS : Status.ERROR;
    }

    public Object getData() {
        return networkResposnse == null ? null : networkResposnse.getResponseData();
    }
}
