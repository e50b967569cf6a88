package com.oblalin.aurora.network;

import java.util.Map;

/** Holds what came back and the request parameters, for the three kinds of outcome. */
public abstract class BaseHttpResponse<T> implements HttpResponseInterface<T> {

    private Object responseData;
    private Map<String, Object> responseExtensions;

    @Override
    public Object getResponseData() {
        return responseData;
    }

    @Override
    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    @Override
    public Map<String, Object> getResponseExtensions() {
        return responseExtensions;
    }

    @Override
    public void setResponseExtensions(Map<String, Object> responseExtensions) {
        this.responseExtensions = responseExtensions;
    }
}
