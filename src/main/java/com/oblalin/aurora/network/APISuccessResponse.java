package com.oblalin.aurora.network;

/** A request the service answered with data; nextPageToken is set for a page of a list. */
public class APISuccessResponse<T> extends ApiResponse<T> {

    private T responseData;
    private String nextPageToken;

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
