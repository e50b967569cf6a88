package com.oblalin.aurora.network;

import java.util.Map;

/**
 * One request's outcome as a repository reports it: the server's reply (responseData) and the
 * request values the observer needs to act on it (responseExtensions). Its subclass says which
 * outcome it is.
 */
public abstract class HttpResponseInterface<T> {

    private T responseData;
    private Map<String, Object> responseExtensions;

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public Map<String, Object> getResponseExtensions() {
        return responseExtensions;
    }

    public void setResponseExtensions(Map<String, Object> responseExtensions) {
        this.responseExtensions = responseExtensions;
    }
}
