package com.oblalin.aurora.network;

/**
 * The server answered the request with a usable reply.
 */
public class APISuccessResponse<T> extends HttpResponseInterface<T> {

    /** Set for a page of a list: where the next page starts. */
    private String nextPageToken;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
