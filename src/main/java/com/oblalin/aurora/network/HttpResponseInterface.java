package com.oblalin.aurora.network;

import java.util.Map;

/**
 * One request's outcome as a repository reports it: what came back (the response or its body) and
 * the request parameters it was made with, so observers can tell requests apart.
 */
public interface HttpResponseInterface<T> {

    Object getResponseData();

    void setResponseData(Object responseData);

    Map<String, Object> getResponseExtensions();

    void setResponseExtensions(Map<String, Object> responseExtensions);
}
